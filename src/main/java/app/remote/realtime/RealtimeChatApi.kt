/*
 * Defines a Scarlet websocket interface. Each @Send method serializes its message object and
 * writes it to the socket. Each @Receive method exposes an incoming stream as a Flowable, carrying
 * either connection lifecycle events or decoded chat-server responses. RealtimeChatService wraps
 * this interface and builds the message payloads.
 */
package app.remote.realtime

import com.talnero.app.services.scarletwebsocket.data.AuthenticationMessage
import com.talnero.app.services.scarletwebsocket.data.ConnectMessage
import com.talnero.app.services.scarletwebsocket.data.PingMessage
import com.talnero.app.services.scarletwebsocket.data.PongMessage
import com.talnero.app.services.scarletwebsocket.data.Response
import com.talnero.app.services.scarletwebsocket.data.StreamRoomChangesMessage
import com.talnero.app.services.scarletwebsocket.data.StreamRoomMessagesMessage
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

interface RealtimeChatApi {

    @Send
    fun sendAuthentication(authenticationMessage: AuthenticationMessage)

    @Send
    fun sendConnect(connectMessage: ConnectMessage)

    /**
     * The default argument lets callers send a ping with no arguments; sendPong below works the
     * same way.
     */
    @Send
    fun sendPing(pingMessage: PingMessage = PingMessage())

    @Send
    fun sendPong(pongMessage: PongMessage = PongMessage())

    @Send
    fun streamRoomMessages(subscriptionMessage: StreamRoomMessagesMessage)

    @Send
    fun streamRoomChanges(subscriptionMessage: StreamRoomChangesMessage)

    /**
     * Emits connection lifecycle events, not chat data.
     */
    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocket.Event>

    /**
     * Emits every decoded server message, PING and PONG included; RealtimeChatService also
     * subscribes to it.
     */
    @Receive
    fun observeChatServerResponse(): Flowable<Response>
}
