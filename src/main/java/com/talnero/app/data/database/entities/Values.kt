package com.talnero.app.data.database.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Values stored as JSON text in columns of the Room tables (see the converters) or parsed from
 * the API and the chat server.
 */
data class BlockedProfile(
    var id: Int = 0,
    var profile_id: Int = 0,
    var username: String? = null,
    var display_name: String? = null,
    var avatar_url: String? = null
) : Serializable

data class ModerationAction(
    var type: String = ""
) : Serializable

data class Match(
    var profile_id: Int = 0,
    var chatInitiated: Boolean = false
) : Serializable

data class Location(
    var latitude: Double? = null,
    var longitude: Double? = null
) : Serializable

data class TravelLocation(
    var active: Boolean = false,
    var location_text: String = ""
) : Serializable

data class ChatProfileMember(
    var chatId: String = "",
    var displayName: String = ""
) : Serializable

/** A chat user as the chat server sends it (`u`). */
data class Sender(
    @SerializedName("_id") var id: String = "",
    var username: String? = null,
    var name: String? = null
) : Serializable

data class MessageAttachment(
    @SerializedName("title_link") var titleLink: String? = null
) : Serializable

data class MessageFile(
    @SerializedName("_id") var id: String? = null,
    var name: String? = null,
    var type: String? = null
) : Serializable

/** The chat server's date object, `{"$date": <epoch millis>}`. */
data class UpdatedAt(
    @SerializedName("\$date") var date: Long = 0
) : Serializable

/** A member of a TutorialProfile. */
data class TutorialMember(
    var display_name: String? = null
) : Serializable
