package com.talnero.app.api

import app.account.AccountRemoteDataSource
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun signingInGivesASessionThatOpensTheAccount() {
        val preferences = preferences()
        // The api is built on the same preferences that signIn saves the token into.
        val api = talneRoApi(preferences)

        val response = signIn(backend, api, preferences, "+447700900001")

        assertNotNull(preferences.getSessionToken())
        assertEquals("+447700900001", response.account!!.phoneNumber)
        // the stored session goes out with the next call
        assertEquals("+447700900001", AccountRemoteDataSource(api).getAccount().blockingGet().phoneNumber)
    }
}
