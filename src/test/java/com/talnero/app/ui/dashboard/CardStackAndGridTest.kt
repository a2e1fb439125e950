/*
 * Runs the card stack and grid end to end under Robolectric, against a BackendStandIn started
 * before each test and stopped after it. setUp seeds bailey and casey, signs in as alex and marks
 * both tutorials shown, so no coach mark covers the cards. Helpers find the top card through the
 * CardStackLayoutManager's topPosition and the CardSwipeAdapter's list. settle advances the main
 * looper's clock between checks so card animations finish. Server state is checked directly with a
 * talneRoApi built on preferences().
 */
package com.talnero.app.ui.dashboard

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.custom.TagChip
import com.talnero.app.ui.dashboard.card.CardSwipeAdapter
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.tapTab
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The card stack and the grid: the match dialog, a block, readable cards and the members-only tile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class CardStackAndGridTest {

    private lateinit var backend: BackendStandIn
    /**
     * Lazy, so it is first built inside a test, after setUp has signed in.
     */
    private val api by lazy { talneRoApi(preferences()) }
    /**
     * Profile ids returned by the backend in setUp; zero until then.
     */
    private var me = 0
    private var bailey = 0
    private var casey = 0

    @Before
    fun setUp() {
        backend = startBackend()
        bailey = backend.seedProfile(BAILEY, "bailey")
        casey = backend.seedProfile("+447700900603", "casey")
        me = signInWithProfile(backend, ME, "alex")
        preferences().apply {
            setHasShownCardTutorial(true)
            setHasShownGridTutorial(true)
        }
    }

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper and its clock (the cards' animations) until [condition] holds. */
    private fun settle(condition: () -> Boolean) = waitUntil {
        // Advances the looper's clock 50 ms on each check, so the repeated calls from waitUntil
        // move animations and posted work forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * Signs in as Bailey to send the like, then back in as ME so that later calls act as ME again.
     */
    private fun baileyLikesMe() {
        signIn(backend, api, preferences(), BAILEY)
        api.interact(bailey, "like", me).blockingGet()
        signIn(backend, api, preferences(), ME)
    }

    private fun DefaultActivity.cards() = findViewById<CardStackView>(R.id.cardStackView)

    private fun DefaultActivity.topPosition() = (cards().layoutManager as CardStackLayoutManager).topPosition

    /** The id of the top card's profile, or null while none shows. */
    private fun DefaultActivity.top() = (cards().adapter as CardSwipeAdapter).currentList.getOrNull(topPosition())?.id

    /**
     * Throws if the top card has no laid-out view yet; callers first wait in cardStack.
     */
    private fun DefaultActivity.topCard(): View = cards().layoutManager!!.findViewByPosition(topPosition())!!

    /**
     * Waits for the card fragment, then for Bailey on top, which each test here takes as its
     * starting card.
     */
    private fun cardStack() = launchApp().waitFor(R.id.cardViewFragment, WAIT).also { app -> assertTrue(settle { app.top() == bailey }) }

    @Test
    fun aLikeOnTheCardStackThatMatchesOpensTheMatchDialog() {
        baileyLikesMe()
        val app = cardStack()

        app.findViewById<View>(R.id.like).performClick()

        app.waitFor(R.id.matchedProfileDialogFragment, WAIT)
        // Bailey's earlier like plus this one complete the pair, so the server reports matched.
        assertEquals("matched", api.getSingleProfile(me, bailey).blockingGet().relationship)
    }

    @Test
    fun aBlockedCardLeavesTheStack() {
        val app = cardStack()

        app.topCard().findViewById<View>(R.id.btnBlockProfile).performClick()
        // The block button first opens a confirmation dialog; only its positive button sends the
        // block.
        assertTrue(settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Casey, the next seeded profile, comes to the top once Bailey is gone.
        assertTrue(settle { app.top() == casey })
        assertTrue(api.getAccount().blockingGet().blocks.orEmpty().any { it.id == bailey })
    }

    @Test
    fun cardsAreOpaqueAndTheirHashtagChipsReadable() {
        val card = cardStack().topCard()

        // The card background must be a ColorDrawable at full alpha, 255.
        assertEquals(255, (card.background as ColorDrawable).alpha)
        // both profiles are into #hiking: the chip is marked as shared, its text still shows
        fun chips(view: View): List<TagChip> = when (view) {
            is TagChip -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { chips(view.getChildAt(it)) }
            else -> emptyList()
        }
        val chip = chips(card).first { it.getChipText() == "#hiking" }
        // Text color of the chip's first nested TextView; it must differ from the chip
        // background's default color so the shared-tag marking leaves the text readable.
        val text = ((chip.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).currentTextColor
        assertNotEquals((chip.background as GradientDrawable).color!!.defaultColor, text)
    }

    @Test
    fun aMembersOnlyTileHidesThePhotoAndTheName() {
        baileyLikesMe()
        val app = launchApp().waitFor(R.id.cardViewFragment, WAIT).tapTab(R.id.tabGrid, R.id.gridViewFragment)
        val grid = app.findViewById<RecyclerView>(R.id.gridRecyclerView)
        // Two tiles: casey, and Bailey, whose like makes hers the members-only tile.
        assertTrue(waitUntil { grid.childCount == 2 })

        val names = (0 until 2).map { grid.getChildAt(it).findViewById<TextView>(R.id.display_name).text.toString() }
        // The child order is not fixed, so the hidden tile is found by its empty name.
        assertEquals(setOf("", "casey"), names.toSet())
        val hidden = grid.getChildAt(names.indexOf(""))
        assertEquals(app.getString(R.string.likes_you), hidden.findViewById<TextView>(R.id.centerTextLabel).text.toString())
        // No drawable on blurryView, so no photo is shown.
        assertEquals(null, hidden.findViewById<ImageView>(R.id.blurryView).drawable)
    }

    private companion object {
        const val ME = "+447700900601"
        const val BAILEY = "+447700900602"
        /**
         * Wait limit in milliseconds for screens to appear.
         */
        const val WAIT = 20_000L
    }
}
