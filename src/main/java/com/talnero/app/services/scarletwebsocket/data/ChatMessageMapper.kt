/*
 * Maps decoded websocket responses to app types. The msg, collection and id strings are matched to
 * enum values. The untyped fields payload is written out with Gson so org.json can rewrite it:
 * nested date objects under _updatedAt, ts and lm are read as UpdatedAt and replaced with
 * timestampToString text. The rewritten JSON is then read as GroupChatMessage or GroupChat. No
 * state is kept between calls apart from the shared Gson instance.
 */
package com.talnero.app.services.scarletwebsocket.data

import com.google.gson.Gson
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.GroupChatMessage
import com.talnero.app.data.database.entities.Sender
import com.talnero.app.data.database.entities.UpdatedAt
import com.talnero.app.utils.Logger
import com.talnero.app.utils.timestampToString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private val mGson: Gson = Gson()

fun Response.messageType(): MessageType {
    // Any msg not listed below, including null, gives NOTHING.
    return when (msg) {
        "connected" -> {
            MessageType.CONNECTED
        }
        "updated" -> {
            MessageType.UPDATED
        }
        "ping" -> {
            MessageType.PING
        }
        "pong" -> {
            MessageType.PONG
        }
        "result" -> {
            MessageType.RESULT
        }
        "added" -> {
            MessageType.ADDED
        }
        "changed" -> {
            MessageType.CHANGED
        }
        "removed" -> {
            MessageType.REMOVED
        }

        else -> {
            MessageType.NOTHING
        }
    }
}

fun Response.changeType(): ChangeType {
    // stream-notify-user is the name StreamRoomChangesMessage subscribes with, so it maps to
    // STREAM_ROOM_CHANGES; unknown collections give NOTHING.
    return when (collection) {
        "stream-room-messages" -> {
            ChangeType.STREAM_ROOM_MESSAGES
        }
        "stream-notify-user" -> {
            ChangeType.STREAM_ROOM_CHANGES
        }
        else -> {
            ChangeType.NOTHING
        }
    }
}


fun Response.resultType(): ResultType {
    // Only the id AuthenticationMessage is recognised; every other id gives NOTHING.
    return when (id) {
        "AuthenticationMessage" -> {
            ResultType.AUTHENTICATION
        }

        else -> {
            ResultType.NOTHING
        }
    }
}

fun Response.authResult(): AuthenticationResponse {
    // The untyped result is turned into a typed object by writing it to JSON and reading it back.
    // A refused login has no result; it reads as a response without a token.
    return Gson().fromJson(Gson().toJson(result), AuthenticationResponse::class.java) ?: AuthenticationResponse()
}

fun AuthenticationResponse.valid(): Boolean {
    // A null or empty token counts as a failed login.
    return !token.isNullOrEmpty()
}

//Relating to group chats
fun Response.getGroupChatMessage(): List<GroupChatMessage> {
    // fields is written out and read back as ChangeArgsResponse so that its args can be walked as
    // JSON.
    val changeArgsResponse = mGson.fromJson(mGson.toJson(fields), ChangeArgsResponse::class.java)
    val allMessagesToReturn = arrayListOf<GroupChatMessage>()
    try {
        val messageArray = JSONArray(mGson.toJson(changeArgsResponse.args))
        var json: JSONObject
        var message: GroupChatMessage

        // Each args element is one message whose _updatedAt and ts are nested date objects,
        // swapped for formatted strings before Gson reads it.
        for (i in 0 until messageArray.length()) {
            json = JSONObject(messageArray[i].toString())

            val updatedAt: UpdatedAt = mGson.fromJson("${json["_updatedAt"]}", UpdatedAt::class.java)
            val ts: UpdatedAt = mGson.fromJson("${json["ts"]}", UpdatedAt::class.java)

            json.put("_updatedAt", timestampToString(updatedAt.date))
            json.put("ts", timestampToString(ts.date))

            message = mGson.fromJson("$json", GroupChatMessage::class.java)
            allMessagesToReturn.add(message)
        }
    } catch (e: Exception) {
        // A failure ends the loop but keeps what was already converted: with three args and a bad
        // second one, only the first message is returned.
        Logger.error("mRealtimeChatService", "getGroupChatMessage Error $e")
    }
    return allMessagesToReturn.toList()
}

fun Response.getGroupChat(): GroupChat? {
    val changeArgsResponse = mGson.fromJson(mGson.toJson(fields), ChangeArgsResponse::class.java)
    var json = JSONObject()
    try {
        // The room is at args index 1. With fewer than two args Gson writes null, JSONObject
        // rejects it, and the still-empty object goes on to Gson.
        json = JSONObject(mGson.toJson(changeArgsResponse.args?.getOrNull(1)))
        if (json["_id"] == "GENERAL") { //ignore GENERAL
            return null
        }
        val updatedAt: UpdatedAt = mGson.fromJson("${json["_updatedAt"]}", UpdatedAt::class.java)
        val lm: UpdatedAt = mGson.fromJson("${json["lm"]}", UpdatedAt::class.java)

        // lastMessage is optional; when present, its own dates are converted and the object is put
        // back.
        if (!json.isNull("lastMessage")) {
            val lastMessage = JSONObject("${json["lastMessage"]}")
            val lastMessageUpdatedAt: UpdatedAt = mGson.fromJson("${lastMessage["_updatedAt"]}", UpdatedAt::class.java)
            val ts: UpdatedAt = mGson.fromJson("${lastMessage["ts"]}", UpdatedAt::class.java)

            lastMessage.put("_updatedAt", timestampToString(lastMessageUpdatedAt.date))
            lastMessage.put("ts", timestampToString(ts.date))
            json.put("lastMessage", lastMessage)
        }

        // ts is converted only while it is still a nested date object; a plain value stays as it
        // is.
        if ("${json["ts"]}".contains("date")) {
            val ts: UpdatedAt = mGson.fromJson("${json["ts"]}", UpdatedAt::class.java)
            json.put("ts", timestampToString(ts.date))
        }

        json.put("_updatedAt", timestampToString(updatedAt.date))
        json.put("lm", timestampToString(lm.date))
    } catch (e: JSONException) {
    }
    // A JSONException above is swallowed, so json in whatever state it reached is still parsed;
    // only a Gson failure gives null.
    return try {
        mGson.fromJson(json.toString(), GroupChat::class.java)
    } catch (e: Exception) {
        null
    }
}

fun Response.addedType(): AddedType {
    return when (collection) {
        "users" -> {
            AddedType.USERS
        }
        else -> {
            AddedType.NOTHING
        }
    }
}

fun Response.getUserChatData(): Sender? {
    val jsonBody: Fields = mGson.fromJson(mGson.toJson(fields), Fields::class.java)

    // Without an id there is no Sender.
    return id?.let {
        Sender(it,
            jsonBody.username
        )
    }
}
