package com.talnero.app.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A value the user may show or hide on the profile, e.g. `{"value": "F", "visible": true}`. */
data class VisibilityField(
    var value: String? = null,
    var visible: Boolean = true
) : Serializable

/** A partner invite held by a member or received by an account. */
data class Invite(
    var declined: Boolean = false,
    var ignored: Boolean = false,
    var member_id: Int = 0,
    var member_display_name: String? = null,
    var invited_identifier: String = ""
) : Serializable

/** One of the F/M/X choices; type is "solo" or "partnered". */
data class FMX(
    var name: String,
    var selected: Boolean = false,
    var type: String = ""
)

enum class ProfileMode { SOLO, PARTNER, PARTNER_PLUS }

/** The backend's answer to like, pass, spark, undo and unmatch. */
data class InteractionResponse(
    var relationship: String? = null,
    var likedBy: Boolean = false,
    var sparksRemaining: Int = 0
)

/** The status document; the server counts as down when both are non-empty. */
data class ServerStatusResponse(
    var title: String = "",
    var message: String = ""
)

/** The chat server's subscriptions.get answer, reduced to what the app reads. */
data class RoomChangesMini(
    var update: List<RoomChange> = emptyList()
) {
    data class RoomChange(
        @SerializedName("rid") var groupId: String = "",
        var disableNotifications: Boolean = false,
        var unread: Int = 0
    )
}

/** The state of a request as the view models publish it. */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Failure<T>(message: String?, data: T? = null) : Resource<T>(data, message)
}

/** The build number this app reports in its User-Agent (AppSettings.userAgent). */
const val APP_VERSION_CODE = 349

/** The lowest app build the backend still serves, and when it was stored (epoch millis). */
data class MinVersion(
    var version: Int = 0,
    var checkedAt: Long = 0
) {
    fun requiresUpdate(): Boolean = version > APP_VERSION_CODE
}

/** The app-review state kept in the preferences. */
data class Review(
    var dontShowAgain: Boolean = false,
    var remindMeLater: Boolean = false,
    var time: Long = 0,
    var messageSent: Boolean = false,
    var messageReceived: Boolean = false
)

/** The login token handed out by account/authenticate, kept until the code is verified. */
data class UuidSession(
    var loginToken: String = ""
)

/** The REST session token and its expiry. */
data class AccessToken(
    var sessionToken: String = "",
    var tokenExpiration: String? = null
)

/** Chat credentials of the current member. */
data class ChatToken(
    var chatId: String = "",
    var chatToken: String = ""
)

enum class Notification { INVITE, INVITE_ACCEPTED }

/** Posted when the profile with this id received a spark. */
data class YouGotSparked(val profileId: Int)

/** A chat room that was created or found, and where to go with it. */
data class ChatRoomCreated(
    val roomId: String,
    val roomNavTo: String,
    val initialMessage: String? = null
)

/** A profile type the user can pick. */
data class ProfileSelection(
    val title: String = "",
    val image: Int = 0,
    val description: String = "",
    val profileMode: ProfileMode = ProfileMode.SOLO
)

data class Rule(
    val name: String,
    val content: String,
    var agreed: Boolean = false
)

/** A report reason: the shown title and the value sent to the backend. */
data class Reason(
    val title: String,
    val value: String,
    var selected: Boolean = false
)
