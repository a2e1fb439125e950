/*
 * Stand-in for the servers the app talks to, which can't run here: its REST backend
 * (com.talnero.app.api.TalneRoApi and RefreshTokenApi, see RestBackend.kt) and its chat server
 * (the REST calls of com.talnero.app.api.ChatApi and the DDP websocket of
 * app.remote.realtime.RealtimeChatApi, see ChatServer.kt). One okhttp3 MockWebServer on localhost
 * serves both, with all state in memory: every answer is computed from what the app sent before.
 * SMS codes are only printed (and readable through lastSmsCode); purchases stay unpaid unless the
 * billing stand-in holds them (a test's own BillingClient.recordPurchase) or a test calls
 * grantSubscription or grantSparks.
 *
 * Run: mvn -B test-compile exec:java -Dbackend.port=8080
 * Settings (system properties): backend.port, backend.blockedCountries (dial codes without "+",
 * comma separated), backend.minimumVersion, backend.statusTitle, backend.statusMessage.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendStandIn {
    var blockedCountryCodes: List<String> =
        System.getProperty("backend.blockedCountries", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
    var minimumVersion: Int = System.getProperty("backend.minimumVersion", "0").toInt()
    var statusTitle: String = System.getProperty("backend.statusTitle", "")
    var statusMessage: String = System.getProperty("backend.statusMessage", "")

    private val lock = Any()
    private val chat = ChatServer(lock)
    private val rest = RestBackend(chat, this)
    private var server: MockWebServer? = null

    fun start(port: Int = 0): BackendStandIn {
        // one log line per request would drown the tests' output
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        s.start(InetAddress.getByName("localhost"), port)
        server = s
        return this
    }

    /** Test-only: the profiles [first] and [second] like each other, so they are matched. */
    fun match(first: Int, second: Int) = synchronized(lock) { rest.match(first, second) }

    fun stop() {
        server?.shutdown()
        server = null
    }

    val port: Int get() = server!!.port

    /** http URL of [path] on the stand-in; the websocket is at "/websocket" (ws://). */
    fun url(path: String = "/"): String = server!!.url(path).toString()

    /** Test-only: whether [token] is registered for [phoneNumber] as its device and for its chat user (push.token). */
    fun hasPushToken(phoneNumber: String, token: String) = synchronized(lock) { rest.hasPushToken(phoneNumber, token) }

    /** Test-only: the streams that open chat sockets listen to, each "name|param" ("stream-room-messages|<room id>"). */
    fun chatStreams(): Set<String> = synchronized(lock) { chat.streams() }

    /** The last code "sent" by SMS to [phoneNumber] (E.164, e.g. "+447700900001"). */
    fun lastSmsCode(phoneNumber: String): String? = synchronized(lock) { rest.lastCodes[phoneNumber] }

    /** Test-only: marks the account of [phoneNumber] as a paying member. */
    fun grantSubscription(phoneNumber: String) = synchronized(lock) { rest.accountOf(phoneNumber).subscribed = true }

    /** Test-only: adds [sparks] to the account of [phoneNumber]. */
    fun grantSparks(phoneNumber: String, sparks: Int) = synchronized(lock) { rest.accountOf(phoneNumber).sparks += sparks }

    /** The reports the account of [phoneNumber] sent, each "reason\nadditional information". */
    fun reportsBy(phoneNumber: String): List<String> = synchronized(lock) { rest.reportsBy(phoneNumber) }

    /** Test-only: a finished, complete, visible solo profile (partnered with [members] = 2) of [phoneNumber] named [username]; returns its id. */
    fun seedProfile(phoneNumber: String, username: String, agreeRules: Boolean = true, members: Int = 1): Int =
        synchronized(lock) { rest.seedProfile(phoneNumber, username, agreeRules, members) }

    private fun handle(request: RecordedRequest): MockResponse = synchronized(lock) {
        val c = Call(request)
        try {
            when (c.segments.firstOrNull()) {
                "websocket" -> MockResponse().withWebSocketUpgrade(chat.socket())
                "api" -> chat.rest(c)
                "file-upload" -> chat.file(c)
                else -> rest.handle(c)
            }
        } catch (e: ApiError) {
            error(c, e)
        } catch (e: RuntimeException) {
            // a field of the wrong JSON type, e.g. a string where a number belongs
            error(c, ApiError(400, "BAD_REQUEST", "The request does not fit: $e"))
        }
    }

    private fun error(c: Call, e: ApiError): MockResponse =
        if (c.segments.firstOrNull() == "api" || c.segments.firstOrNull() == "file-upload")
            json(e.status, mapOf("success" to false, "error" to e.message))
        else
            json(e.status, mapOf("code" to e.code, "message" to e.message, "validation" to validation(e.validation)))

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val port = (args.firstOrNull() ?: System.getProperty("backend.port", "8080")).toInt()
            val backend = BackendStandIn().start(port)
            Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
            println("Backend stand-in: REST and chat on ${backend.url()}, websocket on ${backend.url("/websocket").replace("http", "ws")}")
            Thread.currentThread().join()
        }
    }
}

/** An error answer: an ErrorBody for the backend, {success:false, error} for the chat server. */
internal class ApiError(
    val status: Int,
    val code: String,
    message: String,
    val validation: Map<String, Any> = emptyMap()
) : Exception(message)

/** Every key of the app's ErrorBody.validation, so none reads as null. */
internal fun validation(errors: Map<String, Any>): Map<String, Any> = mapOf(
    "displayNameError" to "", "dobErrors" to emptyList<String>(), "orientationError" to "",
    "genderError" to "", "fmxErrors" to emptyList<String>(), "usernameError" to emptyList<String>(),
    "pronounsError" to emptyList<String>(), "phoneNumberError" to emptyList<String>(),
    "reasonError" to emptyList<String>()
) + errors

internal val gson = Gson()
private val random = SecureRandom()

internal fun randomId(length: Int = 17): String {
    val chars = "23456789ABCDEFGHJKLMNPQRSTWXYZabcdefghijkmnopqrstuvwxyz"
    return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
}

internal fun randomCode(): String = (1..6).map { random.nextInt(10) }.joinToString("")

internal fun iso(ms: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

/** The epoch millis of an ISO time, or 0 when [text] is none (the app sometimes sends other values). */
internal fun parseIso(text: String?): Long = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text ?: "")?.time ?: 0L
} catch (e: Exception) {
    0L
}

internal fun json(status: Int, body: Any?): MockResponse = MockResponse().setResponseCode(status)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.array(key: String): JsonArray? = get(key)?.takeIf { it.isJsonArray }?.asJsonArray

internal fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

internal class FilePart(val bytes: ByteArray, val type: String, val name: String)

/** One request, its body read once. */
internal class Call(val request: RecordedRequest) {
    val method: String = request.method ?: "GET"
    val url: HttpUrl = request.requestUrl ?: "http://localhost/".toHttpUrl()
    val segments: List<String> = url.pathSegments.filter { it.isNotEmpty() }
    val bytes: ByteArray = request.body.readByteArray()
    val origin: String get() = "http://" + (request.getHeader("Host") ?: "${url.host}:${url.port}")

    val json: JsonElement? by lazy {
        val text = String(bytes, Charsets.UTF_8)
        if (text.isBlank()) null else try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            throw ApiError(400, "BAD_REQUEST", "The body is not JSON")
        }
    }
    val body: JsonObject get() = json?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    fun header(name: String): String? = request.getHeader(name)
    fun query(name: String): String? = url.queryParameter(name)
    fun str(vararg keys: String): String? = keys.firstNotNullOfOrNull { body.str(it) }

    /** A body that is a JSON list, or the one list inside an object. */
    fun arrayBody(): JsonArray? = json?.takeIf { it.isJsonArray }?.asJsonArray
        ?: body.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray

    /** The multipart part named "file". */
    fun filePart(): FilePart? {
        val boundary = header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return null
        MultipartReader(Buffer().write(bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: return null
                val disposition = part.headers["Content-Disposition"] ?: ""
                val data = part.body.readByteArray()
                if (disposition.contains("name=\"file\"")) {
                    val name = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: "file"
                    return FilePart(data, part.headers["Content-Type"] ?: "application/octet-stream", name)
                }
            }
        }
    }
}
