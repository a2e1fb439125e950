package com.talnero.app.ui

import android.os.Looper
import com.talnero.R
import com.talnero.app.api.startBackend
import com.talnero.app.di.OpenApp
import android.widget.TextView
import backend.BackendStandIn
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.models.APP_VERSION_CODE
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J01: a fresh start, with no stored session, routes from the start screen to the phone-number screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class StartRouteTest {

    @Test
    fun aFreshStartShowsThePhoneNumberScreen() {
        val backend = startBackend()
        try {
            val activity = Robolectric.buildActivity(DefaultActivity::class.java).setup().get()
            val end = System.currentTimeMillis() + 3_000
            while (activity.navController.currentDestination?.id != R.id.authenticationFragment && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(R.id.authenticationFragment, activity.navController.currentDestination?.id)
        } finally {
            backend.stop()
        }
    }

    /** J52: a minimum version above the app's opens the update-required screen (checked once the session token has expired). */
    @Test
    fun aNewerMinimumVersionOpensTheUpdateRequiredScreen() {
        val backend = startBackend()
        try {
            backend.minimumVersion = APP_VERSION_CODE + 1
            signInAs(backend, "+447700900411")
            preferences().saveTokenExpiration(DateTime.now().minusDays(1).toString())
            val activity = startAndWaitFor(R.id.appUpdateRequiredFragment)
            assertEquals(R.id.appUpdateRequiredFragment, activity.navController.currentDestination?.id)
        } finally {
            backend.stop()
        }
    }

    /** J53: a status document with a title and a message opens the server-down screen showing both. */
    @Test
    fun aStatusWithTitleAndMessageOpensTheServerDownScreen() {
        val backend = startBackend()
        try {
            backend.statusTitle = "Maintenance"
            backend.statusMessage = "Back at 18:00"
            signInAs(backend, "+447700900412")
            val activity = startAndWaitFor(R.id.serverDownFragment)
            assertEquals(R.id.serverDownFragment, activity.navController.currentDestination?.id)
            assertEquals("Maintenance", activity.findViewById<TextView>(R.id.statusTitle).text.toString())
            assertEquals("Back at 18:00", activity.findViewById<TextView>(R.id.statusDescription).text.toString())
        } finally {
            backend.stop()
        }
    }

    private fun signInAs(backend: BackendStandIn, phone: String) {
        val preferences = preferences()
        signIn(backend, talneRoApi(preferences), preferences, phone)
    }

    private fun startAndWaitFor(destination: Int): DefaultActivity {
        val activity = Robolectric.buildActivity(DefaultActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5_000
        while (activity.navController.currentDestination?.id != destination && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }
}
