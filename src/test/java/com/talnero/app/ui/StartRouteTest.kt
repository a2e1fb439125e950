package com.talnero.app.ui

import android.widget.TextView
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.models.APP_VERSION_CODE
import com.talnero.app.di.OpenApp
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start screen routes by the stored session: none → the phone-number screen; an account
 * without a profile → welcome; a finished profile without agreed rules → the rules; with agreed
 * rules → the card stack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class StartRouteTest {
    private val backend = startBackend()
    private val preferences by lazy { preferences() }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theStartRoutesByTheStoredSession() {
        launchApp().waitFor(R.id.authenticationFragment)

        signIn(backend, talneRoApi(preferences), preferences, "+447700900401")
        launchApp().waitFor(R.id.welcomeFragment)

        signInWithProfile(backend, "+447700900401", "robin", agreeRules = false)
        // the rules open with their sign-up help on top
        val rules = launchApp().waitFor(R.id.signUpHelpFragmentDialog)
        assertEquals(R.id.rulesFragment, rules.navController.previousBackStackEntry?.destination?.id)

        signInWithProfile(backend, "+447700900401", "robin2", agreeRules = true)
        launchApp().waitFor(R.id.cardViewFragment)
    }

    /** A minimum version above the app's opens the update-required screen (checked once the session token has expired). */
    @Test
    fun aNewerMinimumVersionOpensTheUpdateRequiredScreen() {
        backend.minimumVersion = APP_VERSION_CODE + 1
        signIn(backend, talneRoApi(preferences), preferences, "+447700900411")
        preferences.saveTokenExpiration(DateTime.now().minusDays(1).toString())
        launchApp().waitFor(R.id.appUpdateRequiredFragment)
    }

    /**
     * A status document with a title and a message opens the server-down screen showing both.
     * The check runs as DefaultActivity is created; here it is created again once the start route
     * has settled, so the two answers can't reach the screen in one turn.
     */
    @Test
    fun aStatusWithTitleAndMessageOpensTheServerDownScreen() {
        signIn(backend, talneRoApi(preferences), preferences, "+447700900412")
        val app = Robolectric.buildActivity(DefaultActivity::class.java).setup()
        app.get().waitFor(R.id.welcomeFragment)
        backend.statusTitle = "Maintenance"
        backend.statusMessage = "Back at 18:00"
        val activity = app.recreate().get().waitFor(R.id.serverDownFragment)
        assertEquals("Maintenance", activity.findViewById<TextView>(R.id.statusTitle).text.toString())
        assertEquals("Back at 18:00", activity.findViewById<TextView>(R.id.statusDescription).text.toString())
    }
}
