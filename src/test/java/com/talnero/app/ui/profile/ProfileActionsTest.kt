package com.talnero.app.ui.profile

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRemoteDataSource
import app.account.ProfileService
import backend.BackendStandIn
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.database.entities.interactionStatus
import com.talnero.app.utils.InteractionStatus
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.tapTab
import com.talnero.app.ui.tutorial.SpotLightView
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Through the app: A views another profile from the grid and likes, hides or mutes it there,
 * reports it, blocks it, unblocks it under privacy, matches with it, chats and unmatches it. The
 * other user's side goes through the app's services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class ProfileActionsTest {
    /**
     * Started in setUp and stopped in tearDown, so no backend state carries over between tests.
     */
    private lateinit var backend: BackendStandIn
    /**
     * Built on first use; setUp touches it only after startBackend, and api, profiles and accounts
     * all hang off this one instance.
     */
    private val prefs by lazy { preferences() }
    private val api by lazy { talneRoApi(prefs) }
    /**
     * profiles and accounts share the api above, so they act as whichever account signed in last.
     */
    private val profiles by lazy { ProfileService(api) }
    private val accounts by lazy { AccountRemoteDataSource(api) }
    private var me = 0
    private var other = 0

    @Before
    fun setUp() {
        backend = startBackend()
        other = backend.seedProfile(OTHER, "bailey")
        me = signInWithProfile(backend, ME, "alex")
        // a returning user: the card tutorial, with its sample match dialog, was seen before
        prefs.setHasShownCardTutorial(true)
        // The grid tutorial is marked as seen as well, so no tutorial overlay is expected on the
        // grid screens used below.
        prefs.setHasShownGridTutorial(true)
    }

    @After
    fun tearDown() = backend.stop()

    /** [action] as the other user, then the session is A's again. */
    private fun asOther(action: () -> Unit) {
        // The order matters: action runs with OTHER's session on the shared api, and signing ME
        // back in afterwards makes later UI and service calls act as A again.
        signIn(backend, api, prefs, OTHER)
        action()
        signIn(backend, api, prefs, ME)
    }

    /**
     * performClick returns true only when a click listener ran, so a view that ignores the tap
     * fails the test here.
     */
    private fun View.click() = assertTrue(performClick())

    /**
     * Dialogs are hosted by the current navigation fragment; last() takes the most recently added
     * one, which is the one on top when dialogs stack, such as report over profile view.
     */
    private fun DefaultActivity.dialog(): DialogFragment =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    /**
     * Looks only inside the top dialog's window, not the activity, so ids shared with the screen
     * underneath cannot be picked up by mistake.
     */
    private fun DefaultActivity.find(id: Int): View = dialog().dialog!!.findViewById(id)

    private fun DefaultActivity.grid() = findViewById<RecyclerView>(R.id.gridRecyclerView)

    /** Starts the app and opens the other profile by a tap on its tile in the grid. */
    private fun openOtherProfile(): DefaultActivity {
        val app = launchApp().waitFor(R.id.cardViewFragment, WAIT).tapTab(R.id.tabGrid, R.id.gridViewFragment)
        // The grid is expected to hold exactly one tile, the one profile seeded besides A.
        assertTrue(waitUntil(WAIT) { app.grid().childCount == 1 })
        app.grid().getChildAt(0).click()
        return app.waitFor(R.id.viewProfileDialogFragment, WAIT)
    }

    /**
     * Reads the relationship string the backend holds for A towards the other profile, such as
     * "liked" or "passed".
     */
    private fun relation() = profiles.getSingleProfile(me, other).blockingGet().relationship

    private fun DefaultActivity.label() = (find(R.id.centerTextLabel) as TextView).text.toString()

    /**
     * Passes null as the second argument to getFeed; true when the other profile is anywhere in
     * A's feed.
     */
    private fun inFeed() = profiles.getFeed(me, null).blockingGet().any { it.id == other }

    @Test
    fun anUndiscoveredProfileOpensInDetailAndIsLikedFromItsFooter() {
        val app = openOtherProfile()
        assertEquals("bailey", (app.find(R.id.displayName) as TextView).text.toString())
        assertEquals("Report bailey", (app.find(R.id.btnReportProfile) as TextView).text.toString())

        app.find(R.id.like).click()

        assertTrue(waitUntil(WAIT) { relation() == "liked" })
        assertTrue(waitUntil(WAIT) { app.find(R.id.profileInteraction).isShown && app.label() == app.getString(R.string.liked) })
        // After a like the footer with the action buttons is hidden and the interaction label
        // takes its place.
        assertEquals(View.GONE, app.find(R.id.footerLayout).visibility)
    }

    @Test
    fun aProfileIsHiddenOrMutedFromItsFullView() {
        val app = openOtherProfile()

        app.find(R.id.btnHideProfile).click()
        assertTrue(waitUntil(WAIT) { relation() == "passed" })
        assertTrue(waitUntil(WAIT) { app.label() == app.getString(R.string.passed) })

        // Undoing the pass clears the relationship, so the mute below has to set "passed" anew.
        profiles.interact(me, "undo", other).blockingGet()
        app.find(R.id.btnMuteProfile).click()
        assertTrue(waitUntil(WAIT) { relation() == "passed" })
    }

    @Test
    fun aReportNeedsAReasonAndReachesTheBackend() {
        val app = openOtherProfile()
        app.find(R.id.btnReportProfile).click()
        app.waitFor(R.id.reportProfileDialog, WAIT)

        app.find(R.id.btnSendReport).click()
        // Sending with no reason ticked is refused with a toast.
        assertEquals(app.getString(R.string.select_a_reason), ShadowToast.getTextOfLatestToast())
        val reasons = app.find(R.id.flexBoxLayout) as LinearLayout
        (reasons.getChildAt(0) as CheckBox).performClick()
        (app.find(R.id.feedback) as EditText).setText("sells things")
        app.find(R.id.btnSendReport).click()

        assertTrue(waitUntil(WAIT) { app.navController.currentDestination?.id != R.id.reportProfileDialog })
        // The stored report joins the first reason's label and the typed feedback with a newline.
        assertEquals(listOf("Spam\nsells things"), backend.reportsBy(ME))
        assertTrue(!inFeed())
    }

    @Test
    fun aBlockedProfileLeavesTheFullViewTheGridAndTheFeed() {
        assertTrue(inFeed())
        val app = openOtherProfile()
        app.find(R.id.btnBlockProfile).click()
        // Blocking first asks for confirmation in an AlertDialog; the positive button confirms.
        assertTrue(waitUntil(WAIT) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).click()

        app.waitFor(R.id.gridViewFragment, WAIT)
        assertTrue(waitUntil(WAIT) { app.grid().childCount == 0 })
        // blocks may be null, hence orEmpty.
        assertTrue(accounts.getAccount().blockingGet().blocks.orEmpty().any { it.id == other })
        assertTrue(!inFeed())
    }

    @Test
    fun privacyListsTheBlockedProfileToUnblockAndTogglesPrivacy() {
        // Blocked through the API before launch, so the privacy screen lists the profile as soon
        // as it opens.
        accounts.blockProfile(other).blockingGet()
        val app = launchApp().waitFor(R.id.cardViewFragment, WAIT).tapTab(R.id.tabProfile, R.id.profilePreviewFragment)
        app.findViewById<View>(R.id.btnPrivacyAndSafety).click()
        app.waitFor(R.id.privacyFragment, WAIT)
        val title = app.findViewById<TextView>(R.id.blockedProfileTitle)
        assertTrue(waitUntil(WAIT) { title.text.toString() == "You have 1 blocked profile" })

        val list = app.findViewById<RecyclerView>(R.id.recyclerviewBlockedProfile)
        // The row's view holder must already be laid out; !! fails the test otherwise.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("bailey", row.findViewById<TextView>(R.id.displayName).text.toString())
        assertTrue(waitUntil(WAIT) { row.findViewById<ImageView>(R.id.profilePhoto).drawable != null })
        row.findViewById<View>(R.id.btnUnblock).click()
        assertTrue(waitUntil(WAIT) { title.text.toString() == "You have no blocked profile" })
        assertTrue(inFeed())

        app.findViewById<View>(R.id.privacySwitch).click()
        val privateTitle = app.getString(R.string.privacy_option, "Me")
        assertTrue(waitUntil(WAIT) { app.findViewById<TextView>(R.id.privacyTitle).text.toString() == privateTitle })
        // Turning privacy on clears the visible flag on A's profile.
        assertEquals(false, profiles.getProfile().blockingGet().single { it.id == me }.visible)
    }

    @Test
    fun likingAProfileThatLikesBackShowsTheMatchAndItsFirstMessageOpensTheChat() {
        // The other user likes A first, so A's like completes a match.
        asOther { profiles.interact(other, "like", me).blockingGet() }
        // a member: the grid shows who likes them
        backend.grantSubscription(ME)
        val app = openOtherProfile()

        app.find(R.id.leftActionBtn).click()

        app.waitFor(R.id.matchedProfileDialogFragment, WAIT)
        assertTrue(waitUntil(WAIT) { (app.find(R.id.user_name_text) as TextView).text.toString() == app.getString(R.string.matched_with, "bailey") })

        // the first message starts the chat and opens it
        (app.find(R.id.chatMessage) as EditText).setText("hi bailey")
        app.find(R.id.btnStartAChat).click()
        app.waitFor(R.id.chatFragment, WAIT)
    }

    @Test
    fun aMatchIsUndoneWithAReason() {
        // Both sides like each other, so the profile opens already matched and its left action
        // leads to the unmatch dialog.
        profiles.interact(me, "like", other).blockingGet()
        asOther { profiles.interact(other, "like", me).blockingGet() }
        val app = openOtherProfile()

        app.find(R.id.leftActionBtn).click()
        app.waitFor(R.id.unMatchProfileFragmentDialog, WAIT)
        ((app.find(R.id.reasonsLayout) as LinearLayout).getChildAt(0) as CheckBox).performClick()
        app.find(R.id.btnUnMatch).click()

        assertTrue(waitUntil(WAIT) { app.navController.currentDestination?.id != R.id.unMatchProfileFragmentDialog })
        assertTrue(profiles.getSingleProfile(me, other).blockingGet().interactionStatus() != InteractionStatus.MATCHED)
    }

    @Test
    fun theFirstChatFromAMatchedTileStaysOpenWhenTheChatTutorialEnds() {
        // the chat tutorial lists the feed's first two profiles as sample chats
        backend.seedProfile("+447700900503", "casey")
        backend.seedProfile("+447700900504", "drew")
        backend.match(me, other)
        val app = launchApp().waitFor(R.id.cardViewFragment, WAIT).tapTab(R.id.tabGrid, R.id.gridViewFragment)
        app.findViewById<View>(R.id.switchMatched).click()
        // The matched switch filters the grid; both the adapter count and a laid-out child are
        // awaited before tapping.
        assertTrue(waitUntil(WAIT) { app.grid().adapter!!.itemCount == 1 && app.grid().childCount == 1 })

        app.grid().getChildAt(0).findViewById<View>(R.id.rightActionBtn).click()

        app.waitFor(R.id.chatFragment, WAIT)
        // the conversation tutorial, started on the way, runs (its clock advanced) and is tapped through
        val decor = app.window.decorView as ViewGroup
        // Each round advances the main looper by 100 ms so the tutorial's timed steps run,
        // dismisses any SpotLightView on the window, and stops once the tutorial is recorded as
        // shown.
        assertTrue(waitUntil(WAIT) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<SpotLightView>().forEach { it.dismiss() }
            prefs.hasShownChatTutorial()
        })
        // The chat must still be the current screen after the tutorial closes.
        app.waitFor(R.id.chatFragment, WAIT)
    }

    private companion object {
        /**
         * Used both to seed and sign in the accounts and to look up their reports.
         */
        const val ME = "+447700900501"
        const val OTHER = "+447700900502"
        /** The machine is shared: screens may take a while to come. */
        const val WAIT = 20_000L
    }
}
