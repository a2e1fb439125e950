package com.talnero.app.api.requests

import com.google.gson.annotations.SerializedName

/** Bodies for the chat server, in its own field spelling. */
data class SendMessageRequest(val message: MessagePayload)

/** reply is the id the client gives the new message. */
data class MessagePayload(
    @SerializedName("_id") val reply: String,
    val rid: String,
    val msg: String
)

data class MarkRoomAsReadRequest(val rid: String)

data class ChatNotificationRequest(
    @SerializedName("notifications") val notification: ChatNotification,
    val roomId: String
)

/** "1" turns the room's notifications off, "0" on. */
data class ChatNotification(
    @SerializedName("disableNotifications") val disableNotification: String
)

data class PushNotificationRequest(
    @SerializedName("value") val token: String,
    val type: String = "gcm",
    val appName: String = "com.talnero"
)

data class DeleteTokenRequest(val token: String)

data class LeaveGroupRequest(val roomId: String)
