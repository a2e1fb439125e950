/*
 * Points the API at a MockWebServer that answers deleteAccount first with 204 and then with an
 * empty JSON object. The test checks that only the 204 fails, with NoContentException, and that
 * BaseViewModel turns that exception into the DELETED code.
 */
package com.talnero.app.api

import com.talnero.app.api.interceptors.NoContentException
import com.talnero.app.api.models.ErrorBody
import com.talnero.app.ui.base.BaseViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** NoContentInterceptor turns a 204 answer into NoContentException; other answers pass. */
@RunWith(RobolectricTestRunner::class)
class NoContentTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // This is set before the test builds the API, so every call goes to this server.
        ServerConfig.apiBaseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aNoContentAnswerFailsWithNoContentException() {
        server.enqueue(MockResponse().setResponseCode(204))
        // Answers are served in order: the first call gets 204 and the second gets "{}".
        server.enqueue(MockResponse().setBody("{}"))
        val api = talneRoApi(preferences())

        val error = api.deleteAccount().test().await().errors().single()
        api.deleteAccount().test().await().assertNoErrors()

        assertTrue(error is NoContentException)
        // the view models take it as a deletion
        var shown: ErrorBody? = null
        object : BaseViewModel() {}.handleError(error) { shown = it }
        assertEquals("DELETED", shown!!.code)
    }
}
