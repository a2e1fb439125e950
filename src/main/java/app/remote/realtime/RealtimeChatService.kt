/*
 * Builds chat-server messages for authentication and for room-change and room-message
 * subscriptions, sends them through RealtimeChatApi, and passes the socket's event and response
 * streams through unchanged. On construction it subscribes once to server responses and answers
 * each PING with a PONG. Keep-alive replies therefore need no caller action while the instance
 * exists. CheckResult is suppressed because the Disposable from that subscription is not kept.
 */
package app.remote.realtime

import android.annotation.SuppressLint
import android.util.Log
import com.talnero.app.di.OpenApp
import com.talnero.app.services.scarletwebsocket.data.AuthenticationMessage
import com.talnero.app.services.scarletwebsocket.data.ConnectMessage
import com.talnero.app.services.scarletwebsocket.data.MessageType
import com.talnero.app.services.scarletwebsocket.data.Param
import com.talnero.app.services.scarletwebsocket.data.Response
import com.talnero.app.services.scarletwebsocket.data.StreamRoomChangesMessage
import com.talnero.app.services.scarletwebsocket.data.StreamRoomMessagesMessage
import com.talnero.app.services.scarletwebsocket.data.messageType
import com.tinder.scarlet.WebSocket
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import javax.inject.Inject

@SuppressLint("CheckResult")
class RealtimeChatService @Inject constructor(
    private val realTimeChatApi: RealtimeChatApi
) : RealtimeChatServiceInterface {
    /**
     * The token goes in as the only Param of the params list.
     */
    override fun sendAuthentication(token: String) {
        realTimeChatApi.sendAuthentication(
            AuthenticationMessage(
                params = listOf(Param(token))
            )
        )
    }

    /**
     * Subscribes to the event named chatId plus "/rooms-changed"; for example, chatId "abc" gives
     * "abc/rooms-changed". The second param is false.
     */
    override fun streamRoomChanges(chatId: String) {
        realTimeChatApi.streamRoomChanges(
            StreamRoomChangesMessage(
                params = listOf(chatId + "/rooms-changed", false)
            )
        )
    }

    /**
     * The params are the bare room id followed by false, with no suffix added, unlike in
     * streamRoomChanges.
     */
    override fun streamRoomMessages(roomId: String) {
        realTimeChatApi.streamRoomMessages(
            StreamRoomMessagesMessage(
                params = listOf(roomId, false)
            )
        )
    }

    override fun observeWebSocketEvent(): Flowable<WebSocket.Event> = realTimeChatApi.observeWebSocketEvent()

    override fun observeChatServerResponse(): Flowable<Response> = realTimeChatApi.observeChatServerResponse()

    override fun sendConnect(connect: ConnectMessage) = realTimeChatApi.sendConnect(connect)

    init {
        // Replies to a server PING with a PONG; a PONG is only logged
        realTimeChatApi.observeChatServerResponse().subscribe(object : Consumer<Response> {
            override fun accept(serverResponse: Response?) {
                // Responses whose type is neither PING nor PONG reach the empty else branch and
                // are ignored.
                when (serverResponse!!.messageType()) {
                    MessageType.PING -> {
                        Log.i("mRealtimeChatService",
                            "Sending Pong: User Authenticated: ${OpenApp.isUserAuthenticated()}")
                        // Sends the default PongMessage().
                        realTimeChatApi.sendPong()
                    }
                    MessageType.PONG -> {
                        Log.i("mRealtimeChatService",
                            "Received Pong: User Authenticated: ${OpenApp.isUserAuthenticated()}")
                    }
                    else -> {}
                }
            }
        })
    }
}
