/*
 * Each test starts from a freshly started backend with a signed-in profile and an empty feed, and
 * sits on the own-profile overview. It clicks through the overview's buttons, intercepts started
 * activities and dialogs with Robolectric shadows, and simulates device location and notification
 * settings. Results are checked on the backend through a fresh talneRoApi on the stored
 * preferences. click pauses after each tap, and typingPause idles the main looper, so the app's
 * delayed work has run before the next step. Some tests call launchApp again on purpose to check
 * what a new start of the app shows.
 */
package com.talnero.app.ui.settings

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendStandIn
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.custom.DelayAutoCompleteTextView
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.tapTab
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.shadows.ShadowToast

/** The own-profile overview and the screens and actions it leads to, as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class SettingsTest {

    private lateinit var backend: BackendStandIn
    /**
     * Replaced in the notification test by the activity of a second launch, so the helpers act on
     * the newest screen.
     */
    private lateinit var activity: DefaultActivity

    @Before
    fun signedIn() {
        backend = startBackend()
        signInWithProfile(backend, PHONE, "robin")
        activity = launchApp().waitFor(R.id.cardViewFragment, 20_000)
        // The feed is empty: the card stack says so and keeps its tabs.
        assertTrue(waitUntil { activity.findViewById<View>(R.id.emptyProfileView)?.isShown == true })
        activity.tapTab(R.id.tabProfile, R.id.profilePreviewFragment)
        // The result is not asserted; it only lets the overview fill in before a test begins.
        waitUntil { text(R.id.userName) == "@robin" }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun overviewShowsTheProfileAndOpensItsScreensAndLinks() {
        assertEquals("robin", text(R.id.displayName))
        // No footer button without an action; the profile tab bar's back button leads back.
        assertNull(activity.findViewById<View>(R.id.btnAction))
        // Each pair is an overview button and the destination it must open. Every screen must show
        // no action button and a visible back button that leads back to the overview.
        for ((button, screen) in listOf(R.id.btnMembership to R.id.membershipFragment,
                R.id.btnAboutApp to R.id.aboutFragment, R.id.btnHelpFeedback to R.id.feedbackFragment)) {
            click(button)
            activity.waitFor(screen)
            assertNull(activity.findViewById<View>(R.id.btnAction))
            assertTrue(activity.findViewById<View>(R.id.openTabBackBtn).isShown)
            click(R.id.openTabBackBtn)
            activity.waitFor(R.id.profilePreviewFragment)
            waitUntil { text(R.id.userName) == "@robin" }
        }

        click(R.id.btnSafeSexEd)
        // The link leaves the app as an ACTION_VIEW intent on the URL string resource, which
        // Robolectric records instead of opening it.
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(activity.getString(R.string.safe_sex_ed_url), link.dataString)

        click(R.id.btnShareApp)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT; the text sent is the
        // share_app_info string.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(activity.getString(R.string.share_app_info), share.getStringExtra(Intent.EXTRA_TEXT))

        click(R.id.btnResetCache)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "Cache reset was successful" })
        // After the cache reset the overview still shows the same username.
        assertEquals("@robin", text(R.id.userName))
    }

    @Test
    fun travelPlannerSendsTheChosenCityOrTheDeviceLocationToTheBackend() {
        click(R.id.btnTravelPlanner)
        activity.waitFor(R.id.travelPlannerFragment)
        // Without the location permission, the device location asks for it first; once allowed, back to the planner.
        click(R.id.myLocation)
        activity.waitFor(R.id.locationPermissionFragment)
        // The permission is granted and a fix simulated only after the permission screen shows, so
        // the app must have asked before anything was allowed.
        allowDeviceLocation(52.52, 13.4)
        click(R.id.btn_allow_location)
        activity.waitFor(R.id.travelPlannerFragment)

        click(R.id.alternateLocation)
        val search = activity.findViewById<DelayAutoCompleteTextView>(R.id.searchAutoComplete)
        // The field is given window focus first; otherwise its suggestion popup would not open at
        // all.
        focusOn(search)
        // Suggestions start at six characters.
        search.setText("Ber")
        typingPause()
        assertFalse(search.isPopupShowing)
        search.setText("Berlin")
        typingPause()
        assertTrue(waitUntil { search.isPopupShowing })
        assertEquals("Berlin, Berlin, Germany", search.adapter.getItem(0).toString())
        search.listSelection = 0
        search.performCompletion()
        // Completing the suggestion raises a confirmation dialog, and its positive button sends
        // the city.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The city is checked across every member of every profile as an active travel location
        // with the suggested text.
        assertTrue(waitUntil { members().flatMap { it.travel_locations.orEmpty() }.any { it.active && it.location_text == "Berlin, Berlin, Germany" } })
        assertEquals("Berlin, Berlin, Germany", search.text.toString())

        // The card stack sends the device location it finds, and the chosen city stays on.
        allowDeviceLocation(48.85, 2.35)
        click(R.id.openTabBackBtn)
        activity.waitFor(R.id.profilePreviewFragment).tapTab(R.id.tabCards, R.id.cardViewFragment)
        assertTrue(waitUntil { members().any { it.location?.latitude == 48.85 && it.location?.longitude == 2.35 } })
        assertTrue(members().flatMap { it.travel_locations.orEmpty() }.any { it.active && it.location_text == "Berlin, Berlin, Germany" })

        activity.tapTab(R.id.tabProfile, R.id.profilePreviewFragment)
        click(R.id.btnTravelPlanner)
        activity.waitFor(R.id.travelPlannerFragment)
        allowDeviceLocation(52.52, 13.4)
        click(R.id.myLocation)
        assertTrue(waitUntil { members().any { it.location?.latitude == 52.52 && it.location?.longitude == 13.4 } })
        // Choosing the device location in the planner sends it and leaves no travel location
        // active.
        assertTrue(members().flatMap { it.travel_locations.orEmpty() }.none { it.active })
    }

    @Test
    fun dashboardSendsTheDeviceLocationOnceAllowed() {
        allowDeviceLocation(48.85, 2.35)
        // A second launch after the permission is granted; the first launch in setup had no fix to
        // send.
        launchApp().waitFor(R.id.cardViewFragment)
        assertTrue(waitUntil { members().any { it.location?.latitude == 48.85 && it.location?.longitude == 2.35 } })
    }

    /** A start on the card stack with notifications off asks once to turn them on. */
    @Test
    fun notificationPromptOpensOnceOnTheCardStackAndOpensTheAppSettings() {
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Notifications are turned off for the app before a second launch, which must stop on the
        // notification prompt.
        activity = launchApp().waitFor(R.id.notificationPermissionFragment, 20_000)
        click(R.id.btnAllowNotification)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Tapping allow opens the app's system settings page and records in preferences that the
        // prompt was shown.
        assertTrue(preferences().isUserNotificationShown())
        click(R.id.btnNoThanks)
        activity.waitFor(R.id.cardViewFragment)

        // With the prompt recorded, a further launch goes straight to the card stack and shows the
        // empty feed.
        activity = launchApp().waitFor(R.id.cardViewFragment, 20_000)
        assertTrue(waitUntil { activity.findViewById<View>(R.id.emptyProfileView)?.isShown == true })
        activity.waitFor(R.id.cardViewFragment)
    }

    @Test
    fun logOutReturnsToThePhoneNumberScreenAndANewStartStaysThere() {
        click(R.id.btnLogOut)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.waitFor(R.id.authenticationFragment)
        // A second launch after logging out must also open on the phone number screen.
        launchApp().waitFor(R.id.authenticationFragment)
    }

    @Test
    fun deleteAccountAsksForDeleteThenRemovesTheAccount() {
        click(R.id.btnDeleteAccount)
        activity.waitFor(R.id.deleteAccountFragmentDialog)
        val dialog = latestDialog()
        val field = dialog.findViewById<EditText>(R.id.textDelete)!!
        // Lowercase is refused: a toast asks for DELETE and the dialog stays open.
        field.setText("delete")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Enter DELETE to delete account", ShadowToast.getTextOfLatestToast())
        activity.waitFor(R.id.deleteAccountFragmentDialog)

        field.setText("DELETE")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.waitFor(R.id.authenticationFragment)
        // Signing the phone in again finds a new, empty account: the old one and its profile are gone.
        val preferences = preferences()
        // Signing the same phone in afresh through the api must come back with an account that has
        // no profiles.
        assertTrue(signIn(backend, talneRoApi(preferences), preferences, PHONE).account!!.profiles.isNullOrEmpty())
    }

    /**
     * Null when the view is not on screen, so a waitUntil on it keeps polling instead of throwing.
     */
    private fun text(id: Int): String? = activity.findViewById<TextView>(id)?.text?.toString()

    private fun click(id: Int) {
        assertTrue(activity.findViewById<View>(id).performClick())
        // The condition is never true, so this always waits out the whole period, giving the app
        // time to react to the tap.
        waitUntil(200) { false }
    }

    /** The suggestions open only in a focused field of a visible, focused window, as when the user types there. */
    private fun focusOn(field: View) {
        val root = activity.window.decorView.parent
        // Calls ViewRootImpl's handleAppVisibility by reflection and then gives the root window
        // focus.
        ReflectionHelpers.callInstanceMethod<Any>(root, "handleAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(true)
        field.requestFocus()
    }

    /** The field waits for a pause in typing before it looks places up. */
    private fun typingPause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The same never-true wait as in click, after a second of main-looper time has passed.
        waitUntil(300) { false }
    }

    /**
     * Casts the newest dialog Robolectric saw; this throws if that dialog is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The user allows the location and the device has a fix. */
    private fun allowDeviceLocation(latitude: Double, longitude: Double) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val device = shadowOf(activity.getSystemService(LocationManager::class.java))
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current time, so the simulated location is a recent one.
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
    }

    /**
     * A fresh api on the current preferences for each call, flattening the members of all the
     * account's profiles.
     */
    private fun members() = talneRoApi(preferences()).getProfiles().blockingGet().flatMap { it.members.orEmpty() }

    private companion object {
        /**
         * Used for the sign-in in setup and again after the account is deleted.
         */
        const val PHONE = "+15550100140"
    }
}
