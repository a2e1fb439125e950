/*
 * Stand-in for the app's chat server: the REST calls of com.talnero.app.api.ChatApi (/api/v1/...,
 * with the X-Auth-Token / X-User-Id headers), the uploaded files at /file-upload/..., and the DDP
 * websocket at /websocket that app.remote.realtime.RealtimeChatApi speaks (connect, login with a
 * resume token, the rooms-changed and room-messages subscriptions, "changed" pushes, ping/pong).
 * Part of BackendStandIn; the REST backend creates the users (one per member) and the rooms.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

internal class ChatUser(val id: String, val username: String, var name: String) {
    val tokens = mutableSetOf<String>()
}

internal class Room(
    val id: String, val fname: String, val profiles: List<Int>, val creator: ChatUser, val ts: Long
) {
    val users = linkedSetOf<String>()
    var msgs = 0
    var lastMessage: ChatMessage? = null
    var updatedAt = ts
}

internal class ChatMessage(
    val id: String, val rid: String, val text: String, val user: ChatUser, val ts: Long, val file: String?
)

internal class Subscription(var updatedAt: Long) {
    var unread = 0
    var disabled = false
}

internal class Upload(val part: FilePart, val rid: String)

internal class ChatServer(private val lock: Any) {
    val users = HashMap<String, ChatUser>()
    val rooms = LinkedHashMap<String, Room>()
    private val messages = HashMap<String, MutableList<ChatMessage>>()
    private val subscriptions = HashMap<Pair<String, String>, Subscription>()
    private val pushTokens = HashMap<String, String>()
    private val uploads = HashMap<String, Upload>()
    private val sockets = CopyOnWriteArrayList<Socket>()
    val admin = createUser("openadmin", "#open team")

    fun pushTokenUser(token: String): String? = pushTokens[token]

    fun streams(): Set<String> = sockets.flatMap { it.subs }.toSet()

    fun createUser(username: String, name: String): ChatUser =
        ChatUser(randomId(), username, name).also { users[it.id] = it }

    fun issueToken(user: ChatUser): String = randomId(43).also { user.tokens += it }

    fun dropUser(user: ChatUser) {
        users.remove(user.id)
        rooms.values.forEach { it.users.remove(user.id) }
    }

    /** The room named [fname], created with [users] if it does not exist yet. */
    fun openRoom(fname: String, profiles: List<Int>, users: List<ChatUser>, creator: ChatUser): Room {
        val now = System.currentTimeMillis()
        val room = rooms.values.firstOrNull { it.fname == fname }
            ?: Room(randomId(), fname, profiles, creator, now).also { rooms[it.id] = it }
        val added = users.filter { room.users.add(it.id) }
        added.forEach { subscriptions[it.id to room.id] = Subscription(now) }
        if (added.isNotEmpty()) {
            room.updatedAt = now
            notifyRoom(room, "inserted")
        }
        return room
    }

    fun addUser(room: Room, user: ChatUser) {
        if (room.users.add(user.id)) {
            subscriptions[user.id to room.id] = Subscription(System.currentTimeMillis())
            notifyRoom(room, "inserted")
        }
    }

    fun removeRoom(room: Room) {
        rooms.remove(room.id)
        messages.remove(room.id)
        subscriptions.keys.removeIf { it.second == room.id }
        uploads.values.removeIf { it.rid == room.id }
    }

    // ---- REST (/api/v1/...) ----

    fun rest(c: Call): MockResponse {
        val user = authenticated(c)
            ?: return json(401, mapOf("status" to "error", "message" to "You must be logged in to do this."))
        val body: Any = when ("${c.method} ${c.segments.getOrNull(2)}") {
            "GET rooms.info" -> mapOf("room" to roomJson(roomOf(user, c.query("roomId")), false), "success" to true)
            "GET rooms.get" -> {
                val since = parseIso(c.query("updatedSince"))
                val update = roomsOf(user).filter { it.updatedAt > since }.map { roomJson(it, false) }
                mapOf("update" to update, "remove" to emptyList<Any>(), "groups" to update, "success" to true)
            }
            "GET groups.list" -> {
                val groups = roomsOf(user).map { roomJson(it, false) }
                mapOf("groups" to groups, "offset" to 0, "count" to groups.size, "total" to groups.size, "success" to true)
            }
            "GET groups.messages" -> {
                val room = roomOf(user, c.query("roomId"))
                val all = messages[room.id].orEmpty().sortedByDescending { it.ts }
                val offset = c.query("offset")?.toIntOrNull() ?: 0
                val page = all.drop(offset).take(c.query("count")?.toIntOrNull() ?: 50)
                mapOf("messages" to page.map { messageJson(it, false) }, "offset" to offset,
                    "count" to page.size, "total" to all.size, "success" to true)
            }
            "POST chat.sendMessage" -> {
                val message = c.body.obj("message") ?: JsonObject()
                val room = roomOf(user, message.str("rid"))
                val id = message.str("_id") ?: message.str("reply") ?: message.str("id")
                mapOf("message" to messageJson(post(user, room, message.str("msg") ?: "", id, null), false), "success" to true)
            }
            "POST subscriptions.read" -> {
                val room = roomOf(user, c.str("rid", "roomId"))
                subscriptions[user.id to room.id]?.apply { unread = 0; updatedAt = System.currentTimeMillis() }
                mapOf("success" to true)
            }
            "POST rooms.upload" -> {
                val room = roomOf(user, c.segments.getOrNull(3))
                val part = c.filePart() ?: throw ApiError(400, "error-invalid-file", "No file was sent")
                val fileId = randomId()
                uploads[fileId] = Upload(part, room.id)
                mapOf("message" to messageJson(post(user, room, "", null, fileId), false), "success" to true)
            }
            "GET groups.members" -> {
                val room = roomOf(user, c.query("roomId"))
                val members = room.users.mapNotNull { users[it] }.map { userJson(it) }
                mapOf("members" to members, "count" to members.size, "offset" to 0, "total" to members.size, "success" to true)
            }
            "GET subscriptions.get" -> {
                val since = parseIso(c.query("updatedSince"))
                val update = roomsOf(user).mapNotNull { room ->
                    subscriptions[user.id to room.id]?.takeIf { it.updatedAt > since }?.let { subscription ->
                        mapOf("_id" to "${room.id}${user.id}", "rid" to room.id, "groupId" to room.id,
                            "name" to room.fname, "fname" to room.fname, "t" to "p", "open" to true,
                            "unread" to subscription.unread, "disableNotifications" to subscription.disabled,
                            "_updatedAt" to iso(subscription.updatedAt))
                    }
                }
                mapOf("update" to update, "remove" to emptyList<Any>(), "success" to true)
            }
            "POST rooms.saveNotification" -> {
                val room = roomOf(user, c.str("roomId"))
                val settings = c.body.obj("notifications") ?: c.body.obj("notification") ?: JsonObject()
                val value = settings.str("disableNotifications") ?: settings.str("disableNotification")
                    ?: throw ApiError(400, "error-invalid-params", "No notification setting was sent")
                subscriptions[user.id to room.id]?.apply { disabled = value == "1"; updatedAt = System.currentTimeMillis() }
                mapOf("success" to true)
            }
            "POST groups.leave" -> {
                val room = roomOf(user, c.str("roomId"))
                room.users.remove(user.id)
                subscriptions.remove(user.id to room.id)
                room.updatedAt = System.currentTimeMillis()
                notifyRoom(room, "updated")
                mapOf("success" to true)
            }
            "POST push.token" -> {
                val token = c.str("value", "token")?.takeIf { it.isNotBlank() }
                    ?: throw ApiError(400, "error-token-param-not-valid", "The required \"value\" param is missing.")
                pushTokens[token] = user.id
                val now = iso(System.currentTimeMillis())
                mapOf("result" to mapOf("_id" to randomId(), "token" to mapOf((c.str("type") ?: "gcm") to token),
                    "appName" to (c.str("appName") ?: "com.talnero"), "userId" to user.id, "enabled" to true,
                    "createdAt" to now, "_updatedAt" to now), "success" to true)
            }
            "DELETE push.token" -> {
                val token = c.str("token", "value")
                if (token == null || pushTokens[token] != user.id) throw ApiError(404, "error-not-found", "Token not found")
                pushTokens.remove(token)
                mapOf("success" to true)
            }
            else -> throw ApiError(404, "error-not-found", "Unknown chat call ${c.method} ${c.url.encodedPath}")
        }
        return json(200, body)
    }

    /** An uploaded file, for a member of its room (auth by headers, or rc_uid/rc_token). */
    fun file(c: Call): MockResponse {
        val user = authenticated(c) ?: return json(401, mapOf("status" to "error", "message" to "You must be logged in to do this."))
        val upload = uploads[c.segments.getOrNull(1)] ?: throw ApiError(404, "error-not-found", "File not found")
        if (user.id !in rooms[upload.rid]?.users.orEmpty()) throw ApiError(403, "error-not-allowed", "Not allowed")
        return MockResponse().setHeader("Content-Type", upload.part.type).setBody(Buffer().write(upload.part.bytes))
    }

    private fun authenticated(c: Call): ChatUser? {
        val user = users[c.header("X-User-Id") ?: c.query("rc_uid")]
        val token = c.header("X-Auth-Token") ?: c.query("rc_token")
        return user?.takeIf { token != null && token in it.tokens }
    }

    private fun roomsOf(user: ChatUser) = rooms.values.filter { user.id in it.users }

    private fun roomOf(user: ChatUser, id: String?): Room {
        val room = rooms[id] ?: throw ApiError(400, "error-room-not-found", "The required \"roomId\" param provided does not match any group")
        if (user.id !in room.users) throw ApiError(403, "error-not-allowed", "Not allowed")
        return room
    }

    private fun post(user: ChatUser, room: Room, text: String, id: String?, file: String?): ChatMessage {
        if (id != null && messages[room.id].orEmpty().any { it.id == id })
            throw ApiError(400, "error-duplicate-message", "A message with this id exists")
        val now = System.currentTimeMillis()
        val message = ChatMessage(id ?: randomId(), room.id, text, user, now, file)
        messages.getOrPut(room.id) { mutableListOf() }.add(message)
        room.msgs++
        room.lastMessage = message
        room.updatedAt = now
        room.users.forEach { other ->
            subscriptions[other to room.id]?.apply { updatedAt = now; if (other != user.id) unread++ }
        }
        val frame = changed("stream-room-messages", room.id, listOf(messageJson(message, true)))
        sockets.filter { it.user?.id in room.users && "stream-room-messages|${room.id}" in it.subs }.forEach { it.send(frame) }
        notifyRoom(room, "updated")
        return message
    }

    private fun notifyRoom(room: Room, kind: String) {
        sockets.forEach { socket ->
            val userId = socket.user?.id ?: return@forEach
            if (userId in room.users && "stream-notify-user|$userId/rooms-changed" in socket.subs)
                socket.send(changed("stream-notify-user", "$userId/rooms-changed", listOf(kind, roomJson(room, true))))
        }
    }

    private fun changed(collection: String, eventName: String, args: List<Any>) = mapOf(
        "msg" to "changed", "collection" to collection, "id" to "id",
        "fields" to mapOf("eventName" to eventName, "args" to args))

    // ---- JSON (REST times as ISO text, websocket times as {"$date": millis}) ----

    private fun date(ms: Long, ddp: Boolean): Any = if (ddp) mapOf("\$date" to ms) else iso(ms)

    private fun userJson(user: ChatUser) =
        mapOf("_id" to user.id, "id" to user.id, "username" to user.username, "name" to user.name)

    private fun messageJson(m: ChatMessage, ddp: Boolean): Map<String, Any?> {
        val upload = m.file?.let { uploads[it] }
        return mapOf(
            "_id" to m.id, "id" to m.id, "rid" to m.rid, "roomId" to m.rid, "msg" to m.text, "message" to m.text,
            "ts" to date(m.ts, ddp), "_updatedAt" to date(m.ts, ddp), "u" to userJson(m.user),
            "groupable" to false, "parseUrls" to false, "pinned" to false,
            "attachments" to listOfNotNull(upload?.let {
                val link = "/file-upload/${m.file}/${it.part.name}"
                mapOf("title" to it.part.name, "type" to "file", "title_link" to link, "titleLink" to link,
                    "image_url" to link, "image_type" to it.part.type, "title_link_download" to true)
            }))
    }

    private fun roomJson(r: Room, ddp: Boolean): Map<String, Any?> = mapOf(
        "_id" to r.id, "id" to r.id, "fname" to r.fname, "name" to r.fname, "t" to "p", "msgs" to r.msgs,
        "ro" to false, "usersCount" to r.users.size, "customFields" to mapOf("profiles" to r.profiles),
        "u" to userJson(r.creator), "chatUser" to userJson(r.creator),
        "members" to r.users.mapNotNull { users[it] }.map { userJson(it) },
        "ts" to date(r.ts, ddp), "_updatedAt" to date(r.updatedAt, ddp),
        "lm" to date(r.lastMessage?.ts ?: r.ts, ddp), "lastMessage" to r.lastMessage?.let { messageJson(it, ddp) })

    // ---- websocket (DDP) ----

    fun socket(): WebSocketListener = Socket()

    inner class Socket : WebSocketListener() {
        private var webSocket: WebSocket? = null
        var user: ChatUser? = null
        val subs = mutableSetOf<String>()

        fun send(frame: Any) {
            webSocket?.send(gson.toJson(frame))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            this.webSocket = webSocket
            sockets += this
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(lock) { receive(text) }
        }

        private fun receive(text: String) {
            val frame = try {
                JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                // A frame that is not a JSON object is dropped without a reply. A DDP server
                // answers such a frame with an "error" message.
                return
            }
            val id = frame.str("id")
            val params = frame.get("params")?.takeIf { it.isJsonArray }?.asJsonArray
            // Only connect, ping, method and sub are handled. An "unsub" gets no "nosub" reply,
            // and its stream stays in subs until the socket closes; a DDP server answers "nosub"
            // and stops the stream. "connect" gets "connected" whatever version it asks for, while
            // DDP answers "failed" for a version it does not support.
            when (frame.str("msg")) {
                "connect" -> send(mapOf("msg" to "connected", "session" to randomId()))
                // answered, never sent on our own: the app answers a pong with a ping
                "ping" -> send(listOfNotNull("msg" to "pong", id?.let { "id" to it }).toMap())
                "method" -> {
                    val resume = params?.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject?.str("resume")
                    val found = users.values.firstOrNull { resume != null && resume in it.tokens }
                    // Unlike DDP, no "updated" message follows the result of this method call or
                    // of any other.
                    if (frame.str("method") == "login" && found != null) {
                        user = found
                        send(mapOf("msg" to "added", "collection" to "users", "id" to found.id,
                            "fields" to mapOf("username" to found.username)))
                        send(mapOf("msg" to "result", "id" to id, "result" to mapOf("id" to found.id, "token" to resume,
                            "tokenExpires" to mapOf("\$date" to System.currentTimeMillis() + 90L * 24 * 3600 * 1000),
                            "type" to "resume")))
                    } else {
                        send(mapOf("msg" to "result", "id" to id, "error" to mapOf("isClientSafe" to true, "error" to 403,
                            "reason" to "You've been logged out by the server. Please log in again.", "errorType" to "Meteor.Error")))
                    }
                }
                "sub" -> {
                    val name = frame.str("name")
                    val param = params?.firstOrNull()?.takeIf { it.isJsonPrimitive }?.asString
                    val current = user
                    val allowed = current != null && when (name) {
                        "stream-notify-user" -> param == "${current.id}/rooms-changed"
                        "stream-room-messages" -> current.id in rooms[param]?.users.orEmpty()
                        else -> false
                    }
                    if (allowed) {
                        subs += "$name|$param"
                        send(mapOf("msg" to "ready", "subs" to listOf(id)))
                    } else {
                        send(mapOf("msg" to "nosub", "id" to id, "error" to mapOf("error" to "not-allowed", "reason" to "Not allowed")))
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets -= this
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets -= this
        }
    }
}
