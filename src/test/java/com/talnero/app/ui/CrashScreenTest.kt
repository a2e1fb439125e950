/*
 * Exercises the crash screen under Robolectric. The first test builds the error activity directly
 * and drives its buttons. It feeds the feedback screen's result back through the activity shadow
 * and reads the toast. The second test installs the crash library's handler, calls it by hand
 * under a security manager that turns process exit into an exception, and checks that the crash
 * screen was started with the stack trace.
 */
package com.talnero.app.ui

import android.app.Activity
import android.content.Intent
import android.widget.Button
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.bugfender.sdk.ui.FeedbackActivity
import com.talnero.R
import com.talnero.app.di.OpenApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The crash screen's "send report" opens the feedback screen and tells how it
 * ended; "restart" starts the app again on a fresh task. An uncaught exception opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class CrashScreenTest {

    @Test
    fun sendReportShowsTheFeedbackOutcomeAndRestartStartsOver() {
        val activity = Robolectric.buildActivity(DefaultErrorHandlingActivity::class.java).setup().get()
        val screen = shadowOf(activity)

        activity.findViewById<Button>(R.id.btnSendReports).performClick()
        // Send report must start the feedback activity for a result; the shadow records that
        // request.
        val feedback = screen.nextStartedActivityForResult
        assertEquals(FeedbackActivity::class.java.name, feedback.intent.component!!.className)
        // RESULT_OK with an empty intent is enough for the success toast.
        screen.receiveResult(feedback.intent, Activity.RESULT_OK, Intent())
        assertEquals("Feedback sent", ShadowToast.getTextOfLatestToast())

        activity.findViewById<Button>(R.id.btnSendReports).performClick()
        // The cancel path receives null data and must still show its toast.
        screen.receiveResult(screen.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Feedback cancelled", ShadowToast.getTextOfLatestToast())

        activity.findViewById<Button>(R.id.btnRestartApp).performClick()
        val restart = screen.nextStartedActivity
        assertEquals(DefaultActivity::class.java.name, restart.component!!.className)
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK, so the crashed task is cleared.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUncaughtExceptionOpensTheCrashScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Saved so the finally block restores whatever handler was there before.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // the handler stays installed in this JVM for the first test's application: install it anew
        Thread.setDefaultUncaughtExceptionHandler(null)
        CustomActivityOnCrash.install(app)
        // after opening the screen the handler ends the process; here that ends in a SecurityException
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check is allowed, so only exit is blocked.
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            // The handler is called directly on the test thread instead of throwing, so the test
            // keeps control.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
            // Reached only if the handler returns without trying to exit.
            fail("the handler ends the process")
        } catch (expected: SecurityException) {
        } finally {
            // Both global settings are restored whether or not the handler threw.
            System.setSecurityManager(null)
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        // The crash screen is started on the application, not on an activity.
        val crash = shadowOf(app).nextStartedActivity
        assertEquals(DefaultErrorHandlingActivity::class.java.name, crash.component!!.className)
        // The crash intent carries the stack trace, so the exception's message can be read back
        // from it.
        assertTrue(CustomActivityOnCrash.getStackTraceFromIntent(crash)!!.contains("boom"))
    }
}
