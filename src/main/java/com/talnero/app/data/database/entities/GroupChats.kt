package com.talnero.app.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.talnero.app.api.models.ChatMember
import com.talnero.app.api.models.ChatUser
import com.talnero.app.api.models.CustomFields
import java.io.Serializable

/**
 * A chat room of the `group_chats` table, parsed from the chat server's room JSON (whose dates
 * ChatMessageMapper has already turned into strings). profile_id, disableNotifications, members
 * and profiles are kept locally.
 */
@Entity(tableName = "group_chats")
data class GroupChat(
    @PrimaryKey @SerializedName("_id") var id: String = "",
    var customFields: CustomFields? = null,
    var profile_id: Int = 0,
    var fname: String = "",
    var msgs: Int = 0,
    var name: String? = null,
    var ro: Boolean = false,
    var t: String? = null,
    var ts: String? = null,
    var unread: Int = 0,
    var lastMessage: LastMessage? = null,
    @SerializedName("u") var chatUser: ChatUser? = null,
    @SerializedName("_updatedAt") var updatedAt: String = "",
    var usersCount: Int = 0,
    var disableNotifications: Boolean = false,
    var members: List<ChatMember> = emptyList(),
    var profiles: List<ChatProfile>? = null,
    @SerializedName("lm") var lmDate: String? = null
) : Serializable

/** The columns of a group chat that a realtime room change updates (GroupChatDao.update). */
data class GroupChatUpdate(
    var id: String,
    var customFields: CustomFields?,
    var updatedAt: String,
    var lastMessage: LastMessage?,
    var lmDate: String?
)

/** The last message of a room, as the chat server sends it. */
data class LastMessage(
    @SerializedName("_id") var id: String = "",
    var rid: String = "",
    var msg: String = "",
    var u: ChatUser? = null,
    @SerializedName("_updatedAt") var updatedAt: String? = null,
    var alias: String? = null,
    var attachments: List<MessageAttachment>? = null,
    @SerializedName("ts") var timestamp: String? = null
) : Serializable
