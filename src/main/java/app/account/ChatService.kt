/*
 * Implements GroupChatApi by forwarding each call to TalneRoApi or ChatApi, wrapping arguments
 * into request objects first. Most methods return the API's Single untouched, so the caller
 * subscribes and picks the threads, while the LiveData getters read local storage instead. Only
 * refreshChats and unsubscribeChat subscribe here. They run requests on new threads and write the
 * results into local storage. refreshChats passes each fetched member list through
 * GroupChatMemberMapper before the chat is saved or deleted.
 */
package app.account

import androidx.lifecycle.LiveData
import com.talnero.app.api.ChatApi
import com.talnero.app.api.TalneRoApi
import com.talnero.app.api.requests.ChatInfoRequest
import com.talnero.app.api.requests.ChatNotification
import com.talnero.app.api.requests.ChatNotificationRequest
import com.talnero.app.api.requests.CreateChatRequest
import com.talnero.app.api.requests.DeleteTokenRequest
import com.talnero.app.api.requests.LeaveGroupRequest
import com.talnero.app.api.requests.MarkRoomAsReadRequest
import com.talnero.app.api.requests.MessagePayload
import com.talnero.app.api.requests.PushNotificationRequest
import com.talnero.app.api.requests.SendMessageRequest
import com.talnero.app.api.responses.ChatNotificationResponse
import com.talnero.app.api.responses.CreateChatResponse
import com.talnero.app.api.responses.DeleteTokenResponse
import com.talnero.app.api.responses.DeletedChatResponse
import com.talnero.app.api.responses.GroupsChatListResponse
import com.talnero.app.api.responses.PushNotificationResponse
import com.talnero.app.api.responses.RoomMessagesResponse
import com.talnero.app.api.responses.SendChatMessageResponse
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.RoomChangesMini
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ChatService @Inject constructor(
        private val api: TalneRoApi,
        private val chatApi: ChatApi,
        mLocalStorageManager: LocalStorageManagerInterface
) : GroupChatApi {
    /**
     * All local reads and writes in this class go through this field, assigned once from the
     * injected manager.
     */
    private val localStorageManager: LocalStorageManagerInterface = mLocalStorageManager

    /**
     * updatedSince is passed to the request unchanged; no parsing or checks happen here.
     */
    override fun getRoomChanges(updatedSince: String): Single<RoomChangesMini> = chatApi.getRoomsSubscriptions(updatedSince)

    override fun createSupportChat(currentProfileId: Int): Single<CreateChatResponse> = api.createSupportChat(currentProfileId)

    override fun sendPushNotification(token: String): Single<PushNotificationResponse> =
            chatApi.registerPushToken(PushNotificationRequest(token = token))

    /**
     * Only the room field of the response is passed on, and a failed request errors the returned
     * Single.
     */
    override fun getChatRoom(roomId: String): Single<GroupChat> = chatApi.getRoom(roomId).map { it.room }

    override fun deleteToken(token: String): Single<DeleteTokenResponse> = chatApi.deletePushToken(DeleteTokenRequest(token))

    override fun getDeletedChats(memberId: Int): Single<List<DeletedChatResponse>> = api.getDeletedChats(memberId)

    /**
     * Reads from local storage only and makes no request.
     */
    override fun getGroupChatLiveData(groupChatId: String): LiveData<List<GroupChat>> = localStorageManager.getGroupChatLiveData(groupChatId)

    override fun getNewConnections(profileId: Int): Single<List<Profile>> = api.getNewConnections(profileId)

    override fun removeDeletedChat(currentProfileId: Int, deletedChatId: Int): Single<Any> = api.removeDeletedChat(currentProfileId, deletedChatId)

    override fun sendChatInitiated(currentProfileId: Int, targetProfileId: Int): Single<Any> = api.sendChatInitiated(currentProfileId, targetProfileId)

    override fun setRoomMessagesAsRead(roomId: String): Single<Any> = chatApi.markRoomMessagesAsRead(MarkRoomAsReadRequest(roomId))

    /**
     * Returns at once; the member requests and storage writes happen later on new threads.
     */
    override fun refreshChats(profile: Profile, groupChatList: List<GroupChat>, onChangesSaved: (() -> Unit)?) {
        val accountOwnerMember = localStorageManager.getAccountOwnerMember(profileId = profile.id, accountId = localStorageManager.getAccountId())
        // When no account owner member exists for this profile and account id, nothing runs: no
        // request, no storage write, and onChangesSaved is never called.
        accountOwnerMember?.let { member ->
            val disposables = CompositeDisposable()

            // The "GENERAL" room is skipped, so it is never updated or deleted here. Members are
            // fetched with blockingGet, so the chats are handled one after another, each waiting
            // on its own request. A chat whose members cannot be fetched is skipped. Any other
            // exception is swallowed and the stream switches to a source that never signals, so
            // no chats after it are processed.
            disposables.add(Observable.fromIterable(groupChatList.filter { it.id != "GENERAL" })
                    .flatMapMaybe { chat -> Maybe.fromCallable { Pair(chatApi.fetchGroupsMembers(chat.id).map(ChatMembersExtractor).blockingGet(), chat) }.onErrorComplete() }
                    .flatMapSingle(GroupChatMemberMapper(member, this, groupChatList, profile, onChangesSaved))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .doOnError(IgnoreErrorConsumer)
                    .onExceptionResumeNext(EmptyGroupChatSource)
                    .subscribe(object : Consumer<GroupChat> {
                        override fun accept(chat: GroupChat) {
                            // Runs on a new thread because of observeOn. A chat left with no
                            // members after the mapper's filtering is deleted locally instead of
                            // saved. For example, a chat whose only members are the owner and
                            // openadmin ends up empty and is removed. onChangesSaved is called
                            // once per saved chat and never after a delete.
                            if (chat.members.isNotEmpty()) {
                                localStorageManager.saveGroupChat(chat)
                                onChangesSaved?.invoke()
                            } else
                                localStorageManager.deleteGroupChatById(chat.id)
                        }
                    }))
        }
    }

    override fun getGroupsChatList(updatedSince: String): Single<GroupsChatListResponse> = chatApi.getRooms(updatedSince)

    override fun createGroupChat(currentProfileId: Int, profileIds: List<Int>): Single<CreateChatResponse> =
            api.createChat(currentProfileId, CreateChatRequest(profileIds = profileIds))

    /**
     * Sends a notification setting update for the room rather than reading one: true goes out as
     * disableNotification "1", false as "0", and the response is returned as is.
     */
    override fun getChatNotifications(disableNotifications: Boolean, roomId: String): Single<ChatNotificationResponse> =
            chatApi.updateChatNotification(ChatNotificationRequest(
                    notification = ChatNotification(disableNotification = if (disableNotifications) "1" else "0"),
                    roomId = roomId))

    override fun leaveGroupChat(groupId: String): Single<ChatNotificationResponse> = chatApi.leaveGroup(LeaveGroupRequest(groupId))

    override fun getChatProfiles(currentProfileId: Int, profileIds: List<Int>): Single<List<ChatProfile>> =
            api.getChatProfilesInfo(currentProfileId, ChatInfoRequest(profileIds = profileIds))

    /**
     * messageId becomes the reply field and roomId the rid field of the payload, so the message is
     * sent as a reply inside that room.
     */
    override fun sendReplyMessage(messageId: String, roomId: String, message: String): Single<SendChatMessageResponse> =
            chatApi.sendChatMessage(SendMessageRequest(MessagePayload(reply = messageId, rid = roomId, msg = message)))

    override fun sendMessage(roomId: String, filePath: String): Single<SendChatMessageResponse> {
        val file = File(filePath)
        val fileBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("file", file.name, fileBody)
        return chatApi.sendChatPhoto(filePart, roomId)
    }

    /**
     * Fetches the room's messages on a new thread and saves them from the main thread. The method
     * returns before the request completes and reports no result.
     */
    override fun unsubscribeChat(roomId: String) {
        val disposables = CompositeDisposable()
        // Offset 0 with a count of 100000 asks for up to that many messages in one request. They
        // are stored locally only on success, and errors are dropped.
        val messages = chatApi.getRoomMessages(roomId = roomId, offset = 0, count = 100000)
        val observer = object : DisposableSingleObserver<RoomMessagesResponse>() {
            override fun onSuccess(response: RoomMessagesResponse) {
                localStorageManager.saveGroupChatMessageList(response.messages)
                disposables.dispose()
            }

            override fun onError(e: Throwable) {
                disposables.dispose()
            }
        }
        messages.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer)
        // Because the observer is in this container, the dispose calls in onSuccess and onError
        // also dispose the observer itself, ending the subscription.
        disposables.add(observer)
    }

    /**
     * Reads the stored chat list for profileId from local storage; no request is made.
     */
    override fun getGroupChatListLiveData(profileId: Int): LiveData<List<GroupChat>> = localStorageManager.getGroupChatListLiveData(profileId)
}
