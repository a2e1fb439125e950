/*
 * Runs the chat side of the dashboard: it opens the realtime socket, keeps local chat storage in
 * step with the chat and profile services, and publishes results to screens through
 * MutableLiveData fields. REST calls are RxJava Singles subscribed off the main thread and
 * observed on it. They go into disposable, while socket subscriptions go into realtimeDisposable,
 * and onCleared disposes both. The socket needs a fixed order. The open event triggers connect,
 * CONNECTED triggers authenticateUser, and a valid AUTHENTICATION result subscribes to the
 * member's room and re-streams currentStreamingRoom. A failed authentication, like any 401 from
 * the chat server, goes through resetAuthenticationChatToken, which re-fetches the member and
 * authenticates again.
 */
package com.talnero.app.ui.dashboard

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.talnero.app.api.models.ChatUser
import com.talnero.app.api.models.CustomFields
import com.talnero.app.api.models.ErrorBody
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.api.responses.ChatNotificationResponse
import com.talnero.app.api.responses.DeletedChatResponse
import com.talnero.app.api.responses.SendChatMessageResponse
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.database.entities.ChatProfileMember
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.GroupChatMessage
import com.talnero.app.data.database.entities.LastMessage
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.getAllOtherChatProfileIds
import com.talnero.app.data.database.entities.getChatIds
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.database.entities.getOtherProfilesInThisChat
import com.talnero.app.data.database.entities.getSender
import com.talnero.app.data.database.entities.isDeletedChat
import com.talnero.app.data.models.ChatRoomCreated
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.RoomChangesMini
import app.preference.PreferenceManagerInterface
import com.talnero.app.di.OpenApp
import com.talnero.app.fcm.notification.NotificationMessage
import com.talnero.app.fcm.notification.getProfileIds
import com.talnero.app.fcm.notification.isChatNotification
import com.talnero.app.fcm.notification.isInviteAcceptedNotification
import com.talnero.app.fcm.notification.isInviteReceivedNotification
import com.talnero.app.fcm.notification.isMatchNotification
import app.review.AppReviewManagerInterface
import com.talnero.app.services.ChatServiceInterface
import app.account.ProfileServiceInterface
import app.remote.realtime.RealtimeChatServiceInterface
import com.talnero.app.services.scarletwebsocket.data.AddedType
import com.talnero.app.services.scarletwebsocket.data.ChangeType
import com.talnero.app.services.scarletwebsocket.data.MessageType
import com.talnero.app.services.scarletwebsocket.data.ResultType
import com.talnero.app.services.scarletwebsocket.data.addedType
import com.talnero.app.services.scarletwebsocket.data.authResult
import com.talnero.app.services.scarletwebsocket.data.changeType
import com.talnero.app.services.scarletwebsocket.data.getGroupChat
import com.talnero.app.services.scarletwebsocket.data.getGroupChatMessage
import com.talnero.app.services.scarletwebsocket.data.getUserChatData
import com.talnero.app.services.scarletwebsocket.data.messageType
import com.talnero.app.services.scarletwebsocket.data.resultType
import com.talnero.app.services.scarletwebsocket.data.valid
import com.talnero.app.ui.base.BaseViewModel
import com.talnero.app.utils.Logger
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.NotificationRouteStates
import com.talnero.app.utils.ResourceUtil
import com.talnero.app.utils.handleHttpError
import com.talnero.app.utils.timestampToString
import com.tinder.scarlet.WebSocket
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Screens read its MutableLiveData fields: Loading, then Success or Failure. Each handler writes
 * to them with value on the main thread, or with postValue where the caller's thread is not fixed.
 */
class ChatViewModel
@Inject constructor(
    private val mChatService: ChatServiceInterface,
    private val mProfileService: ProfileServiceInterface,
    private val mPreferenceManager: PreferenceManagerInterface,
    private val mLocalStorageManager: LocalStorageManagerInterface,
    private val mRealtimeChatService: RealtimeChatServiceInterface,
    private val mResourceUtil: ResourceUtil,
    private val mAppReviewManager: AppReviewManagerInterface
) : BaseViewModel() {
    // Holds the room whose messages are being streamed. streamMessageChangesByRoomId sets it and
    // disconnectChatClient clears it. After every valid socket authentication this room is
    // streamed again, so an open conversation resumes after a reconnect.
    private var currentStreamingRoom: String? = null

    // Routes a tapped push notification. It parses the JSON payload, then posts a route Triple for
    // the first notification kind in the when that matches. Nothing is posted when the payload
    // parses to null or no profile is current.
    fun checkIntentForNotification(message: String?) {

        val notificationMessage = Gson().fromJson(message, NotificationMessage::class.java) ?: return

        val currentProfileId = mPreferenceManager.getCurrentProfileId() ?: return

        when {
            notificationMessage.isMatchNotification() -> {
                // Example: a match for receivingProfileId 7 while profile 3 is current saves 7 as
                // current, then posts (PROFILE_MATCHED_SCREEN, "7", the sender's profileId as
                // text). A null receivingProfileId posts nothing.
                notificationMessage.receivingProfileId?.let {
                    if (it != currentProfileId) {
                        mPreferenceManager.saveCurrentProfileId(it)
                    }
                    _notificationResource.value = Resource.Success(
                        Triple(
                            NotificationRouteStates.PROFILE_MATCHED_SCREEN,
                            it.toString(),
                            notificationMessage.profileId.toString()
                        )
                    )
                }
            }

            notificationMessage.isChatNotification() -> {
                // can be group or single user chat
                notificationMessage.extraData?.let { extra ->
                    val profile = mLocalStorageManager.getProfiles(extra.getProfileIds())
                    // Only a stored profile matching the notification's profile ids leads
                    // anywhere. The route then carries the room id, or an empty string when rid is
                    // null, and no second value.
                    profile?.let {
                        if (it.id != currentProfileId) {
                            mPreferenceManager.saveCurrentProfileId(it.id)
                        }
                        _notificationResource.value = Resource.Success(
                            Triple(
                                NotificationRouteStates.CHAT_VEW_SCREEN,
                                extra.rid.orEmpty(), ""
                            )
                        )
                    }
                }
            }

            notificationMessage.isInviteAcceptedNotification() || notificationMessage.isInviteReceivedNotification() -> {
                // The prompt route is posted only when reSyncProfiles calls back. Both callback
                // arguments are ignored.
                reSyncProfiles(
                    mProfileService, mLocalStorageManager
                ) { _, _ ->
                    _notificationResource.value = Resource.Success(
                        Triple(
                            NotificationRouteStates.PROFILE_VIEW_PROMPT,
                            "",
                            ""
                        )
                    )
                }
            }
        }
    }

    // Holds every REST subscription and is disposed in onCleared. It is never cleared, so it stays
    // usable for the view model's whole life.
    private val disposable = CompositeDisposable()

    // Holds only the socket event and message subscriptions, so startRealTimeChat can clear them
    // without touching pending REST calls.
    private val realtimeDisposable = CompositeDisposable()

    companion object {
        // @JvmField makes className a static field for Java callers. TAG and getClassName return
        // the same fully qualified class name.
        @JvmField val className = ChatViewModel::class.java.name
        val TAG = className

        fun getClassName(): String {
            return className
        }
    }

    // Pairs the current profile with its connections. getNewConnections fills it twice: once from
    // the cached list and again from the server.
    private val _newConnectionResource = MutableLiveData<Resource<Pair<Profile, List<Profile>>>>()

    val newConnectionResource: MutableLiveData<Resource<Pair<Profile, List<Profile>>>> =
        _newConnectionResource

    // Reuses a stored one-to-one chat with matchedProfile when there is one and posts its id
    // straight away. Otherwise it creates a chat through startChat, which posts Loading and later
    // Success or Failure to the same resource.
    fun getChatGroupByProfileIds(matchedProfile: Int, navTo: String) {
        val profileIds = listOf(matchedProfile)
        val it = mLocalStorageManager.getGroupChatByProfileIds(profileIds)
        if (it != null) {
            // postValue is used here, so the success may be delivered after a value set directly
            // on the main thread.
            _chatCreatedResource.postValue(Resource.Success(ChatRoomCreated(it.id, roomNavTo = navTo)))
        } else {
            startChat(profileIds, false, navTo = navTo)
        }
    }

    // Receives Loading when a chat is being created, then Success with the room id, navigation
    // target and an optional first message, or Failure with the server's message.
    private val _chatCreatedResource = MutableLiveData<Resource<ChatRoomCreated>>()

    val chatCreatedResource: MutableLiveData<Resource<ChatRoomCreated>> = _chatCreatedResource

    private val _matchedProfileResource = MutableLiveData<Resource<List<Profile>>>()

    val matchedProfileResource: MutableLiveData<Resource<List<Profile>>> = _matchedProfileResource

    // Sum of unread counts over all rooms except the GENERAL group, set by
    // subscribeToMessageCounts.
    private val _unReadMessageCountResource = MutableLiveData<Resource<Int>>()

    val unReadMessageCountResource: MutableLiveData<Resource<Int>> = _unReadMessageCountResource

    private val _chatProfileResource = MutableLiveData<Resource<Pair<Profile, Profile>>>()

    val chatProfileResource: MutableLiveData<Resource<Pair<Profile, Profile>>> = _chatProfileResource

    // Chat ids of the profiles found by searchAndFilterConversation. An empty list means the
    // server reported no such profile.
    private val _searchAndFilterConversationResource = MutableLiveData<Resource<List<String>>>()

    val searchAndFilterConversationResource: MutableLiveData<Resource<List<String>>> =
        _searchAndFilterConversationResource

    // Route, then two string arguments, posted by checkIntentForNotification. Unused slots hold
    // empty strings.
    private val _notificationResource =
        MutableLiveData<Resource<Triple<NotificationRouteStates, String, String>>>()

    val notificationResource: MutableLiveData<Resource<Triple<NotificationRouteStates, String, String>>> =
        _notificationResource

    private val _remoteConversationFetchedResource = MutableLiveData<Resource<Boolean>>()

    val remoteConversationFetchedResource: MutableLiveData<Resource<Boolean>> =
        _remoteConversationFetchedResource

    // Either the stored chat list, re-posted whenever the local LiveData changes, or the two fixed
    // tutorial chats.
    private val _groupChatLisResource = MutableLiveData<Resource<List<GroupChat>>>()

    val groupChatLisResource: MutableLiveData<Resource<List<GroupChat>>> = _groupChatLisResource

    private val _memberResourceAvailable = MutableLiveData<Resource<Member>>()

    val memberResourceAvailable: MutableLiveData<Resource<Member>> = _memberResourceAvailable

    // Set to true once chat profiles have been saved and cached after a server fetch.
    private val _chatProfileResourceReady = MutableLiveData<Resource<Boolean>>()

    val chatProfileResourceReady: MutableLiveData<Resource<Boolean>> = _chatProfileResourceReady

    // Maps a chat sender id to true when the socket reports that user as added. In the shown code
    // it is only written and logged.
    private var chatAuthentication: MutableMap<String, Boolean> = mutableMapOf()

    // The observers and error loggers of this package reach these under their own names.
    internal val preferenceManager get() = mPreferenceManager
    internal val localStorageManager get() = mLocalStorageManager
    internal val appReviewManager get() = mAppReviewManager
    // Both forms go through handleChatServerError, so a 401 from a package observer also resets
    // the chat token.
    internal fun handleChatErrorWithCallback(e: Throwable, callback: (ErrorBody?) -> Unit) = handleChatServerError(e, callback)
    // Both overloads compile to the same JVM parameter list (a Throwable and a function), so
    // @JvmName gives this one a distinct JVM name.
    @JvmName("handleThrowableWithCallback") internal fun Throwable.handleChatErrorWithCallback(callback: (ErrorBody?) -> Unit) = handleChatServerError(this, callback)

    // Receives Loading, then Success(true), from removeDeletedGroupChat.
    val deleteChatResources = MutableLiveData<Resource<Boolean>>()

    // Clears the open room and the socket-running flag, so the next startRealTimeChat attaches new
    // subscriptions. It then sends authenticate with the stored token.
    fun disconnectChatClient() {
        currentStreamingRoom = null
        OpenApp.isAppVisible = false
        authenticateUser()
    }

    // Reads the account owner member of the current profile from local storage. If the profile,
    // the member or the chat token is missing, nothing is sent. The server's answer comes back
    // later as a RESULT of type AUTHENTICATION on the messages stream.
    private fun authenticateUser() {
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        val member = mLocalStorageManager.getAccountOwnerMember(
            profileId, mLocalStorageManager.getAccountId()
        ) ?: return
        member.chatToken?.let { token ->
            mRealtimeChatService.authenticate(token)
        }
    }

    // The callback runs only when the Firebase task succeeds and yields a token. A failed task
    // ends silently. Firebase Task listeners added this way run on the main thread.
    private fun getDeviceCurrentPushToken(tokenFetched: (String) -> Unit) {
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.token?.let { tokenFetched(it) }
                }
            }
    }

    // Synchronous local lookup. It returns null when the chat is not stored.
    fun getGroupChat(groupId: String): GroupChat? {
        return mLocalStorageManager.getGroupChatById(groupId)
    }

    // LiveData from the chat service for one group, so observers see later changes without calling
    // again.
    fun getGroupChats(chatGroupId: String): LiveData<List<GroupChat>> {
        return mChatService.getGroupChatLiveData(chatGroupId)
    }

    // postValue lets this run from any thread. Nothing is posted when there is no current profile
    // or stored owner member.
    fun getCurrentLoggedInMember() {
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        val member = mLocalStorageManager.getAccountOwnerMember(
            profileId, mLocalStorageManager.getAccountId()
        ) ?: return
        // The chat media (photo viewer) sends the member's chat id and token, as ChatAuthInterceptor does.
        member.chatId?.let { chatId -> member.chatToken?.let { mPreferenceManager.saveChatToken(chatId, it) } }
        _memberResourceAvailable.postValue(Resource.Success(member))
    }

    // Re-fetches the owner member from the profile service to get a fresh chat token, stores it,
    // then authenticates again. It is reached from a rejected socket authentication and from any
    // 401 in handleChatServerError.
    private fun resetAuthenticationChatToken() {
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        val member = mLocalStorageManager.getAccountOwnerMember(
            profileId, mLocalStorageManager.getAccountId()
        ) ?: return
        // The request uses the stored member's id. The member passed to onSuccess is the server
        // copy that replaces it.
        disposable.add(mProfileService.getMember(member.id)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Member>() {

                override fun onSuccess(member: Member) {
                    Log.i("mRealtimeAuthentication", "resetAuthenticationChatToken: Successful")
                    //update the local storage with the latest member record.
                    mLocalStorageManager.saveMember(member)
                    //we want to authenticate now that we have a token.
                    authenticateUser()
                }

                // A failed refresh is only logged, so the socket stays unauthenticated until
                // something calls authenticateUser again.
                override fun onError(e: Throwable) {
                    Log.i("mRealtimeAuthentication", "resetAuthenticationChatToken: $e")
                }
            }))
    }

    // Room-backed LiveData of the group's announcement messages, updated as messages are saved.
    fun getSavedAnnouncementMessageLiveData(chatGroupId: String): LiveData<List<GroupChatMessage>> {
        return mLocalStorageManager.getAnnouncementsGroupChatMessageListLiveData(chatGroupId)
    }

    // Room-backed LiveData of the group's messages. Messages saved by sendChatMessage and by the
    // socket stream show up here.
    fun getSavedMessageLiveData(chatGroupId: String): LiveData<List<GroupChatMessage>> {
        return mLocalStorageManager.getGroupChatMessageListLiveData(chatGroupId)
    }

    // A query starting with "@" searches usernames with every "@" removed. Any other query
    // searches tags with every "#" removed. Example: "@abc" searches username "abc"; "#abc" and
    // "abc" both search tag "abc".
    fun searchAndFilterConversation(query: String) {
        val currentProfileId = mPreferenceManager.getCurrentProfileId() ?: return

        val search = if (query.startsWith("@")) {
            mProfileService.searchByUsername(
                currentProfileId,
                username = query.replace("@", ""),
                scarcityBoost = true
            )
        } else {
            mProfileService.searchByTag(
                currentProfileId, tag = query.replace("#", ""), scarcityBoost = true
            )
        }
        disposable.add(search.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<Profile>>() {
                override fun onSuccess(matchedProfiles: List<Profile>) {

                    // Matched profiles are turned into the ids of chats with them, which the
                    // conversation list filters by.
                    val chatIds = matchedProfiles.getChatIds()

                    _searchAndFilterConversationResource.value = Resource.Success(chatIds)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable) {
                        // Only OTHER_PROFILE_NOT_FOUND becomes an empty result. For any other
                        // error the resource keeps its previous value.
                        if (it?.code == "OTHER_PROFILE_NOT_FOUND") {
                            _searchAndFilterConversationResource.value = Resource.Success(emptyList())
                        }
                    }
                }

            }))
    }

    // Marks a room as open. It records the room so re-authentication can resume it, calls
    // unsubscribeChat for it, marks it read on the server and locally, and starts streaming its
    // messages over the socket.
    fun streamMessageChangesByRoomId(roomId: String) {
        currentStreamingRoom = roomId

        mChatService.unsubscribeChat(roomId)

        // Unread counts are refreshed only after the server accepts the read mark, so the new
        // total no longer includes this room.
        disposable.add(mChatService.setRoomMessagesAsRead(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Any>() {

                override fun onSuccess(msg: Any) {
                    subscribeToMessageCounts()
                }

                override fun onError(e: Throwable) {
                    handleChatServerError(e) {
                        Logger.info(
                            "mRealtimeChatService",
                            "setRoomMessagesAsRead onError ==>  $e"
                        )
                    }
                }
            }))

        Logger.info("mRealtimeChatService", "Started streaming $roomId")

        // The local read mark is set without waiting for the server, so the open room shows as
        // read at once.
        mLocalStorageManager.setRoomMessagesAsRead(roomId)
        mRealtimeChatService.streamRoom(roomId)
    }

    // Tells the chat service that the current profile began talking to the first other profile of
    // a stored chat. Nothing is sent if the chat is not stored or has no other profile.
    private fun sendChatInitiated(groupId: String) {
        val profileId: Int = mPreferenceManager.getCurrentProfileId() ?: return
        mLocalStorageManager.getGroupChatById(groupId)?.let { model ->
            model.getOtherProfilesInThisChat().firstOrNull()?.let { receiverId ->
                mChatService.sendChatInitiated(profileId, receiverId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<Any>() {
                        override fun onSuccess(t: Any) {
                        }

                        // Success is ignored. An error only matters through handleChatServerError,
                        // where a 401 resets the chat token.
                        override fun onError(e: Throwable) {
                            handleChatServerError(e) { }
                        }
                    })
            }
        }
    }

    // Attaches the socket subscriptions. It does nothing unless the shouldShowGridUpdate
    // preference is true and no socket is already marked as running.
    @SuppressLint("CheckResult")
    fun startRealTimeChat() {

        Logger.info("mRealtimeChatService", "isSocketStarted Stats: ${OpenApp.isAppVisible}")

        if (!mPreferenceManager.shouldShowGridUpdate()) return

        // OpenApp.isAppVisible doubles as the "socket already running" flag. It is set on
        // CONNECTED and cleared on close, failure, disconnectChatClient() or onCleared(), so this
        // guard keeps a second set of socket subscriptions from being attached.
        if (OpenApp.isAppVisible) return

        // clear() disposes the old socket subscriptions but leaves the container usable. After
        // dispose(), later adds would be disposed at once.
        realtimeDisposable.clear()

        // Unread counts are fetched over REST right away, without waiting for the socket.
        subscribeToMessageCounts()

        // Handled on the main thread, so Scarlet has finished opening the socket when connect goes
        // out; a connect sent from inside its open event can be dropped.
        realtimeDisposable.add(mRealtimeChatService.connectionEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is WebSocket.Event.OnConnectionOpened<*> -> {
                        Logger.info("mRealtimeChatService", "Sending connect")
                        // connect() starts the server handshake. The server answers with a
                        // CONNECTED message on messages(), handled below.
                        mRealtimeChatService.connect()
                    }
                    is WebSocket.Event.OnMessageReceived -> {
                        // Raw frames are only logged. Parsed messages arrive through messages().
                        Logger.info(
                            "mRealtimeChatService",
                            "OnMessageReceived webSocketEvent ${it.message}"
                        )
                    }
                    is WebSocket.Event.OnConnectionFailed -> {
                        // Failed, closed and closing connections all clear the flag, so the next
                        // startRealTimeChat call subscribes again.
                        OpenApp.isAppVisible = false
                        Logger.info("mRealtimeChatService", "ConnectionFailed")
                    }
                    is WebSocket.Event.OnConnectionClosed -> {
                        OpenApp.isAppVisible = false
                        Logger.info(
                            "mRealtimeChatService",
                            "ConnectionClosed ${it.shutdownReason}"
                        )
                    }
                    is WebSocket.Event.OnConnectionClosing -> {
                        Logger.info(
                            "mRealtimeChatService",
                            "OnConnectionClosing  ${it.shutdownReason}"
                        )
                        OpenApp.isAppVisible = false
                    }
                }
            })

        // Every parsed socket message is dispatched here by messageType and then by the added,
        // changed or result subtype. Types without a branch are dropped.
        realtimeDisposable.add(mRealtimeChatService.messages()
            .doOnError { Logger.warn("mRealtimeChatService", "messages onError ==>  $it") }
            // On the main thread, as a new room's handling sets LiveData values.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.info("mRealtimeChatService", "MessageType  ${it.msg}")
                when (it.messageType()) {
                    MessageType.CONNECTED -> {
                        // The running flag is set only here, once the server confirms the
                        // connection, and the token is sent right after.
                        OpenApp.isAppVisible = true
                        //we got connected, authenticate ourselves.
                        authenticateUser()
                    }
                    MessageType.ADDED -> {
                        when (it.addedType()) {
                            AddedType.USERS -> {
                                Logger.info(
                                    "mRealtimeChatService",
                                    "STREAM_USER_ADDED  ${it.getUserChatData()}"
                                )
                                // An added user is stored as the chat sender and recorded in
                                // chatAuthentication. A message without user data is ignored.
                                it.getUserChatData()?.let { chatSender ->

                                    mPreferenceManager.saveChatSender(chatSender)

                                    chatAuthentication[chatSender.id] = true
                                    Logger.info(
                                        "mRealtimeChatService",
                                        "MessageType.ADDED ${Gson().toJson(chatAuthentication)}"
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    MessageType.CHANGED -> {
                        when (it.changeType()) {
                            // On each room change, counts and deleted chats are re-read from the
                            // server before the room itself is updated locally.
                            ChangeType.STREAM_ROOM_CHANGES -> {
                                subscribeToMessageCounts()
                                //check if chat is deleted
                                syncDeletedChats()

                                it.getGroupChat()?.let { chat ->
                                    mLocalStorageManager.updateGroupChatWithRealtimeData(chat)

                                    // Any room update that carries a last message counts as a
                                    // received message for the review manager.
                                    if (chat.lastMessage != null) {
                                        mAppReviewManager.setMessageReceived()
                                    }

                                    // If the chat is still not stored after the realtime update,
                                    // it is new to this device. Its member profiles are fetched
                                    // and the connection list is reloaded.
                                    if (mLocalStorageManager.getGroupChatById(chat.id) == null) {
                                        //this is a new chat, update cache
                                        updateChatProfileResourceCacheFromServer(listOf(chat))
                                        getNewConnections()
                                    }
                                }
                            }
                            ChangeType.STREAM_ROOM_MESSAGES -> {
                                // A streamed message is saved locally and reaches the screen
                                // through the message LiveData.
                                it.getGroupChatMessage()?.let { chatMessage ->
                                    mLocalStorageManager.saveGroupChatMessageList(chatMessage)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    MessageType.RESULT -> {
                        when (it.resultType()) {
                            // A missing or invalid result is treated as a rejected token.
                            // resetAuthenticationChatToken fetches a new one and authenticates
                            // again.
                            ResultType.AUTHENTICATION -> {
                                val authResult = it.authResult()
                                if (authResult != null && authResult.valid()) {
                                    Logger.warn(
                                        "mRealtimeAuthentication",
                                        "Authentication Response was successful"
                                    )

                                    //we are authenticated
                                    OpenApp.isAppInForeground = true

                                    // Subscribing to the member's own chat id enables the room
                                    // change events handled above.
                                    streamRoomAndSubscriptionChanges()
                                    //stream if not automatically resumed from current room
                                    currentStreamingRoom?.let { room ->
                                        streamMessageChangesByRoomId(room)
                                    }
                                } else {
                                    //reset authentication
                                    resetAuthenticationChatToken()
                                    Logger.warn(
                                        "mRealtimeAuthentication`",
                                        "Authentication Failed. Reset auth token on server"
                                    )
                                }
                            }
                            ResultType.NOTHING -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            })
    }

    // Fetches the room changes for the profile's connection name. It stores each room's mute flag
    // and unread count, and posts the unread total. Rooms whose groupId is GENERAL are left out of
    // both.
    fun subscribeToMessageCounts() {
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return

        disposable.add(mChatService.getRoomChanges(mPreferenceManager.getConnectionName(profileId))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<RoomChangesMini>() {
                override fun onSuccess(roomChangeMini: RoomChangesMini) {
                    // Example: updates for GENERAL with 4 unread, room A with 2 and room B with 3
                    // give a total of 5. Only A and B are written to storage.
                    val totalCount = roomChangeMini.update.filter { groupChat ->
                        groupChat.groupId != "GENERAL"
                    }.map { it.unread }.sum()

                    val favCount = roomChangeMini.update.filter { groupChat ->
                        groupChat.groupId != "GENERAL"
                    }

                    favCount.forEach {
                        mLocalStorageManager.updateGroupChatMuteStatus(
                            it.groupId,
                            it.disableNotifications,
                            it.unread
                        )
                    }
                    // This is set on the public field, which is the same object as
                    // _unReadMessageCountResource.
                    unReadMessageCountResource.value = Resource.Success(totalCount)
                }

                override fun onError(e: Throwable) {
                    handleChatServerError(e) {
                        Logger.warn(
                            "mRealtimeChatService",
                            "subscribeToMessageCounts onError ==>  $e"
                        )
                    }
                }

            }))
    }

    // Deletes locally every chat the server lists as deleted for the owner member. An empty list
    // changes nothing, and an error leaves storage as it is.
    fun syncDeletedChats() {
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        val accountOwnerMember = mLocalStorageManager.getAccountOwnerMember(
            profileId, mLocalStorageManager.getAccountId()
        ) ?: return
        disposable.add(mChatService.getDeletedChats(accountOwnerMember.id).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<DeletedChatResponse>>() {
                override fun onSuccess(deletedChats: List<DeletedChatResponse>) {
                    deletedChats.forEach { chat ->
                        mLocalStorageManager.deleteGroupChatById(chat.groupId)
                    }
                }

                override fun onError(e: Throwable) {
                    handleChatServerError(e) { }
                }
            }))
    }

    // Sets the setSparkBankClicked preference to true.
    fun setConversationTutorialAsShown() {
        mPreferenceManager.setSparkBankClicked(true)
    }

    // Shows two fixed sample conversations instead of real chats. It caches a chat profile for
    // each of the account's profiles and builds one chat each for the first two profiles. The
    // account needs at least two profiles, each with a display name and a photo with an avatar
    // URL. Otherwise the !!, first() or index call throws inside the callback.
    private fun showTutorialChats() {
        getProfilesTutorials { currentProfile, _, profiles ->
            mResourceUtil.cacheProfiles(profiles.map { profile ->
                ChatProfile(
                    profile.id,
                    currentProfile.id,
                    profile.getCombinedDisplayName()!!,
                    profile.photos.first().avatar_url!!,
                    listOf(ChatProfileMember("ACFw29XLvBu9i2aRr", profile.getCombinedDisplayName()!!))
                )
            })

            // The room name joins the two profile ids between underscores. Example: current
            // profile 3 and sample profile 9 give "_3_9_".
            val firstChat = GroupChat(
                "dsh4jssPguqSgq7Mi",
                CustomFields(listOf(profiles[0].id)),
                0,
                "",
                0,
                "_${currentProfile.id}_${profiles[0].id}_",
                false,
                null,
                "2021-04-03T04:30:39.527Z",
                0,
                LastMessage(
                    "c70c5360-cc2c-4b12-a064-ea0694d4e9a3",
                    "ACFw29XLvBu9i2aRr",
                    "Hey, nice to meet you!",
                    ChatUser("aSDtiNPpNjHwA7hYr", profiles[0].id.toString()),
                    null,
                    null,
                    emptyList(),
                    "2022-01-07T08:01:20.978Z"
                ),
                ChatUser("aSDtiNPpNjHwA7hYr", profiles[0].id.toString()),
                "2022-01-07T08:01:21.021Z",
                1,
                false,
                emptyList(),
                null,
                "2022-01-07T08:01:20.978Z"
            )

            // Built the same way as firstChat, but for the second profile, with its own fixed ids
            // and text.
            val secondChat = GroupChat(
                "dsh4jssPguqSgq7Mc",
                CustomFields(listOf(profiles[1].id)),
                0,
                "",
                0,
                "_${currentProfile.id}_${profiles[1].id}_",
                false,
                null,
                "2021-04-03T04:30:39.527Z",
                0,
                LastMessage(
                    "c70c5360-cc2c-4b12-a064-ea0694d4e9a4",
                    "ACFw29XLvBu9i2aRc",
                    "Really enjoyed it as well",
                    ChatUser("aSDtiNPpNjHwA7hYc", profiles[1].id.toString()),
                    null,
                    null,
                    emptyList(),
                    "2022-01-07T08:01:20.978Z"
                ),
                ChatUser("aSDtiNPpNjHwA7hYc", profiles[1].id.toString()),
                "2022-01-07T08:01:21.021Z",
                1,
                false,
                emptyList(),
                null,
                "2022-01-07T08:01:20.978Z"
            )

            // postValue is used, although the callback already runs on the main thread.
            _groupChatLisResource.postValue(Resource.Success(listOf(firstChat, secondChat)))
        }
    }

    // Reads the stored account profile and fetches that account's profiles, both on the IO
    // dispatcher, then calls onComplete on Main. Any exception goes to handleError on the IO
    // thread, and onComplete is not called.
    private fun getProfilesTutorials(onComplete: ((Profile, Account, List<Profile>) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val item = mLocalStorageManager.getAccountProfile()

                val profiles = mProfileService.getProfilesForAccount(item.profile.id)
                viewModelScope.launch(Dispatchers.Main) {
                    onComplete?.invoke(item.profile, item.account, profiles)
                }
            } catch (e: Exception) {
                handleError(e) { }
            }
        }
    }

    // Creates the chat, then sends the first message with shouldSendChatInitiated set. Success is
    // posted only once that send succeeds, so a failed send leaves the resource at Loading.
    fun startChatAndSendMessage(
        profileIds: List<Int>,
        isSupport: Boolean = false,
        chatMessage: String,
        navTo: String
    ) {
        _chatCreatedResource.value = Resource.Loading()
        // Because a callback is passed, startChat does not post Success itself. The
        // ChatRoomCreated posted here therefore carries no initialMessage.
        startChat(profileIds, isSupport, chatMessage, navTo) { groupId ->
            sendChatMessage(groupId, chatMessage, true) {
                _chatCreatedResource.value =
                    Resource.Success(ChatRoomCreated(groupId, roomNavTo = navTo))
            }
        }
    }

    // A support chat is created for the current profile alone and ignores profileIds. Any other
    // chat is created with profileIds. In both cases the created group id is then used to fetch
    // the full room. Loading is posted before the profile check, so having no current profile
    // leaves it at Loading.
    fun startChat(
        profileIds: List<Int>,
        isSupport: Boolean = false,
        chatMessage: String? = null,
        navTo: String,
        chatCreated: ((String) -> Unit)? = null
    ) {
        _chatCreatedResource.value = Resource.Loading()
        val currentProfileId = mPreferenceManager.getCurrentProfileId() ?: return
        val createChat = if (isSupport) {
            mChatService.createSupportChat(currentProfileId)
        } else {
            mChatService.createGroupChat(currentProfileId, profileIds)
        }
        disposable.add(createChat.flatMap { createChatResponse ->
            mChatService.getChatRoom(createChatResponse.group_id)
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<GroupChat>() {

                override fun onSuccess(groupChat: GroupChat) {
                    // Saved for the current profile and its members' chat profiles fetched, as the
                    // conversation sync does, so the header names the other members.
                    mLocalStorageManager.saveGroupChatListFromServer(currentProfileId, listOf(groupChat))
                    updateChatProfileResourceCacheFromServer(listOf(groupChat))
                    // With a callback, the caller decides what to post. Without one, Success is
                    // posted here with chatMessage as initialMessage.
                    if (chatCreated != null) {
                        chatCreated.invoke(groupChat.id)
                    } else {
                        _chatCreatedResource.value = Resource.Success(
                            ChatRoomCreated(groupChat.id, roomNavTo = navTo, initialMessage = chatMessage)
                        )
                    }
                    // The chat-initiated notice goes only with non-support chats.
                    if (!isSupport) {
                        sendChatInitiated(groupChat.id)
                    }
                }

                // Failure is posted only for HTTP errors other than 401, which are all that
                // handleChatServerError passes on. Other errors leave the resource at Loading.
                override fun onError(e: Throwable) {
                    handleChatServerError(e) { error ->
                        _chatCreatedResource.value = Resource.Failure(error?.message)
                    }
                }
            }))
    }

    // Until the chat tutorial has been shown, only the sample chats are posted. After that it
    // caches the stored chat profiles, mirrors the stored chat list into _groupChatLisResource for
    // the owner's lifecycle, and fetches profiles from the server when none are stored.
    fun getGroupChatsConversations(lifeCycleOwner: LifecycleOwner) {
        if (!mPreferenceManager.hasShownChatTutorial()) {
            showTutorialChats()
            return
        }
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        val chatProfiles = mLocalStorageManager.getChatProfiles(profileId)
        mResourceUtil.cacheProfiles(chatProfiles)
        // Each call registers a new Observer instance on the list LiveData.
        mChatService.getGroupChatListLiveData(profileId).observe(lifeCycleOwner, Observer { groupChats ->
            _groupChatLisResource.value = Resource.Success(groupChats)
        })
        // With no stored profiles, the server fetch covers every stored chat, because the default
        // empty list falls back to local storage.
        if (chatProfiles.isEmpty()) {
            updateChatProfileResourceCacheFromServer()
        }
    }

    // Acts only on chats the server has marked deleted. Loading is posted before the profile and
    // member lookups, so a missing member leaves it at Loading.
    fun removeDeletedGroupChat(groupChat: GroupChat) {
        if (!groupChat.isDeletedChat()) return
        deleteChatResources.postValue(Resource.Loading())
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        val accountOwnerMember = mLocalStorageManager.getAccountOwnerMember(
            profileId, mLocalStorageManager.getAccountId()
        ) ?: return
        disposable.add(mChatService.removeDeletedChat(accountOwnerMember.id, groupChat.msgs)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Any>() {
                // Both outcomes post Success(true) and delete the local chat, so the chat leaves
                // the list whatever the server answers.
                override fun onSuccess(t: Any) {
                    deleteChatResources.postValue(Resource.Success(true))
                    mLocalStorageManager.deleteGroupChatById(groupChat.id)
                }

                override fun onError(e: Throwable) {
                    deleteChatResources.postValue(Resource.Success(true))
                    mLocalStorageManager.deleteGroupChatById(groupChat.id)
                }
            }))
    }

    // Warms the resource cache from stored chat profiles only. No network call is made.
    fun prefetchChatProfileResources() {
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        val profiles = mLocalStorageManager.getChatProfiles(profileId)

        mResourceUtil.cacheProfiles(profiles)
    }

    // On error, ReSyncChatConversationsObserver handles the failure, doAfterSuccess does not run,
    // and the fetch is not reported.
    fun reSyncChatConversations() {
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        // The rooms changed since the last sync, which ReSyncChatConversationsObserver stamps.
        val lastUpdate = mPreferenceManager.getGroupChatLastUpdate(profileId)
        disposable.add(mChatService.getGroupsChatList(lastUpdate)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            // The observer saves the chats and fetches their profiles; then the saved chats get
            // the server's unread counts and the fetch is reported.
            .doAfterSuccess {
                subscribeToMessageCounts()
                _remoteConversationFetchedResource.value = Resource.Success(true)
            }
            .subscribeWith(ReSyncChatConversationsObserver(profileId, this)))
    }

    // Before the chat tutorial, the account's own profiles stand in for connections. Otherwise the
    // stored connections are posted at once and then replaced by the server list. A server error
    // keeps the stored list on screen.
    fun getNewConnections() {
        if (!mPreferenceManager.hasShownChatTutorial()) {
            getProfilesTutorials { userProfile, _, profiles ->
                _newConnectionResource.value = Resource.Success(userProfile to profiles)
            }
            return
        }
        val currentProfileId: Int = mPreferenceManager.getCurrentProfileId() ?: return
        // Without a stored profile for the current id, nothing is posted and the server is not
        // asked.
        val profile = mLocalStorageManager.getLocalProfile(currentProfileId) ?: return

        //display the cached connections while the server is queried
        _newConnectionResource.value = Resource.Success(
            profile to mPreferenceManager.getConnections(currentProfileId)
        )
        disposable.add(mChatService.getNewConnections(
            currentProfileId
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<Profile>>() {

                override fun onSuccess(responseBody: List<Profile>) {
                    _newConnectionResource.value = Resource.Success(profile to responseBody)
                }

                override fun onError(e: Throwable) {
                    handleChatServerError(e) { }
                }
            }))
    }

    // Uploads the file at the Uri's path, so a Uri without a path sends nothing. The message is
    // saved locally only from the server's response, so the photo appears once the upload
    // finishes.
    fun sendChatPhoto(groupId: String, fileUri: Uri, shouldSendChatInitiated: Boolean = false) {
        val fileUriPath = fileUri.path ?: return

        disposable.add(mChatService.sendMessage(
            groupId, fileUriPath
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<SendChatMessageResponse>() {

                override fun onSuccess(sendChatMessageResponse: SendChatMessageResponse) {
                    mLocalStorageManager.saveGroupChatMessage(sendChatMessageResponse.message)

                    mAppReviewManager.setMessageSent()
                    // Set by the caller for the first photo in a new chat, so the other profile is
                    // notified.
                    if (shouldSendChatInitiated) {
                        sendChatInitiated(groupId)
                    }
                }

                override fun onError(e: Throwable) {
                    handleChatServerError(e) {
                        Logger.info("mRealtimeChatService", "sendChatPhoto onError ==>  $e")
                    }
                }
            }))
    }

    // Saves the message locally first, so it shows at once, then sends it with the same
    // client-made UUID. The local and server copies therefore share an id. If no profile or owner
    // member is found, the local save is skipped but the message is still sent.
    fun sendChatMessage(
        groupId: String,
        message: String,
        shouldSendChatInitiated: Boolean = false,
        chatMessageSent: (() -> Unit)? = null
    ) {

        val id = UUID.randomUUID().toString()

        // The local copy uses the device clock, formatted by timestampToString, for both of its
        // time fields.
        val timeStamp = timestampToString(System.currentTimeMillis())

        mPreferenceManager.getCurrentProfileId()?.let { profileId ->
            //save the chat message to the local database.
            mLocalStorageManager.getAccountOwnerMember(
                profileId, mLocalStorageManager.getAccountId()
            )?.let {
                mLocalStorageManager.saveGroupChatMessage(
                    GroupChatMessage(
                        id, groupId, message, timeStamp, it.getSender(), timeStamp,
                        null, null, false, false, null, false, null, false
                    )
                )
            }
        }

        disposable.add(mChatService.sendReplyMessage(
            id, groupId, message
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<SendChatMessageResponse>() {

                override fun onSuccess(sendChatMessageResponse: SendChatMessageResponse) {
                    // The callback runs on every response, even one whose success flag is false.
                    // Only a successful send counts toward the app review.
                    chatMessageSent?.invoke()
                    Log.i(
                        "mRealtimeChatService",
                        "Sent: ${Gson().toJson(sendChatMessageResponse)}"
                    )
                    if (sendChatMessageResponse.success) {
                        mAppReviewManager.setMessageSent()
                    }
                    if (shouldSendChatInitiated) {
                        sendChatInitiated(groupId)
                    }
                }

                // An error leaves the local copy in storage. The screen is not told.
                override fun onError(e: Throwable) {
                    handleChatServerError(e) {
                        Logger.info("mRealtimeChatService", "sendChatMessage onError ==>  $e")
                    }
                }
            }))
    }

    // Asks the chat service to set the group's notification flag. The local mute status changes
    // only when the server reports success, so a failed call leaves the toggle as stored.
    fun updateChatNotification(groupId: String, disableNotifications: Boolean) {
        disposable.add(mChatService.getChatNotifications(disableNotifications, groupId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ChatNotificationResponse>() {

                override fun onSuccess(response: ChatNotificationResponse) {
                    if (response.success) {
                        mLocalStorageManager.updateGroupChatMuteStatus(groupId, disableNotifications)
                    }
                }

                override fun onError(e: Throwable) {
                    handleChatServerError(e) {
                        Logger.info("mRealtimeChatService", "updateChatNotification onError ==>  $e")
                    }
                }
            }))
    }

    /** Leaves the group at the chat server, deletes the local chat, then calls [chatLeft]. */
    fun leaveChat(groupId: String, chatLeft: () -> Unit) {
        // If leaving fails, the local chat is kept and chatLeft is never called.
        disposable.add(mChatService.leaveGroupChat(groupId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ChatNotificationResponse>() {

                override fun onSuccess(response: ChatNotificationResponse) {
                    mLocalStorageManager.deleteGroupChatById(groupId)
                    chatLeft()
                }

                override fun onError(e: Throwable) {
                    handleChatServerError(e) {
                        Logger.info("mRealtimeChatService", "leaveChat onError ==>  $e")
                    }
                }
            }))
    }

    // Fetches chat profiles for every other member of the given chats, saves them, caches their
    // resources, and then signals readiness. With no other member ids, no request is made and
    // readiness is not posted.
    fun updateChatProfileResourceCacheFromServer(groupChatList: List<GroupChat> = listOf()) {
        val profileId: Int = mPreferenceManager.getCurrentProfileId() ?: return

        // fall back to the stored chats when no list is given
        val profiles = (if (groupChatList.isEmpty()) {
            mLocalStorageManager.getGroupChatList(profileId)
        } else {
            groupChatList
        }).getAllOtherChatProfileIds()
        if (profiles.isNotEmpty()) {
            disposable.add(mChatService.getChatProfiles(profileId, profiles)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ChatProfile>>() {

                    override fun onError(e: Throwable) {
                        handleChatServerError(e) { }
                    }

                    override fun onSuccess(chatProfiles: List<ChatProfile>) {
                        mLocalStorageManager.saveChatProfiles(chatProfiles)
                        mResourceUtil.cacheProfiles(chatProfiles)
                        // Set only after the save and the cache, so observers can read the
                        // profiles at once.
                        _chatProfileResourceReady.value = Resource.Success(true)
                    }

                }))
        }
    }

    // Fetches matched profiles for the current profile with an empty id list and
    // RelationshipFilter(false, true). The list or the error message is posted to
    // _matchedProfileResource.
    fun getMatchedProfiles() {
        val currentProfileId: Int = mPreferenceManager.getCurrentProfileId() ?: return
        val filter = RelationshipFilter(false, true)
        disposable.add(mProfileService.fetchMatchedProfiles(
            currentProfileId, emptyList(), filter
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<Profile>>() {

                override fun onSuccess(profileList: List<Profile>) {
                    _matchedProfileResource.value = Resource.Success(profileList)
                }

                override fun onError(e: Throwable) {
                    handleError(e) {
                        _matchedProfileResource.value = Resource.Failure(it?.message)
                    }
                }
            }))
    }

    // Posts the current profile's stored copy paired with the fetched target profile. Loading is
    // posted before the lookups, so a missing current or local profile leaves it at Loading.
    fun getSingleUserProfileById(targetProfileId: Int) {

        _chatProfileResource.value = Resource.Loading()
        val currentProfileId: Int = mPreferenceManager.getCurrentProfileId() ?: return

        val profile = mLocalStorageManager.getLocalProfile(currentProfileId) ?: return
        disposable.add(mProfileService.getSingleProfile(
            currentProfileId, targetProfileId
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Profile>() {

                override fun onSuccess(matchedProfile: Profile) {
                    _chatProfileResource.value = Resource.Success(profile to matchedProfile)
                }

                override fun onError(e: Throwable) {
                    handleError(e) { errorBody ->
                        _chatProfileResource.value = Resource.Failure(errorBody?.message)
                    }
                }
            }))
    }

    // Uploads the push token to the chat service and registers the device with the profile service
    // in parallel. zip succeeds only when both calls do, and the combiner then always yields true.
    // The token is stored under the profile id only in that case.
    private fun registerPushNotificationToken(profileId: Int, pushToken: String) {
        val combiner = BiFunction<Any, Any, Boolean> { _, _ -> true }
        disposable.add(
            Single.zip(
                mChatService.sendPushNotification(pushToken),
                mProfileService.registerDevice(pushToken),
                combiner
            ).doOnError {
                // Either failing call fails the whole zip. Its error reaches handleChatServerError
                // here and then the no-op consumer, so nothing is stored.
                handleChatServerError(it) { }
            }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pushTokenSuccessful ->
                    if (pushTokenSuccessful == true) {
                        Logger.verbose(
                            "pushToken",
                            "Push token uploaded for profileId $profileId"
                        )
                        mPreferenceManager.saveChatToken(profileId, pushToken)
                    }
                    // A failed upload was handed to handleChatServerError above; it ends there.
                }, NoOpErrorConsumer)
        )
    }

    // Disposing both containers cancels pending REST calls and socket subscriptions. Any later add
    // to them is disposed at once.
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
        realtimeDisposable.dispose()
        // The socket's close event no longer reaches this view model, so the next one may attach.
        OpenApp.isAppVisible = false
    }

    // Acts only on HttpException. A 401 means the chat token was revoked: a new one is fetched and
    // getErrorMessage is not called. Other HTTP codes pass the parsed body to getErrorMessage
    // through handleHttpError. Non-HTTP errors, such as network failures, are dropped, so their
    // callbacks never run.
    private fun handleChatServerError(e: Throwable, getErrorMessage: (ErrorBody?) -> Unit) {
        if (e is HttpException) {
            if (e.code() != 401) {
                e.handleHttpError { errorBody -> getErrorMessage(errorBody) }
            } else {
                //token is revoked.
                resetAuthenticationChatToken()
            }
        }
    }

    // Called after a valid socket authentication. It subscribes to the owner member's chat id,
    // which starts the STREAM_ROOM_CHANGES events. Nothing happens if the member or its chat id is
    // missing.
    private fun streamRoomAndSubscriptionChanges() {
        val profileId = mPreferenceManager.getCurrentProfileId() ?: return
        val member = mLocalStorageManager.getAccountOwnerMember(
            profileId, mLocalStorageManager.getAccountId()
        ) ?: return

        member.chatId?.let {
            mRealtimeChatService.subscribeToRoom(it)
        }
    }

    // Uses the same preference gate as startRealTimeChat. The current Firebase token is uploaded
    // for the current profile once Firebase answers, so that upload may finish after the
    // per-profile uploads below.
    fun shouldUploadPushNotificationToken() {

        if (!mPreferenceManager.shouldShowGridUpdate()) return

        val currentProfileId: Int = mPreferenceManager.getCurrentProfileId() ?: return

        getDeviceCurrentPushToken { pushToken ->
            registerPushNotificationToken(currentProfileId, pushToken)
        }

        // A new push token (stored with setToken by the messaging service) is uploaded for every
        // stored profile and then cleared with setToken(""). The next call skips this block until
        // it is set again.
        if (mPreferenceManager.getToken().isNotEmpty()) {
            Logger.verbose("pushToken", "Push token changed. Upload token for all profiles")
            // Example: with three stored profiles and a pending token, three uploads of that token
            // start here, and the current profile also gets the Firebase token upload above.
            mLocalStorageManager.getProfiles().forEach {
                registerPushNotificationToken(it.profile.id, mPreferenceManager.getToken())
            }

            //clear push notification token.
            mPreferenceManager.setToken("")
        }
    }

}
