package com.talnero.app.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.AccountRemoteDataSource
import backend.BackendStandIn
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.database.LocalStorageManager
import com.talnero.app.di.modules.DatabaseModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Signs [phone] in with a finished, complete profile named [username] on the stand-in, and stores
 * the account and its profiles as the verification screen does, so the next start finds them.
 * Returns the profile's id, which becomes the current profile.
 */
fun signInWithProfile(backend: BackendStandIn, phone: String, username: String, agreeRules: Boolean = true): Int {
    val id = backend.seedProfile(phone, username, agreeRules)
    val preferences = preferences()
    val api = talneRoApi(preferences)
    val account = signIn(backend, api, preferences, phone).account!!
    val database = DatabaseModule(ApplicationProvider.getApplicationContext<Application>()).provideAppDatabase()
    LocalStorageManager(database, preferences, AccountRemoteDataSource(api)).apply {
        saveAccount(account)
        saveProfiles(account.profiles!!)
    }
    database.close()
    preferences.saveCurrentProfileId(id)
    return id
}

/** Starts the app as the launcher does. */
fun launchApp(): DefaultActivity = Robolectric.buildActivity(DefaultActivity::class.java).setup().get()

/** Runs the main looper until [condition] holds or [millis] pass; returns whether it held. */
fun waitUntil(millis: Long = 20_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        if (System.currentTimeMillis() > end) return false
        Thread.sleep(20)
    }
}

/** Waits until the app shows [destination], and fails naming the screen it shows instead. */
fun DefaultActivity.waitFor(destination: Int, millis: Long = 20_000): DefaultActivity {
    waitUntil(millis) { navController.currentDestination?.id == destination }
    val shown = navController.currentDestination?.id
    assertEquals(resources.getResourceEntryName(destination), shown?.let { resources.getResourceEntryName(it) })
    return this
}

/** Taps the footer's dashboard [tab] (R.id.tabCards, tabGrid, tabConversations, tabProfile) and waits for [destination]. */
fun DefaultActivity.tapTab(tab: Int, destination: Int): DefaultActivity {
    assertTrue("the tab is not shown", waitUntil { findViewById<android.view.View>(tab)?.isShown == true })
    findViewById<android.view.View>(tab).performClick()
    return waitFor(destination)
}
