package com.talnero.app.ui.purchase

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.tapTab
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Buying ends unpaid; a purchase that the store holds (only a test records one) is
 * verified at the backend when the purchase screen opens, and grants 3 sparks or the membership.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class PurchaseTest {
    private lateinit var backend: BackendStandIn
    private val phone = "+447700900138"
    private val tokens = mutableListOf<String>()

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() {
        // the store outlives the test: its recorded purchases are taken back
        val store = BillingClient.newBuilder(ApplicationProvider.getApplicationContext()).setListener { _, _ -> }.build()
        tokens.forEach { store.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(it).build()) { _, _ -> } }
        backend.stop()
    }

    private fun account() = talneRoApi(preferences()).getAccount().blockingGet()

    /** Taps [id] on the shown screen; its cards take one tap a second. */
    private fun DefaultActivity.tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(findViewById<View>(id).performClick())
    }

    private fun DefaultActivity.purchaseScreen(): View = supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<PurchaseOverviewFragment>().single().requireView()

    @Test
    fun aRecordedPurchaseGrantsSparksOrTheMembership() {
        // a card on the stack, so the card footer (with the tabs) shows
        backend.seedProfile("+447700900139", "sam")
        signInWithProfile(backend, phone, "robin")
        preferences().apply { setHasShownCardTutorial(true); setHasShownGridTutorial(true) }
        val activity = launchApp().waitFor(R.id.cardViewFragment).tapTab(R.id.tabProfile, R.id.profilePreviewFragment)

        // Nothing recorded: the store's sheet ends unpaid.
        activity.tap(R.id.btnSparksPack)
        activity.waitFor(R.id.paymentOverviewFragment)
        val list = activity.purchaseScreen().findViewById<RecyclerView>(R.id.purchaseListRecyclerView)
        assertTrue(waitUntil { list.adapter?.itemCount == 2 })
        // the pack is the second item, below the membership
        list.scrollToPosition(1)
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(1) != null })
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Button>(R.id.btnPurchase).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "You cancelled the transaction" })
        assertEquals(0, account().sparks)
        activity.purchaseScreen().findViewById<View>(R.id.btnClose).performClick()
        activity.waitFor(R.id.profilePreviewFragment)

        // A recorded pack is verified as the screen opens; it closes with 3 sparks.
        tokens += BillingClient.recordPurchase("sparkspack.3")
        activity.tap(R.id.btnSparksPack)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "Purchase was successful" })
        activity.waitFor(R.id.profilePreviewFragment)
        assertEquals(3, account().sparks)
        assertFalse(account().subscribed)

        // A recorded membership: the supporter badge, and the members-only filter opens.
        tokens += BillingClient.recordPurchase("membership.monthly")
        ShadowToast.reset()
        activity.tap(R.id.btnSupportingMembership)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "Purchase was successful" })
        activity.waitFor(R.id.profilePreviewFragment)
        assertTrue(account().subscribed)
        activity.tapTab(R.id.tabCards, R.id.cardViewFragment)
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.sparkCountText)?.text == "3" })
        activity.tapTab(R.id.tabProfile, R.id.profilePreviewFragment)
        assertTrue(waitUntil { activity.findViewById<View>(R.id.membershipBadge).visibility == View.VISIBLE })
        activity.tapTab(R.id.tabGrid, R.id.gridViewFragment).tap(R.id.switchLikedBy)
        assertTrue(waitUntil { preferences().getRelationShipFilter().liked_by })
        activity.waitFor(R.id.gridViewFragment)
    }
}
