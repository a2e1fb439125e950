package com.talnero.app.ui.dashboard

import android.widget.TextView
import app.account.ProfileService
import backend.BackendStandIn
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import com.yuyakaido.android.cardstackview.CardStackView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each card tells how far its profile is, from both profiles' stored places (a travel location first). */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class CardDistanceTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /** Signs [phone] in and stores where its member is, as the location and travel screens do. */
    private fun place(phone: String, latitude: Double, longitude: Double, travel: String? = null) {
        val preferences = preferences()
        val api = talneRoApi(preferences)
        val member = signIn(backend, api, preferences, phone).account!!.profiles!![0].members[0].id
        ProfileService(api).updateLocation(member, latitude, longitude).blockingGet()
        travel?.let { ProfileService(api).updateTravelLocation(member, it, true).blockingGet() }
    }

    @Test
    fun cardsShowTheDistanceToEachProfile() {
        backend.seedProfile("+15550100002", "bob")
        backend.seedProfile("+15550100003", "carol")
        // bob is in Boston; carol lives there too but travels to Los Angeles
        place("+15550100002", 42.3601, -71.0589)
        place("+15550100003", 42.3601, -71.0589, "Los Angeles, CA, USA")
        signInWithProfile(backend, "+15550100001", "alice")
        place("+15550100001", 40.7128, -74.006)
        preferences().setHasShownCardTutorial(true)

        val activity = launchApp().waitFor(R.id.cardViewFragment)
        val cards = activity.findViewById<CardStackView>(R.id.cardStackView)
        val distance = { position: Int ->
            cards.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.distance)?.text?.toString()
        }
        // New York to Boston is 306 km, to Los Angeles 3936 km
        assertTrue(waitUntil { distance(0) == "190 mi" && distance(1) == "2446 mi" })
    }
}
