/*
 * Drives AppReviewManager through a real AlertDialog shown on a Robolectric activity, with the
 * review state kept in PreferenceManager. prompt() shows the dialog and takes the newest one
 * Robolectric recorded. Each test clicks a button and then idles the main looper, so work posted
 * by the click runs before the assertions.
 */
package app.review

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.preference.PreferenceManager
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.analytics.AnalyticsTracker
import com.talnero.app.data.models.Review
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Once a message was sent and one received, the rate prompt is due; "rate" opens
 * the store listing and the prompt is not due again; "later" puts it off.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {
    private val prefs = PreferenceManager(ApplicationProvider.getApplicationContext())
    private val reviews = AppReviewManager(AnalyticsManager(AnalyticsTracker { null }), prefs)

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun prompt(): AlertDialog {
        reviews.show(activity)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun rateOpensTheStoreListing() {
        // These two calls together are what make the prompt due.
        reviews.setMessageSent()
        reviews.registerChatActivity()
        assertTrue(prefs.shouldShowReview())

        val dialog = prompt()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity is the intent that the click started from this activity.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.talnero", store.dataString)
        assertFalse(prefs.shouldShowReview())
    }

    @Test
    fun laterPutsThePromptOffForADay() {
        prefs.saveReviewInfo(Review(messageSent = true, messageReceived = true))
        prompt().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.shouldShowReview())

        // Moving the stored time back two days (2 × 24 × 3600 × 1000 = 172,800,000 ms) ends the
        // delay, so the prompt is due again.
        prefs.saveReviewInfo(prefs.getReview().also { it.time -= 2 * 24 * 3600 * 1000L })
        assertTrue(prefs.shouldShowReview())
    }
}
