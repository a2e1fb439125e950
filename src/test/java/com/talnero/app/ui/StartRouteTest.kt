package com.talnero.app.ui

import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J01: the start screen routes by the stored session: none → the phone-number screen; an account
 * without a profile → welcome; a finished profile without agreed rules → the rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class StartRouteTest {

    @Test
    fun theStartRoutesByTheStoredSession() {
        val backend = startBackend()
        try {
            launchApp().waitFor(R.id.authenticationFragment)

            val preferences = preferences()
            signIn(backend, talneRoApi(preferences), preferences, "+447700900401")
            launchApp().waitFor(R.id.welcomeFragment)

            signInWithProfile(backend, "+447700900401", "robin", agreeRules = false)
            // the rules open with their sign-up help on top
            val rules = launchApp().waitFor(R.id.signUpHelpFragmentDialog)
            assertEquals(R.id.rulesFragment, rules.navController.previousBackStackEntry?.destination?.id)
        } finally {
            backend.stop()
        }
    }
}
