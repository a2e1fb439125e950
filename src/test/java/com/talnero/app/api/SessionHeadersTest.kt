package com.talnero.app.api

import app.account.AccountRemoteDataSource
import backend.BackendStandIn
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RefreshTokenInterceptor: the session headers, and the refresh of an expired session. */
@RunWith(RobolectricTestRunner::class)
class SessionHeadersTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anExpiredSessionIsRefreshedBeforeTheCall() {
        val preferences = preferences()
        val api = talneRoApi(preferences)
        signIn(backend, api, preferences, "+447700900002")
        val oldToken = preferences.getSessionToken()
        // A date long past makes the stored session count as expired before getAccount runs.
        preferences.saveTokenExpiration("2000-01-01T00:00:00.000Z")

        val account = AccountRemoteDataSource(api).getAccount().blockingGet()

        assertEquals("+447700900002", account.phoneNumber)
        // The refresh stored a new token and an expiry that, by getShouldRefreshAuthToken, is not
        // yet past.
        assertNotEquals(oldToken, preferences.getSessionToken())
        assertTrue(preferences.getShouldRefreshAuthToken())
    }

    @Test
    fun aValidSessionIsSentUnchanged() {
        val preferences = preferences()
        val api = talneRoApi(preferences)
        signIn(backend, api, preferences, "+447700900003")
        val token = preferences.getSessionToken()

        AccountRemoteDataSource(api).getAccount().blockingGet()

        assertEquals(token, preferences.getSessionToken())
    }

    @Test
    fun withoutASessionOnlyTheAppHeadersGoOut() {
        val server = MockWebServer()
        // The endpoint answers with a JSON list of strings, so "44" comes back as the single code.
        server.enqueue(MockResponse().setBody("[\"44\"]"))
        server.start()
        try {
            ServerConfig.apiBaseUrl = server.url("/").toString()
            val codes = talneRoApi(preferences()).getBlockedCountryCode().blockingGet()

            val request = server.takeRequest()
            assertEquals(listOf("44"), codes)
            assertNull(request.getHeader("Open-Session"))
            // The User-Agent has four slash-separated parts: "Android", a number, anything, and
            // then 349.
            assertTrue(request.getHeader("User-Agent")!!.matches(Regex("Android/\\d+/.*/349")))
            assertEquals("application/json", request.getHeader("Accept"))
        } finally {
            server.shutdown()
        }
    }
}
