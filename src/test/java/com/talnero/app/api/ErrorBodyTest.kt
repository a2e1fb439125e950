package com.talnero.app.api

import app.account.AuthRemoteDataSource
import app.account.VerifyAccountRemoteImpl
import backend.BackendStandIn
import com.talnero.app.api.models.ErrorBody
import com.talnero.app.api.models.getPhoneInviteError
import com.talnero.app.api.requests.AuthenticationRequest
import com.talnero.app.api.requests.VerifyAccountRequest
import com.talnero.app.ui.base.BaseViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A failed call reaches the view model as the ErrorBody it shows (BaseViewModel.handleError). */
@RunWith(RobolectricTestRunner::class)
class ErrorBodyTest {
    private lateinit var backend: BackendStandIn
    /**
     * This empty anonymous subclass means handleError runs exactly as the base class defines it.
     */
    private val viewModel = object : BaseViewModel() {}

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    private fun shown(error: Throwable): ErrorBody? {
        var body: ErrorBody? = null
        // The callback stores the body. If handleError never calls back, shown gives null and the
        // test's !! fails.
        viewModel.handleError(error) { body = it }
        return body
    }

    @Test
    fun theBackendsErrorBodyIsWhatTheViewModelShows() {
        val api = talneRoApi(preferences())
        val login = AuthRemoteDataSource(api).authenticate(AuthenticationRequest("+447700900005")).blockingGet()
        // The login token comes from a real authenticate call, so only the code is wrong.
        val wrongCode = VerifyAccountRemoteImpl(api)
            .verifyAccount(VerifyAccountRequest(code = "000000x", login_token = login.login_token))
            .test().await().errors().single()
        // The backend rejects "12" at authenticate, before any code is sent.
        val badNumber = AuthRemoteDataSource(api).authenticate(AuthenticationRequest("12"))
            .test().await().errors().single()

        assertEquals("The code is not correct", shown(wrongCode)!!.message)
        assertEquals("Invalid phone number", shown(badNumber)!!.getPhoneInviteError())
    }

    @Test
    fun anHtmlErrorPageIsShownAsTheServerError() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(502).setBody("<html><body>Bad gateway</body></html>"))
        server.start()
        try {
            // This overrides the base URL that startBackend set, so the call reaches the mock
            // server. The backend stays up and tearDown still stops it.
            ServerConfig.apiBaseUrl = server.url("/").toString()
            val error = talneRoApi(preferences()).getAccount().test().await().errors().single()

            // With no JSON body to read, the HTTP status becomes the shown code, as text.
            assertEquals("502", shown(error)!!.code)
        } finally {
            server.shutdown()
        }
    }
}
