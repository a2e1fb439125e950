package com.talnero.app.ui.purchase

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.room.Room
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talnero.R
import org.robolectric.shadows.ShadowToast
import app.account.AccountRemoteDataSource
import app.account.ProfileService
import backend.BackendStandIn
import com.android.billingclient.api.BillingClient
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.database.AppDatabase
import com.talnero.app.data.database.LocalStorageManager
import com.talnero.app.data.models.Resource
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.talnero.app.di.OpenApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job J38 (issue 15): the purchase screen's view model lists both store products from the billing
 * stand-in; buying ends unpaid and unlocks nothing; a purchase a test records is verified with the
 * backend stand-in, which grants it only when the test did.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class PurchaseTest {
    private lateinit var backend: BackendStandIn
    private lateinit var database: AppDatabase
    private lateinit var storage: LocalStorageManager
    private lateinit var purchases: PurchaseViewModel
    private lateinit var accounts: AccountRemoteDataSource
    private val phone = "+447700900138"

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend = startBackend()
        val prefs = preferences()
        val api = talneRoApi(prefs)
        signIn(backend, api, prefs, phone)
        val app = RuntimeEnvironment.getApplication() as Application
        database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        accounts = AccountRemoteDataSource(api)
        storage = LocalStorageManager(database, prefs, accounts)
        purchases = PurchaseViewModel(ProfileService(api), accounts, storage)
    }

    @After
    fun tearDown() {
        backend.stop()
        database.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun buyingEndsUnpaidAndOnlyAGrantedRecordedPurchaseUnlocks() {
        purchases.fetchPurchaseItems()
        idle()
        val items = (purchases.purchaseItemsResource.value as Resource.Success).data!!
        assertEquals(listOf("membership.monthly", "sparkspack.3"), items.map { it.skuDetail!!.sku })
        assertEquals(listOf("Subscribe", "Purchase"), items.map { it.buttonText })
        assertEquals("$1.99", items[1].productInfo!!.price)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        purchases.launchPurchaseFlow(activity, items[0].skuDetail!!)
        idle()
        assertEquals("You cancelled the transaction", purchases.purchaseItemsResource.value!!.message)
        assertFalse(accounts.getAccount().blockingGet().subscribed)

        // recorded but not granted by the backend: verified, still not a member
        BillingClient.recordPurchase("membership.monthly")
        purchases.fetchPurchaseItems()
        idle()
        assertTrue(purchases.purchaseSourcesResource.value is Resource.Success)
        assertFalse(storage.getAccount()!!.subscribed)

        BillingClient.recordPurchase("sparkspack.3")
        backend.grantSubscription(phone)
        backend.grantSparks(phone, 3)
        purchases.fetchPurchaseItems()
        idle()
        val account = storage.getAccount()!!
        assertTrue(account.subscribed)
        assertEquals(3, account.sparks)
    }

    @Test
    fun theScreenOpensAtItsSlideAndBuyingShowsTheUnpaidMessage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = PurchaseOverviewFragment().apply { arguments = bundleOf("position" to 4) }
        screen.show(activity.supportFragmentManager, "purchase")
        idle()
        val view = screen.requireView()
        assertEquals(4, view.findViewById<ViewPager>(R.id.featurePurchaseViewPager).currentItem)
        val list = view.findViewById<RecyclerView>(R.id.purchaseListRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(2, list.childCount)
        val sparks = list.getChildAt(1)
        assertEquals("3 Sparks (Talnero)", sparks.findViewById<TextView>(R.id.topTitle).text.toString())
        assertEquals("$1.99", sparks.findViewById<TextView>(R.id.amount).text.toString())

        sparks.findViewById<Button>(R.id.btnPurchase).performClick()
        idle()
        assertEquals("You cancelled the transaction", ShadowToast.getTextOfLatestToast())
        assertFalse(accounts.getAccount().blockingGet().subscribed)
        // the slide timer stops with the screen
        screen.dismiss()
        idle()
    }
}
