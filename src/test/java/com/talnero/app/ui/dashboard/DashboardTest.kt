/*
 * Exercises the main dashboard end to end under Robolectric, with a BackendStandIn started before
 * each test. Each test seeds profiles, signs in, launches the app and waits for the card fragment.
 * Actions are view clicks, and outcomes are read both from the views and from the server through
 * relation and talneRoApi. settle pumps the main looper with a moving clock and real sleeps until
 * a condition holds, which the card animations and background calls need. The coach-mark test
 * skips seenTutorials so the spotlights appear; the other tests call it first.
 */
package com.talnero.app.ui.dashboard

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.talnero.R
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.custom.header.TopSearchLayout
import com.talnero.app.ui.dashboard.card.CardSwipeAdapter
import com.talnero.app.ui.dashboard.grid.GridViewAdapter
import com.talnero.app.data.database.entities.Profile
import app.ids.ViewIds
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.tapTab
import com.talnero.app.ui.tutorial.SpotLightView
import com.talnero.app.ui.waitFor
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The card stack, sparks, the grid and its filters, the username search and the coach marks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class DashboardTest {

    private lateinit var backend: BackendStandIn
    /**
     * Phone numbers of the signed-in member and of bob.
     */
    private val a = "+15550100001"
    private val b = "+15550100002"

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper (and its clock, for the card animations) until [condition] holds. */
    private fun settle(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        // Real-time deadline; each round advances the looper clock by 50 ms and sleeps 10 ms so
        // other threads can deliver. After the deadline the condition is checked once more. With a
        // condition that is always false, the method simply pumps for the given millis.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(10)
        }
        return condition()
    }

    /**
     * Returns the preferences so a caller can build an api from them.
     */
    private fun seenTutorials() = preferences().apply {
        setHasShownCardTutorial(true)
        setHasShownGridTutorial(true)
    }

    private fun DefaultActivity.cards() = findViewById<CardStackView>(R.id.cardStackView)

    /** The ids of the cards still on the stack, top first. */
    private fun DefaultActivity.stack(): List<Int> {
        val top = (cards().layoutManager as CardStackLayoutManager).topPosition
        // Cards before topPosition have already been swiped; for example, topPosition 2 on [bob,
        // carol, dave, erin] leaves [dave, erin].
        return (cards().adapter as CardSwipeAdapter).currentList.drop(top).map { it.id }
    }

    /**
     * performClick returns true only when a click listener ran, so a tap on a view with no
     * listener fails the test here.
     */
    private fun DefaultActivity.tap(id: Int) = assertTrue(findViewById<View>(id).performClick())

    private fun relation(viewer: Int, other: Int) =
        talneRoApi(preferences()).getSingleProfile(viewer, other).blockingGet().relationship

    private fun spotlights(activity: DefaultActivity): List<SpotLightView> {
        val decor = activity.window.decorView as ViewGroup
        // Only direct children of the decor view are searched for spotlights.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<SpotLightView>()
    }

    @Test
    fun cardStackLikesPassesSparksAndMatches() {
        val bob = backend.seedProfile(b, "bob")
        val carol = backend.seedProfile("+15550100003", "carol")
        val dave = backend.seedProfile("+15550100004", "dave")
        val erin = backend.seedProfile("+15550100005", "erin")
        val alice = signInWithProfile(backend, a, "alice")
        // One spark, so the first spark tap succeeds and the second reaches the empty case.
        backend.grantSparks(a, 1)
        seenTutorials()

        val activity = launchApp().waitFor(R.id.cardViewFragment, 15_000)
        // The seeding order is the expected card order.
        assertTrue(settle { activity.stack() == listOf(bob, carol, dave, erin) })
        assertTrue(settle { activity.findViewById<TextView>(R.id.sparkCountText)?.text == "1" })

        activity.tap(R.id.like)
        assertTrue(settle { activity.stack().first() == carol })
        assertTrue(settle { relation(alice, bob) == "liked" })

        activity.tap(R.id.dislike)
        assertTrue(settle { activity.stack().first() == dave })
        assertTrue(settle { relation(alice, carol) == "passed" })

        // The spark flies the card up after the sparkle; the count drops.
        activity.tap(R.id.sparkImage)
        // Longer wait, because the sparked card leaves only after its sparkle.
        assertTrue(settle(15_000) { activity.stack().first() == erin })
        assertTrue(settle { relation(alice, dave) == "sparked" })
        assertTrue(settle { activity.findViewById<TextView>(R.id.sparkCountText)?.text == "0" })

        // With no spark left, the snackbar offers the purchase screen.
        activity.tap(R.id.sparkImage)
        var offer: TextView? = null
        // The snackbar is searched for from the decor view; also keeps the found view for the
        // click below.
        assertTrue(settle { activity.window.decorView.findViewById<TextView>(R.id.txt_snack_bar_text).also { offer = it } != null })
        assertEquals(HtmlCompat.fromHtml(activity.getString(R.string.out_of_spark_count), 0).toString(), offer!!.text.toString())
        offer!!.performClick()
        activity.waitFor(R.id.paymentOverviewFragment, 10_000)
        // The failed spark left erin on the stack.
        assertEquals(listOf(erin), activity.stack())

        // B likes A back: both sides hold the match.
        val preferences = preferences()
        val api = talneRoApi(preferences)
        signIn(backend, api, preferences, b)
        // Bob's like back returns matched because alice liked him before.
        assertEquals("matched", api.interact(bob, "like", alice).blockingGet().relationship)
        // Signs back in as a, so the next calls run as alice.
        signIn(backend, api, preferences, a)
        assertEquals("matched", relation(alice, bob))
        assertEquals(listOf(bob), api.fetchMatchedProfiles(alice, hashMapOf("relationship" to listOf("matched"))).blockingGet().map { it.id })
    }

    @Test
    fun gridFiltersUndoesAPassGatesMembersOnlyAndFindsByUsername() {
        val bob = backend.seedProfile(b, "bob")
        val carol = backend.seedProfile("+15550100003", "carol")
        val alice = signInWithProfile(backend, a, "alice")
        // Both relationships are set on the server before launch, so the grid starts with both
        // profiles.
        val api = talneRoApi(seenTutorials())
        api.interact(alice, "like", bob).blockingGet()
        api.interact(alice, "pass", carol).blockingGet()

        val activity = launchApp().waitFor(R.id.cardViewFragment, 15_000)
        val search = activity.findViewById<TopSearchLayout>(R.id.topSearchLayout)
        assertTrue(settle { search.isShown })
        activity.tapTab(R.id.tabGrid, R.id.gridViewFragment)
        val grid = activity.findViewById<RecyclerView>(R.id.gridRecyclerView)
        val tiles = { (grid.adapter as GridViewAdapter).currentList.map { it.id } }
        assertTrue(settle { tiles().toSet() == setOf(bob, carol) })

        // The header search by #tag, taken with the keyboard's action key: no profile carries it.
        val field = search.findViewById<TextView>(R.id.tags)
        field.text = "#chess"
        // Sends the action id configured on the field, as the keyboard's action key would.
        field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
        // The cancel button shows once the filter is in effect, so waiting for it confirms that
        // the search ran.
        assertTrue(settle { tiles().isEmpty() && search.findViewById<View>(R.id.btnCancelFilter).isShown })
        search.findViewById<View>(R.id.btnCancelFilter).performClick()
        assertTrue(settle { tiles().toSet() == setOf(bob, carol) })

        activity.tap(R.id.switchPassed)
        // Only carol was passed; the child count wait ensures her tile's view exists before its
        // button is clicked.
        assertTrue(settle { tiles() == listOf(carol) && grid.childCount == 1 })
        // The passed tile's left button takes the pass back.
        grid.getChildAt(0).findViewById<View>(ViewIds.leftActionBtn).performClick()
        assertTrue(settle { relation(alice, carol) == "none" })

        // Members-only: an unpaid account is offered the purchase, the filter stays off.
        activity.tap(R.id.switchLikedBy)
        activity.waitFor(R.id.paymentOverviewFragment, 10_000)
        // The stored filter keeps liked_by off.
        assertFalse(preferences().getRelationShipFilter().liked_by)
        (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment)
            .requireView().findViewById<View>(R.id.btnClose).performClick()
        // Closing the payment dialog returns to the grid.
        activity.waitFor(R.id.gridViewFragment, 10_000)

        // The header search by @username: a miss is told, a hit opens the found profile.
        val searchFor = { name: String ->
            search.findViewById<TextView>(R.id.tags).text = "@$name"
            assertTrue(settle { search.findViewById<TextView>(R.id.btnCancelSearch).text == activity.getString(R.string.search_username) })
            search.findViewById<View>(R.id.btnCancelSearch).performClick()
        }
        // Typing an @username turns the cancel button into the search button; searchFor waits for
        // that before tapping.
        searchFor("nobody")
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "No profile with this username" })
        Thread.sleep(1_000) // the button takes one tap a second
        searchFor("bob")
        activity.waitFor(R.id.viewProfileDialogFragment, 10_000)
        // The opened dialog receives the found Profile as its profile argument.
        assertEquals(bob, (activity.navController.currentBackStackEntry!!.arguments!!.get("profile") as Profile).id)
    }

    @Test
    fun coachMarksShowOnceAndAgainAfterAReset() {
        backend.seedProfile(b, "bob")
        signInWithProfile(backend, a, "alice")

        var activity = launchApp().waitFor(R.id.cardViewFragment, 15_000)
        // Without seenTutorials, the first launch shows the card coach marks.
        assertTrue(settle { spotlights(activity).isNotEmpty() })
        // Keeps dismissing and pumping for 500 ms until no spotlight remains.
        while (spotlights(activity).isNotEmpty()) {
            spotlights(activity).forEach { it.dismiss() }
            settle(500) { false }
        }
        assertTrue(preferences().hasShownCardTutorial())

        activity = launchApp().waitFor(R.id.cardViewFragment, 15_000)
        // Pumps for a full second, so a late spotlight would have shown before the check.
        settle(1_000) { false }
        assertTrue(spotlights(activity).isEmpty())

        // The profile overview's reset, confirmed, then the card tab again.
        activity.tapTab(R.id.tabProfile, R.id.profilePreviewFragment).tap(R.id.btnResetTutorial)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmed reset, returning to the cards shows the coach marks again.
        activity.tapTab(R.id.tabCards, R.id.cardViewFragment)
        assertTrue(settle { spotlights(activity).isNotEmpty() })
    }
}
