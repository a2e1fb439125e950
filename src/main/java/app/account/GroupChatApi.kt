/*
 * Declares the chat contract for rooms, messages, push tokens and chat profiles. Results reach
 * callers in four ways: a LiveData they observe, a Single they subscribe to, the optional callback
 * in refreshChats, or nothing at all, as with unsubscribeChat.
 */
package app.account

import androidx.lifecycle.LiveData
import com.talnero.app.api.responses.ChatNotificationResponse
import com.talnero.app.api.responses.CreateChatResponse
import com.talnero.app.api.responses.DeleteTokenResponse
import com.talnero.app.api.responses.DeletedChatResponse
import com.talnero.app.api.responses.GroupsChatListResponse
import com.talnero.app.api.responses.PushNotificationResponse
import com.talnero.app.api.responses.SendChatMessageResponse
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.RoomChangesMini
import io.reactivex.Single

/**
 * Chat operations. The LiveData members expose chat lists that can be observed; the others return
 * a Single per request.
 */
interface GroupChatApi {

    /**
     * onComplete is nullable, so a caller that does not need to know when the refresh ends can
     * pass null.
     */
    fun refreshChats(profile: Profile, chatRoomHash: List<GroupChat>, onComplete: (() -> Unit)?)

    /**
     * Keyed by the String groupId, whereas getGroupChatListLiveData is keyed by the Int typeId;
     * both emit whole lists.
     */
    fun getGroupChatLiveData(groupId: String): LiveData<List<GroupChat>>

    /**
     * The type is passed as a String here, while the LiveData and delete calls take an Int type.
     */
    fun getGroupsChatList(type: String): Single<GroupsChatListResponse>

    fun getGroupChatListLiveData(typeId: Int): LiveData<List<GroupChat>>

    /**
     * The Single<Any> result carries no typed payload, so callers can only tell success from
     * error.
     */
    fun removeDeletedChat(typeId: Int, id: Int): Single<Any>

    fun createGroupChat(type: Int, groupUsers: List<Int>): Single<CreateChatResponse>

    fun sendChatInitiated(profileId: Int, chatId: Int): Single<Any>

    fun createSupportChat(profileId: Int): Single<CreateChatResponse>

    fun getChatRoom(groupId: String): Single<GroupChat>

    fun getDeletedChats(type: Int): Single<List<DeletedChatResponse>>

    fun getRoomChanges(groupId: String): Single<RoomChangesMini>

    /**
     * profileId is typed Boolean here, unlike the Int profileId of the other methods.
     */
    fun getChatNotifications(profileId: Boolean, type: String): Single<ChatNotificationResponse>

    /** Takes the member out of the group at the chat server. */
    fun leaveGroupChat(groupId: String): Single<ChatNotificationResponse>

    fun setRoomMessagesAsRead(groupId: String): Single<Any>

    fun sendPushNotification(groupId: String): Single<PushNotificationResponse>

    fun deleteToken(token: String): Single<DeleteTokenResponse>

    /**
     * Sends to roomId; sendReplyMessage takes the same arguments plus roomsId.
     */
    fun sendMessage(chatMessage: String, roomId: String): Single<SendChatMessageResponse>

    fun sendReplyMessage(chatMessage: String, roomId: String, roomsId: String): Single<SendChatMessageResponse>

    fun getNewConnections(profileId: Int): Single<List<Profile>>

    fun getChatProfiles(profileId: Int, chatsIds: List<Int>): Single<List<ChatProfile>>

    /**
     * Returns Unit rather than a Single, so no result or error comes back to the caller.
     */
    fun unsubscribeChat(groupId: String)
}
