package com.talnero.app.api.models

import com.google.gson.annotations.SerializedName

/** A user of a chat room, as the chat server lists it. */
data class ChatMember(
    @SerializedName("_id") val id: String,
    val username: String
)

/** The chat user who made a room. */
data class ChatUser(
    @SerializedName("_id") val id: String,
    val username: String
)

/** profiles: the app's profile ids in a room. */
data class CustomFields(val profiles: List<Int>?)
