/*
 * Response bodies of the chat endpoints, with rooms and messages decoded straight into the
 * GroupChat and GroupChatMessage entities that LocalStorageManager stores. Those entity fields
 * therefore have to match the server's JSON keys.
 */
package com.talnero.app.api.responses

import com.talnero.app.api.models.ChatMember
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.GroupChatMessage

data class CreateChatResponse(val group_id: String)

/** deletionType: ProfileDeleted, Unmatched or Banned. */
data class DeletedChatResponse(
    val id: Int,
    val groupId: String,
    val profileIds: List<Int>,
    val lastMsgDate: String?,
    val deletionType: String
)

/**
 * success is the server's own flag in the body and is separate from the HTTP status.
 */
data class ChatRoomResponse(val room: GroupChat, val success: Boolean)

data class GroupsChatListResponse(
    val groups: List<GroupChat>,
    val update: List<GroupChat>,
    val remove: List<GroupChat>
)

data class GroupsChatMemberResponse(val members: List<ChatMember>)

data class RoomMessagesResponse(val messages: List<GroupChatMessage>)

/**
 * The saved message comes back as a full GroupChatMessage, ready to pass to saveGroupChatMessage.
 */
data class SendChatMessageResponse(val message: GroupChatMessage, val success: Boolean)

data class ChatNotificationResponse(val success: Boolean)

data class PushNotificationResponse(val result: PushResult, val success: Boolean)

data class PushResult(val enabled: Boolean)

data class DeleteTokenResponse(val success: Boolean)
