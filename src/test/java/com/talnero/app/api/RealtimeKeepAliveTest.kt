/*
 * Stands up a MockWebServer that upgrades to a websocket, sends a ping frame when the app
 * connects, and queues every text frame it receives back. The test only constructs
 * RealtimeChatService on a ChatApi tied to a lifecycle, starts the lifecycle and waits for the
 * pong.
 */
package com.talnero.app.api

import app.remote.realtime.RealtimeChatService
import com.talnero.app.di.modules.NetworkModule
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RealtimeChatService answers the chat server's keep-alive ping with a pong. */
@RunWith(RobolectricTestRunner::class)
class RealtimeKeepAliveTest {

    @Test
    fun aServerPingIsAnsweredWithAPong() {
        val received = LinkedBlockingQueue<String>()
        val server = MockWebServer()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("{\"msg\":\"ping\"}")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                received.add(text)
            }
        }))
        server.start()
        val lifecycle = LifecycleRegistry()
        try {
            ServerConfig.chatWebSocketUrl = server.url("/websocket").toString().replaceFirst("http", "ws")
            // The test only constructs the service; no method is called on it before the pong is
            // expected.
            RealtimeChatService(NetworkModule().provideRealtimeChatApi(lifecycle))
            lifecycle.onNext(Lifecycle.State.Started)

            // poll gives null after 20 seconds without a frame, which fails the comparison.
            assertEquals("{\"msg\":\"pong\"}", received.poll(20, TimeUnit.SECONDS))
        } finally {
            // The lifecycle is destroyed before the server shuts down, so the client closes its
            // socket first.
            lifecycle.onNext(Lifecycle.State.Destroyed)
            server.shutdown()
        }
    }
}
