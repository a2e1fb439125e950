package com.talnero.app.services.scarletwebsocket.data

import com.google.gson.annotations.SerializedName

/**
 * Specification of what the user listens to
 * @param id message identifier
 * @param name key ~ stream-notify-user
 * @param msg message type ~ sub
 * @param params specifies what we should listen to
 */
data class StreamRoomChangesMessage(
    val id: String = "StreamRoomChangesMessage",
    val name: String = "stream-notify-user",
    val msg: String = "sub",
    @SerializedName("params")
    val params: List<Any>
)
