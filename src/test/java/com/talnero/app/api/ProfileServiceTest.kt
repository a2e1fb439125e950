package com.talnero.app.api

import app.account.ProfileService
import backend.BackendStandIn
import com.talnero.app.api.requests.CreateProfileRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ProfileService calls whose bodies the service builds itself reach the backend as it reads them. */
@RunWith(RobolectricTestRunner::class)
class ProfileServiceTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun visibilityInviteAndDeviceBodiesMeetTheBackend() {
        val preferences = preferences()
        val api = talneRoApi(preferences)
        signIn(backend, api, preferences, "+447700900006")
        val service = ProfileService(api)
        val profile = service.createProfile(CreateProfileRequest(2)).blockingGet()
        // The member not tied to an account has account id 0. single fails unless exactly one such
        // member exists.
        val partner = profile.members.single { it.account_id == 0 }

        assertEquals(false, service.updateProfileVisibility(profile.id, false).blockingGet().visible)
        assertNotNull(service.sendMemberInvite(partner.id, "partner", "+447700900007").blockingGet().invite)
        assertTrue(service.registerDevice("push-token-1").blockingGet().notificationRegistered)
        assertEquals(listOf(profile.id), service.getProfile().blockingGet().map { it.id })
    }
}
