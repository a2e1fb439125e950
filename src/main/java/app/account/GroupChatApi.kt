package app.account

import androidx.lifecycle.LiveData
import com.talnero.app.api.responses.ChatNotificationResponse
import com.talnero.app.api.responses.ChatRoomResponse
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
import io.reactivex.u

/**
 * Chat operations. The LiveData members expose chat lists that can be observed; the others return
 * a `u` stream per request.
 */
interface GroupChatApi {

    /**
     * Returns no stream, so onComplete is the only signal that the refresh has finished.
     */
    fun refreshChats(profile: Profile, chatRoomHash: MutableList<GroupChat>, onComplete: () -> Unit)

    fun getGroupChatLiveData(groupId: String): LiveData<MutableList<GroupChat>>

    fun getGroupsChatList(type: String): u<GroupsChatListResponse>

    fun getGroupChats(typeId: Int): LiveData<MutableList<GroupChat>>

    fun removeDeletedChat(typeId: Int, id: Int): u<Any>

    fun createGroupChat(type: Int, groupUsers: MutableList<Int>): u<CreateChatResponse>

    fun sendChatInitiated(profileId: Int, chatId: Int): u<Any>

    fun createSupportChat(profileId: Int): u<CreateChatResponse>

    fun getChatRoom(groupId: String): u<ChatRoomResponse>

    fun getDeletedChats(type: Int): u<MutableList<DeletedChatResponse>>

    fun getRoomChanges(groupId: String): u<RoomChangesMini>

    fun getChatNotifications(profileId: Boolean, type: String): u<ChatNotificationResponse>

    fun setRoomMessagesAsRead(groupId: String): u<Any>

    fun sendPushNotification(groupId: String): u<PushNotificationResponse>

    fun deleteToken(token: String): u<DeleteTokenResponse>

    fun sendMessage(chatMessage: String, roomId: String): u<SendChatMessageResponse>

    /**
     * Takes roomsId as well as roomId, and callers must supply both strings.
     */
    fun sendReplyMessage(chatMessage: String, roomId: String, roomsId: String): u<SendChatMessageResponse>

    fun getNewConnections(profileId: Int): u<MutableList<Profile>>

    fun getChatProfiles(profileId: Int, chatsIds: MutableList<Int>): u<MutableList<ChatProfile>>

    /**
     * Returns nothing, so callers get no completion or error signal for the unsubscribe.
     */
    fun unsubscribeChat(groupId: String)
}
