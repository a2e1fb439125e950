package com.talnero.app.ui

import android.os.Looper
import com.talnero.R
import com.talnero.app.api.startBackend
import com.talnero.app.di.OpenApp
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
}
