package com.talnero.app.ui.profile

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
import com.talnero.app.api.requests.CreateProfileRequest
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.launchApp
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Issue 9 through the app: the community rules (J11), the solo and partnered profiles with their
 * partner invites (J12-J14) and switching the current profile (J15), each reached from the start
 * of DefaultActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class ProfilesAndRulesTest {
    private lateinit var backend: BackendStandIn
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

    private fun View.click() = assertTrue(performClick())

    private fun DefaultActivity.dialog(): DialogFragment =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    private fun DefaultActivity.card(layout: Int): View = view(layout)

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** A signed-in user who has not agreed to the rules starts on them, under their help page, and closes the help. */
    private fun launchOnTheRules(): DefaultActivity {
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
        signInWithProfile(backend, "+447700900401", "alex", agreeRules = false)
        val app = launchOnTheRules()

        assertEquals(4, app.findViewById<RecyclerView>(R.id.rulesRecyclerView).adapter!!.itemCount)
        app.view(R.id.btnStartPlaying).click()

        assertTrue(waitUntil(WAIT) { app.navController.currentDestination?.id != R.id.rulesFragment })
        assertNotNull(accounts.getAccount().blockingGet().rulesAgreedTs)
    }

    @Test
    fun theRulesOpenedFromTheProfileAreReadOnly() {
        signInWithProfile(backend, "+447700900402", "alex", agreeRules = false)
        val app = launchOnTheRules()
            .open(ProfileNavDirections.toShareProfileFragment(), R.id.shareProfileFragment)
            .open(ProfileNavDirections.rulesFragment(true), R.id.rulesFragment)

        assertEquals(4, app.findViewById<RecyclerView>(R.id.rulesRecyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, app.view(R.id.btnStartPlaying).visibility)
    }

    /** J12, J13: A hides and shows the solo profile, invites B, resends, cancels and invites again. */
    @Test
    fun aPartneredProfilesInviteIsSentResentAndCancelled() {
        backend.seedProfile("+447700900412", "bailey")
        val partneredId = backend.seedProfile("+447700900411", "alexandjo", agreeRules = false, members = 2)
        val soloId = signInWithProfile(backend, "+447700900411", "alex", agreeRules = false)
        val app = launchOnTheRules().open(ProfileNavDirections.toShareProfileFragment(), R.id.shareProfileFragment)
        val solo = app.card(R.id.soloProfileLayout)
        val partner = app.card(R.id.partnerProfileLayout)
        assertTrue(waitUntil(WAIT) { solo.text(R.id.userName) == "alex" })

        solo.findViewById<View>(R.id.switchProfileVisibility).click()
        waitUntil(WAIT) { solo.text(R.id.statusMessage) == app.getString(R.string.hidden_message) }
        assertEquals(false, profiles.getProfile().blockingGet().single { it.id == soloId }.visible)
        solo.findViewById<View>(R.id.switchProfileVisibility).click()
        waitUntil(WAIT) { solo.findViewById<View>(R.id.statusMessage).visibility == View.GONE }
        assertEquals(true, profiles.getProfile().blockingGet().single { it.id == soloId }.visible)

        assertEquals(app.getString(R.string.invite_partner_to_join), (partner.findViewById<Button>(R.id.btnAddProfile)).text.toString())
        partner.findViewById<View>(R.id.btnAddProfile).click()
        app.waitFor(R.id.invitePartnerProfileDialog, WAIT)
        val dialog = app.dialog().dialog!!
        dialog.findViewById<EditText>(R.id.username).setText("bailey")
        dialog.findViewById<View>(R.id.btn_invite).click()

        app.waitFor(R.id.shareProfileFragment, WAIT)
        assertTrue(waitUntil(WAIT) { partner.findViewById<View>(R.id.pendingLayout).visibility == View.VISIBLE })
        val member = { profiles.getProfile().blockingGet().single { it.id == partneredId }.members!!.single { it.account_id == 0 } }
        assertNotNull(member().invite)

        partner.findViewById<View>(R.id.btnResendInvite).click()
        assertTrue(waitUntil(WAIT) { ShadowToast.getLatestToast() == null && member().invite != null })

        partner.findViewById<View>(R.id.btnCancelInvite).click()
        assertTrue(waitUntil(WAIT) { partner.findViewById<View>(R.id.pendingLayout).visibility == View.GONE })
        assertNull(member().invite)
        assertEquals(app.getString(R.string.invite_partner_to_join), (partner.findViewById<Button>(R.id.btnAddProfile)).text.toString())
    }

    /** B opens the solo and partnered profiles from the card stack, as the profile preview's button does. */
    private fun launchOnTheProfiles(): DefaultActivity =
        launchApp().waitFor(R.id.cardViewFragment, WAIT).open(ProfileNavDirections.toShareProfileFragment(), R.id.shareProfileFragment)

    /** A's side through the app's services: a finished partnered profile whose partner is invited by [phone]. */
    private fun partneredProfileInviting(phone: String): Int {
        signIn(backend, api, prefs, "+447700900421")
        val partnered = profiles.createProfile(CreateProfileRequest(memberCount = 2)).blockingGet()
        profiles.setProfileAsFinished(partnered.id).blockingGet()
        profiles.sendMemberInvite(partnered.members!!.single { it.account_id == 0 }.id, "", phone).blockingGet()
        return partnered.id
    }

    /** J14: B sees A's invite on the partnered card and accepts it: B joins A's partnered profile. */
    @Test
    fun aReceivedInviteIsAccepted() {
        val partneredId = partneredProfileInviting("+447700900422")
        signInWithProfile(backend, "+447700900422", "bailey")
        val app = launchOnTheProfiles()
        val partner = app.card(R.id.partnerProfileLayout)
        assertTrue(waitUntil(WAIT) { partner.findViewById<View>(R.id.pendingLayout).visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.accept), partner.text(R.id.btnResendInvite))

        partner.findViewById<View>(R.id.btnResendInvite).click()

        assertTrue(waitUntil(WAIT) { profiles.getProfile().blockingGet().any { it.id == partneredId } })
    }

    @Test
    fun aReceivedInviteIsDeclined() {
        partneredProfileInviting("+447700900423")
        signInWithProfile(backend, "+447700900423", "bailey")
        val app = launchOnTheProfiles()
        val partner = app.card(R.id.partnerProfileLayout)
        assertTrue(waitUntil(WAIT) { partner.findViewById<View>(R.id.pendingLayout).visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.decline), partner.text(R.id.btnCancelInvite))

        partner.findViewById<View>(R.id.btnCancelInvite).click()

        assertTrue(waitUntil(WAIT) { accounts.getAccount().blockingGet().invites.orEmpty().all { it.declined } })
    }

    /** J15: with a solo and a partnered profile, a tap on the header logo of the card stack reopens it for the other profile. */
    @Test
    fun switchingTheProfileReopensTheScreenForTheOther() {
        val partneredId = backend.seedProfile("+447700900431", "alexandjo", members = 2)
        val soloId = signInWithProfile(backend, "+447700900431", "alex")
        val app = launchApp().waitFor(R.id.cardViewFragment, WAIT)
        val before = app.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

        val logo = app.view(R.id.logoImageToggle)
        assertTrue(waitUntil(WAIT) { logo.isShown && logo.isClickable })
        logo.click()

        assertTrue(waitUntil(WAIT) { prefs.getCurrentProfileId() == partneredId && app.navController.currentDestination?.id == R.id.cardViewFragment })
        assertTrue(before !== app.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment)
        assertTrue(soloId != partneredId)
    }

    private companion object {
        /** The machine is shared: screens may take a while to come. */
        const val WAIT = 20_000L
    }
}
