package com.talnero.app.api

import androidx.test.core.app.ApplicationProvider
import app.account.ChatService
import app.account.ProfileService
import app.remote.realtime.RealtimeChatApi
import backend.BackendStandIn
import com.talnero.app.api.interceptors.ChatAuthInterceptor
import com.talnero.app.api.requests.CreateProfileRequest
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Member
import com.talnero.app.di.modules.NetworkModule
import com.talnero.app.services.scarletwebsocket.data.AuthenticationMessage
import com.talnero.app.services.scarletwebsocket.data.ConnectMessage
import com.talnero.app.services.scarletwebsocket.data.Param
import com.talnero.app.services.scarletwebsocket.data.MessageType
import com.talnero.app.services.scarletwebsocket.data.Response
import com.talnero.app.services.scarletwebsocket.data.ResultType
import com.talnero.app.services.scarletwebsocket.data.authResult
import com.talnero.app.services.scarletwebsocket.data.messageType
import com.talnero.app.services.scarletwebsocket.data.resultType
import com.talnero.app.services.scarletwebsocket.data.valid
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** The chat server: ChatApi with the member's chat credentials, and the login over the websocket. */
@RunWith(RobolectricTestRunner::class)
class ChatServerTest {
    private lateinit var backend: BackendStandIn
    private lateinit var member: Member
    private val preferences by lazy { preferences() }

    @Before
    fun setUp() {
        backend = startBackend()
        val api = talneRoApi(preferences)
        signIn(backend, api, preferences, "+447700900004")
        val profile = ProfileService(api).createProfile(CreateProfileRequest(1)).blockingGet()
        // This member carries the chatToken that login uses and the credentials that the
        // interceptor sends.
        member = profile.members.first()
        preferences.saveCurrentProfileId(profile.id)
    }

    @After
    fun tearDown() = backend.stop()

    /** Local storage holding only the account owner member; the interceptor reads nothing else. */
    private fun storageWith(owner: Member?) = Proxy.newProxyInstance(
        LocalStorageManagerInterface::class.java.classLoader, arrayOf(LocalStorageManagerInterface::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getAccount" -> com.talnero.app.data.database.entities.Account(id = owner?.account_id ?: 0)
            "getAccountOwnerMember" -> owner
            else -> null
        }
    } as LocalStorageManagerInterface

    /**
     * Each call builds a fresh ChatApi. Its interceptor reads the session from preferences and the
     * member from storageWith(owner).
     */
    private fun chatApi(owner: Member?) = NetworkModule().provideChatApi(
        ApplicationProvider.getApplicationContext(), ChatAuthInterceptor(preferences, storageWith(owner))
    )

    @Test
    fun chatCallsCarryTheMembersChatCredentials() {
        val rooms = chatApi(member).getRooms("2000-01-01T00:00:00.000Z").blockingGet()
        assertTrue(rooms.update.isEmpty())

        // without the member's credentials the chat server refuses the call
        val refused = chatApi(null).getRooms("2000-01-01T00:00:00.000Z").test().await().errors().single()
        // The refusal surfaces as Retrofit's HttpException, which carries the HTTP status.
        assertEquals(401, (refused as HttpException).code())
    }

    @Test
    fun aNewChatIsFetchedAsItsRoom() {
        val chats = ChatService(talneRoApi(preferences), chatApi(member), storageWith(member))
        val profileId = preferences.getCurrentProfileId()!!

        val created = chats.createSupportChat(profileId).blockingGet()
        val room = chats.getChatRoom(created.group_id).blockingGet()

        assertEquals(created.group_id, room.id)
        // The room's fname is built from the profile id; for example, profile 12 gives
        // "_12_support_".
        assertEquals("_${profileId}_support_", room.fname)
    }

    /** Connects over the app's websocket and logs in with [token]; gives the server's result frame. */
    private fun login(token: String): Response {
        val lifecycle = LifecycleRegistry()
        val realtime: RealtimeChatApi = NetworkModule().provideRealtimeChatApi(lifecycle)
        val connected = CountDownLatch(1)
        // toFuture subscribes here, before the lifecycle starts, so the CONNECTED frame cannot
        // arrive before anyone listens.
        val answers = realtime.observeChatServerResponse()
            .doOnNext {
                // Authentication goes out only after the server confirms the connection. The
                // filter then drops CONNECTED frames, and the first RESULT frame ends the stream.
                if (it.messageType() == MessageType.CONNECTED) {
                    connected.countDown()
                    realtime.sendAuthentication(AuthenticationMessage(params = listOf(Param(token))))
                }
            }
            .filter { it.messageType() == MessageType.RESULT }
            .firstOrError()
            .timeout(10, TimeUnit.SECONDS)
            .toFuture()
        // the socket opens once the app is in the foreground; Scarlet drops a message sent before
        // its connection counts as open, so connect is repeated until the server answers
        lifecycle.onNext(Lifecycle.State.Started)
        try {
            var tries = 0
            // Each round waits 200 ms, and tries++ < 50 allows at most 50 connect messages, about
            // 10 s in all. After that, answers.get() fails through the 10-second timeout if no
            // result frame came.
            while (!connected.await(200, TimeUnit.MILLISECONDS) && tries++ < 50) realtime.sendConnect(ConnectMessage())
            return answers.get()
        } finally {
            // Destroyed closes the connection even when get() throws, so no socket outlives the
            // test.
            lifecycle.onNext(Lifecycle.State.Destroyed)
        }
    }

    @Test
    fun theRealtimeChannelLogsInWithTheChatToken() {
        val result = login(member.chatToken!!)

        assertEquals(ResultType.AUTHENTICATION, result.resultType())
        assertTrue(result.authResult().valid())
    }

    @Test
    fun aRefusedLoginIsNotValid() {
        // An unknown token still gets a result frame, just one not marked valid. A missing frame
        // would fail inside login instead.
        assertFalse(login("not-a-token").authResult().valid())
    }
}
