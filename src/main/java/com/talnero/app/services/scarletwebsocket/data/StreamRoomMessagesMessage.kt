package com.talnero.app.services.scarletwebsocket.data

import com.google.gson.annotations.SerializedName

/**
 * Specification of what the user listens
 * @param id message identifier
 * @param name key ~ stream-room-messages
 * @param msg message type ~ sub
 * @param params what to listen to
 */
data class StreamRoomMessagesMessage(
    val id: String = "StreamRoomMessagesMessage",
    val name: String = "stream-room-messages",
    val msg: String = "sub",
    @SerializedName("params")
    val params: List<Any>
)
