/*
 * Launches DefaultActivity under OpenApp against a backend started fresh for each test. It then
 * drives the real screens by clicks and by navigation commands, polling with waitFor and
 * waitUntil. Test data is seeded directly on the backend, and the app's session is set through
 * signInWithProfile or signIn. Assertions read the backend back through ProfileService and
 * AccountRemoteDataSource, built lazily on the same preferences, so they see what the app's own
 * session sees. The small extension helpers look views up in the activity, in the navigation
 * host's child fragments and in the newest dialog fragment.
 */
package com.talnero.app.ui.profile

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ids.ProfileNavDirections
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRemoteDataSource
import app.account.ProfileService
import backend.BackendStandIn
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.tapTab
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import com.talnero.app.ui.signInWithProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Through the app: the community rules, the solo and partnered profiles with their partner
 * invites and switching the current profile, each reached from the start
 * of DefaultActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class ProfilesAndRulesTest {
    private lateinit var backend: BackendStandIn
    /**
     * Lazy, so none of these is built before a test runs. They all share one preferences instance,
     * so the api follows whichever account was signed in last.
     */
    private val prefs by lazy { preferences() }
    private val api by lazy { talneRoApi(prefs) }
    private val profiles by lazy { ProfileService(api) }
    private val accounts by lazy { AccountRemoteDataSource(api) }

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    private fun DefaultActivity.view(id: Int): View = findViewById(id)

    /**
     * Wrapping performClick in assertTrue fails the test if the view had no click listener.
     */
    private fun View.click() = assertTrue(performClick())

    /**
     * Takes the nav host, its child fragments, and the last DialogFragment among them, which is
     * the most recently added dialog. It throws if there is none.
     */
    private fun DefaultActivity.dialog(): DialogFragment =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    private fun DefaultActivity.card(layout: Int): View = view(layout)

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** A signed-in user who has not agreed to the rules starts on them, under their help page, and closes the help. */
    private fun launchOnTheRules(): DefaultActivity {
        // A user who has not agreed to the rules is first shown the sign-up help dialog. Its close
        // action sits on the parent of the title view, which is why that parent is clicked.
        val app = launchApp().waitFor(R.id.signUpHelpFragmentDialog, WAIT)
        (app.dialog().dialog!!.findViewById<View>(R.id.help_title).parent as View).click()
        return app.waitFor(R.id.rulesFragment, WAIT)
    }

    /** Opens a screen as the profile preview's buttons do. */
    private fun DefaultActivity.open(directions: androidx.navigation.NavDirections, destination: Int) =
        apply { ViewModelProvider(this)[SharedNavigationViewModel::class.java].navigate(NavigationCommand.WithDirection(directions)) }
            .waitFor(destination, WAIT)

    @Test
    fun agreeingToTheRulesRecordsItAndLeavesTheRules() {
        // agreeRules = false leaves rulesAgreedTs unset, which is what sends the launch to the
        // rules.
        signInWithProfile(backend, "+447700900401", "alex", agreeRules = false)
        val app = launchOnTheRules()

        assertEquals(4, app.findViewById<RecyclerView>(R.id.rulesRecyclerView).adapter!!.itemCount)
        app.view(R.id.btnStartPlaying).click()

        // Only leaving the rules is awaited; the backend must then hold an agreement timestamp for
        // the account.
        assertTrue(waitUntil(WAIT) { app.navController.currentDestination?.id != R.id.rulesFragment })
        assertNotNull(accounts.getAccount().blockingGet().rulesAgreedTs)
    }

    @Test
    fun theRulesOpenedFromTheProfileAreReadOnly() {
        signInWithProfile(backend, "+447700900402", "alex", agreeRules = false)
        val app = launchOnTheRules()
            .open(ProfileNavDirections.toShareProfileFragment(), R.id.shareProfileFragment)
            .open(ProfileNavDirections.rulesFragment(true), R.id.rulesFragment)

        // Passing true to rulesFragment gives the same four rules but hides the start button, so
        // nothing can be agreed from here.
        assertEquals(4, app.findViewById<RecyclerView>(R.id.rulesRecyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, app.view(R.id.btnStartPlaying).visibility)
    }

    /** Opens Solo/Partnered as a user who has seen the card tutorial does: the Profile tab, then the overview's Solo/Partnered button. */
    private fun launchOnTheProfiles(): DefaultActivity {
        // With the card tutorial marked as shown, the launch lands directly on the card stack,
        // whose footer holds the Profile tab.
        prefs.setHasShownCardTutorial(true)
        val app = launchApp().waitFor(R.id.cardViewFragment, WAIT).tapTab(R.id.tabProfile, R.id.profilePreviewFragment)
        app.view(R.id.btnSoloPartnered).click()
        return app.waitFor(R.id.shareProfileFragment, WAIT)
    }

    /** A tap on the finished profile that isn't current makes it current, and the cards then act for it. */
    @Test
    fun aTapOnTheOtherProfileMakesItCurrent() {
        val baileyId = backend.seedProfile("+447700900442", "bailey")
        // The partnered profile is seeded on the same phone that signs in next, so one account
        // owns both it and the solo profile that signInWithProfile returns.
        val partneredId = backend.seedProfile("+447700900441", "alexandjo", members = 2)
        val soloId = signInWithProfile(backend, "+447700900441", "alex")
        val app = launchOnTheProfiles()
        val solo = app.card(R.id.soloProfileLayout)
        val partner = app.card(R.id.partnerProfileLayout)
        // A card counts as current when its share layout is enabled.
        val current = { card: View -> card.findViewById<View>(R.id.shareProfileLayout).isEnabled }
        // Each tap redraws the cards as each of its server checks comes back, so the next tap waits for the last.
        val settlesOn = { condition: () -> Boolean -> waitUntil(WAIT) { condition() && !waitUntil(1500) { !condition() } } }
        // First the partnered card must show its name while the solo card, the one signed in with,
        // is current.
        assertTrue(settlesOn { partner.text(R.id.userName) == "alexandjo" && current(solo) })

        partner.click()
        assertTrue(settlesOn { current(partner) && !current(solo) })
        assertEquals(partneredId, prefs.getCurrentProfileId())
        solo.click()
        assertTrue(settlesOn { current(solo) && !current(partner) })
        assertEquals(soloId, prefs.getCurrentProfileId())
        partner.click()
        assertTrue(settlesOn { current(partner) })

        // the profile overview shows the partnered profile, and the card stack likes for it
        app.onBackPressedDispatcher.onBackPressed()
        app.waitFor(R.id.profilePreviewFragment, WAIT)
        assertTrue(waitUntil(WAIT) { app.findViewById<TextView>(R.id.userName).text.toString() == "@alexandjo" })
        app.tapTab(R.id.tabCards, R.id.cardViewFragment)
        // The only card on the stack is the other seeded profile, so a like on it must show up in
        // the partnered profile's liked_profiles.
        assertTrue(waitUntil(WAIT) { app.findViewById<RecyclerView>(R.id.cardStackView)?.adapter?.itemCount == 1 })
        app.view(R.id.like).click()
        assertTrue(waitUntil(WAIT) {
            // Advances the main looper on each poll so the like request queued by the click can
            // run while the backend is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            baileyId in profiles.getProfile().blockingGet().single { it.id == partneredId }.liked_profiles.orEmpty()
        })
    }

    /** A hides and shows the solo profile, invites B, resends, cancels and invites C: each dialog waits for its own send. */
    @Test
    fun aPartneredProfilesInviteIsSentResentCancelledAndSentAgain() {
        backend.seedProfile("+447700900412", "bailey")
        backend.seedProfile("+447700900413", "casey")
        // The partnered profile belongs to the signing-in phone; the other two seeded profiles
        // give it usernames to invite.
        val partneredId = backend.seedProfile("+447700900411", "alexandjo", members = 2)
        val soloId = signInWithProfile(backend, "+447700900411", "alex")
        val app = launchOnTheProfiles()
        val solo = app.card(R.id.soloProfileLayout)
        val partner = app.card(R.id.partnerProfileLayout)
        assertTrue(waitUntil(WAIT) { solo.text(R.id.userName) == "alex" })

        solo.findViewById<View>(R.id.switchProfileVisibility).click()
        // The result of this wait is not asserted; the backend check on the next line is what must
        // hold.
        waitUntil(WAIT) { solo.text(R.id.statusMessage) == app.getString(R.string.hidden_message) }
        assertEquals(false, profiles.getProfile().blockingGet().single { it.id == soloId }.visible)
        solo.findViewById<View>(R.id.switchProfileVisibility).click()
        waitUntil(WAIT) { solo.findViewById<View>(R.id.statusMessage).visibility == View.GONE }
        assertEquals(true, profiles.getProfile().blockingGet().single { it.id == soloId }.visible)

        // A lambda rather than a value, so each call fetches the member afresh, with its current
        // invite or none.
        val member = { profiles.getProfile().blockingGet().single { it.id == partneredId }.members!!.single { it.account_id == 0 } }
        // Each call starts from the card's invite button and ends back on the share screen. It
        // checks that the pending layout shows and that the backend records the username as
        // invited_identifier.
        fun invite(username: String) {
            assertEquals(app.getString(R.string.invite_partner_to_join), (partner.findViewById<Button>(R.id.btnAddProfile)).text.toString())
            partner.findViewById<View>(R.id.btnAddProfile).click()
            app.waitFor(R.id.invitePartnerProfileDialog, WAIT)
            // Idles the main looper so the dialog's opening transaction completes before its views
            // are looked up.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.invitePartnerProfileDialog, app.navController.currentDestination?.id)
            val dialog = app.dialog().dialog!!
            dialog.findViewById<EditText>(R.id.username).setText(username)
            dialog.findViewById<View>(R.id.btn_invite).click()
            app.waitFor(R.id.shareProfileFragment, WAIT)
            assertTrue(waitUntil(WAIT) { partner.findViewById<View>(R.id.pendingLayout).visibility == View.VISIBLE })
            assertEquals(username, member().invite?.invited_identifier)
        }
        invite("bailey")

        partner.findViewById<View>(R.id.btnResendInvite).click()
        // A resend must raise no toast and leave the member's invite in place.
        assertTrue(waitUntil(WAIT) { ShadowToast.getLatestToast() == null && member().invite != null })

        partner.findViewById<View>(R.id.btnCancelInvite).click()
        assertTrue(waitUntil(WAIT) { partner.findViewById<View>(R.id.pendingLayout).visibility == View.GONE })
        // Cancelling empties the partner slot again, so the second invite goes through the same
        // steps as the first.
        assertNull(member().invite)

        invite("casey")
    }

    /** A's side through the app's services: [username]'s finished partnered profile, whose partner A invites by [phone]. */
    private fun partneredProfileInviting(inviter: String, username: String, phone: String): Int {
        // Signs in as the inviter on the shared preferences and sends the invite through
        // ProfileService with an empty first argument and the invitee's phone. The session then
        // stays with the inviter until the next sign-in.
        val id = backend.seedProfile(inviter, username, members = 2)
        signIn(backend, api, prefs, inviter)
        val partner = profiles.getProfile().blockingGet().single { it.id == id }.members!!.single { it.account_id == 0 }
        profiles.sendMemberInvite(partner.id, "", phone).blockingGet()
        return id
    }

    /** B holds invites from A and C; declining A's shows C's, and accepting that joins C's partnered profile. */
    @Test
    fun aDeclinedInviteMakesWayForTheNextWhichIsAccepted() {
        val first = partneredProfileInviting("+447700900421", "alexandjo", "+447700900422")
        val second = partneredProfileInviting("+447700900424", "caseyandkim", "+447700900422")
        // The invitee signs in last, so the app and the lazy services act for the account that now
        // holds both invites.
        signInWithProfile(backend, "+447700900422", "bailey")
        val app = launchOnTheProfiles()
        val partner = app.card(R.id.partnerProfileLayout)
        val shows = { name: String -> partner.text(R.id.pendingInviteInfo) == app.getString(R.string.invite_received_info, name) }
        assertTrue(waitUntil(WAIT) { partner.findViewById<View>(R.id.pendingLayout).visibility == View.VISIBLE && shows("alexandjo") })
        // On the receiving side the cancel button reads Decline and the resend button reads
        // Accept.
        assertEquals(app.getString(R.string.decline), partner.text(R.id.btnCancelInvite))

        partner.findViewById<View>(R.id.btnCancelInvite).click()
        assertTrue(waitUntil(WAIT) { shows("caseyandkim") })
        // Declining leaves exactly one invite on the account, and the card now shows the second
        // inviter's profile.
        assertEquals(1, accounts.getAccount().blockingGet().invites.orEmpty().size)
        assertEquals(app.getString(R.string.accept), partner.text(R.id.btnResendInvite))

        partner.findViewById<View>(R.id.btnResendInvite).click()
        assertTrue(waitUntil(WAIT) { partner.text(R.id.userName) == "caseyandkim" })
        // After accepting, the only two-member profile the account sees is the second inviter's,
        // and no invites remain.
        assertEquals(listOf(second), profiles.getProfile().blockingGet().filter { it.members.orEmpty().size == 2 }.map { it.id })
        assertTrue(accounts.getAccount().blockingGet().invites.isNullOrEmpty())
        assertTrue(first != second)
    }

    /** With a solo and a partnered profile, a tap on the header logo of the card stack reopens it for the other profile. */
    @Test
    fun switchingTheProfileReopensTheScreenForTheOther() {
        val partneredId = backend.seedProfile("+447700900431", "alexandjo", members = 2)
        val soloId = signInWithProfile(backend, "+447700900431", "alex")
        val app = launchApp().waitFor(R.id.cardViewFragment, WAIT)
        // Keeps the fragment instance shown now, so a different instance after the switch shows
        // the screen was rebuilt and not just refreshed.
        val before = app.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

        val logo = app.view(R.id.logoImageToggle)
        // The logo is clicked only once it is both shown and clickable.
        assertTrue(waitUntil(WAIT) { logo.isShown && logo.isClickable })
        logo.click()

        // Both the current profile id in preferences and the destination must settle before the
        // fragment instances are compared.
        assertTrue(waitUntil(WAIT) { prefs.getCurrentProfileId() == partneredId && app.navController.currentDestination?.id == R.id.cardViewFragment })
        assertTrue(before !== app.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment)
        assertTrue(soloId != partneredId)
    }

    private companion object {
        /** The machine is shared: screens may take a while to come. */
        const val WAIT = 20_000L
    }
}
