package app.remote.realtime

import com.talnero.app.services.scarletwebsocket.data.ConnectMessage
import com.talnero.app.services.scarletwebsocket.data.Response
import com.tinder.scarlet.WebSocket
import io.reactivex.Flowable

/**
 * The chat server's realtime channel. RealtimeChatService implements the send and observe members;
 * the names the view models call (connect, authenticate, streamRoom, subscribeToRoom,
 * connectionEvents, messages) are the same operations.
 */
interface RealtimeChatServiceInterface {
    fun sendConnect(connect: ConnectMessage)

    /** Logs in with the member's chat token. */
    fun sendAuthentication(token: String)

    /** Subscribes to the room list changes of the chat user chatId. */
    fun streamRoomChanges(chatId: String)

    /** Subscribes to the messages of one room. */
    fun streamRoomMessages(roomId: String)

    fun observeWebSocketEvent(): Flowable<WebSocket.Event>

    fun observeChatServerResponse(): Flowable<Response>

    fun connect() = sendConnect(ConnectMessage())

    fun authenticate(token: String) = sendAuthentication(token)

    fun subscribeToRoom(chatId: String) = streamRoomChanges(chatId)

    fun streamRoom(roomId: String) = streamRoomMessages(roomId)

    fun connectionEvents(): Flowable<WebSocket.Event> = observeWebSocketEvent()

    fun messages(): Flowable<Response> = observeChatServerResponse()
}
