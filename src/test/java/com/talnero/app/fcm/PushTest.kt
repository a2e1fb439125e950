package com.talnero.app.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import com.talnero.app.fcm.notification.RemoteMessageHandler
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The push token reaches the stand-in's registries, and a refused upload ends in the chat
 * error handling; pushes handed to the messaging service
 * show their notification, and tapping it routes the running app to the push's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class PushTest {

    /**
     * Reflection sets the static field named instance to null, which is why the receiver passed to
     * set is null.
     */
    @Before
    fun freshHandler() {
        // the handler is one per process; each test has its own application and preferences
        RemoteMessageHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aSignedInUsersTokenReachesTheDeviceAndChatRegistriesAndARefusedOneEndsThere() {
        val backend = startBackend()
        try {
            signInWithProfile(backend, PHONE, "robin", agreeRules = false)
            val app = Robolectric.buildActivity(DefaultActivity::class.java).setup()
            // The token comes from the instance-id task's result, which the test expects to be
            // already complete.
            val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
            assertTrue(waitUntil { backend.hasPushToken(PHONE, token) })

            // a new token from Firebase is uploaded when the app returns
            Robolectric.buildService(OpenFirebaseMessagingService::class.java).create().get().onNewToken("new-device-token")
            app.pause().resume()
            assertTrue(waitUntil { backend.hasPushToken(PHONE, "new-device-token") })

            // once the session is revoked at the stand-in (a sign-out elsewhere), an upload is
            // refused: it asks for a fresh chat token (refused as well) and ends there, with no
            // crash (which the main thread's uncaught-exception handler would get)
            val crashes = mutableListOf<Throwable>()
            // Only the current thread's handler is replaced, so any exception the app throws on
            // this thread lands in crashes instead of ending the test.
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
            talneRoApi(preferences()).logOut().blockingGet()
            Robolectric.buildService(OpenFirebaseMessagingService::class.java).create().get().onNewToken("refused-token")
            app.pause().resume()
            // The refusal is detected through the app's log: a message under this tag starting
            // with resetAuthenticationChatToken shows the chat-token reset was attempted.
            assertTrue(waitUntil { ShadowLog.getLogsForTag("mRealtimeAuthentication").any { it.msg.startsWith("resetAuthenticationChatToken") } })
            assertFalse(backend.hasPushToken(PHONE, "refused-token"))
            // The app stays on the same screen it started on, so the refusal did not navigate
            // anywhere.
            app.get().waitFor(R.id.signUpHelpFragmentDialog)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Clearing the handler leaves later exceptions to the thread group and the default
            // handler.
            Thread.currentThread().uncaughtExceptionHandler = null
            backend.stop()
        }
    }

    @Test
    fun aChatMessagePushShowsTheSenderAndTextAndOpensThatChat() {
        val backend = startBackend()
        try {
            val robin = signInWithProfile(backend, PHONE, "robin", agreeRules = false)
            // A support chat for robin gives a real room id for the push to point at.
            val room = talneRoApi(preferences()).createSupportChat(robin).blockingGet().group_id
            val app = Robolectric.buildActivity(DefaultActivity::class.java).setup()
            app.get().waitFor(R.id.signUpHelpFragmentDialog)

            // The ejson's rid is the room the tap must open.
            receive("title" to "#open team", "message" to "Welcome, Robin",
                "ejson" to """{"rid":"$room","name":"_${robin}_support_","sender":{"_id":"openadmin","username":"openadmin"},"notificationType":"message"}""")
            val shown = notifications().single().extras
            assertEquals("#open team", shown.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("Welcome, Robin", shown.getCharSequence(Notification.EXTRA_TEXT).toString())
            tap(app)
            // The opened chat screen receives the room id as its groupId argument.
            assertEquals(room, app.get().waitFor(R.id.chatFragment).navController.currentBackStackEntry?.arguments?.getString("groupId"))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun matchSparkAndInvitePushesShowTheirTextAndRouteToTheirScreens() {
        val backend = startBackend()
        try {
            // Sam is seeded under a second phone number so the push can name a profile other than
            // robin's.
            val sam = backend.seedProfile("+447700900502", "sam")
            val robin = signInWithProfile(backend, PHONE, "robin", agreeRules = false)
            val app = Robolectric.buildActivity(DefaultActivity::class.java).setup()
            app.get().waitFor(R.id.signUpHelpFragmentDialog)

            // A spark push sends sam as profile_id and robin as receiving_profile_id.
            receive("type" to "spark", "twi_body" to "Sam sparked you", "profile_id" to "$sam", "receiving_profile_id" to "$robin")
            assertEquals("Sam sparked you", shownText())
            tap(app)
            // Tapping a spark leaves the app on the sign-up help dialog.
            app.get().waitFor(R.id.signUpHelpFragmentDialog)

            receive("type" to "match", "twi_body" to "You matched with Sam", "profile_id" to "$sam", "receiving_profile_id" to "$robin")
            // shownText uses single(), so this holds only if the spark's notification is no longer
            // listed.
            assertEquals("You matched with Sam", shownText())
            tap(app)
            app.get().waitFor(R.id.matchedProfileDialogFragment)

            // An invite push carries no profile ids, yet its tap still opens the share-profile
            // screen.
            receive("type" to "invite", "twi_body" to "Sam invited you to a partnered profile")
            assertEquals("Sam invited you to a partnered profile", shownText())
            tap(app)
            app.get().waitFor(R.id.shareProfileFragment)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aPushWhileSignedOutShowsNothing() {
        // No backend runs and no user is signed in, so the push must be dropped without posting
        // anything.
        receive("type" to "match", "twi_body" to "You matched with Sam", "profile_id" to "2", "receiving_profile_id" to "1")
        assertTrue(notifications().isEmpty())
    }

    /** Hands the messaging service a push as the host delivers it. */
    private fun receive(vararg data: Pair<String, String>) {
        // A fresh service per push, created through Robolectric so its lifecycle runs as on a
        // device.
        val service = Robolectric.buildService(OpenFirebaseMessagingService::class.java).create().get()
        // Only a data map is set, so the service must build the notification itself from the keys.
        service.onMessageReceived(RemoteMessage.Builder("talnero@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    private fun notifications(): List<Notification> {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // The shadow lists every notification currently posted to the manager.
        return shadowOf(manager).allNotifications
    }

    private fun shownText() = notifications().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** Taps the shown notification: its intent reaches the running app. */
    private fun tap(app: ActivityController<DefaultActivity>) {
        // The saved intent of the notification's pending intent is delivered to the running
        // activity as a new intent, rather than the pending intent being fired.
        app.newIntent(shadowOf(notifications().single().contentIntent).savedIntent)
    }

    private companion object {
        /**
         * Phone number signed in by the tests that use a backend; sam is seeded under a different
         * number.
         */
        const val PHONE = "+447700900501"
    }
}
