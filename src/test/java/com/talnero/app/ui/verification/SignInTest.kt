package com.talnero.app.ui.verification

import androidx.room.Room
import app.account.AccountRemoteDataSource
import app.account.AppStatusRemoteImpl
import app.account.AuthRemoteDataSource
import app.account.VerifyAccountRemoteImpl
import backend.BackendStandIn
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.analytics.AnalyticsTracker
import com.talnero.app.api.preferences
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.database.AppDatabase
import com.talnero.app.data.database.LocalStorageManager
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.authentication.AuthenticationViewModel
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talnero.R
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A phone number gets a code from the backend stand-in, and that code signs
 * in, from the app's start to the welcome screen; a wrong code is refused with the backend's
 * message.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: BackendStandIn
    private lateinit var database: AppDatabase
    private lateinit var authentication: AuthenticationViewModel
    private lateinit var verification: VerificationViewModel
    /**
     * First used by talneRoApi in setUp, after startBackend has run.
     */
    private val prefs by lazy { preferences() }
    private val phone = "+447700900123"

    @Before
    fun setUp() {
        // Trampoline runs io and main-thread work at once on the test thread, so a view model's
        // Resource is set before its call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend = startBackend()
        val api = talneRoApi(prefs)
        val app = RuntimeEnvironment.getApplication()
        // Room refuses main-thread queries unless they are allowed, and with the trampoline the
        // queries run on the test's main thread.
        database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val storage = LocalStorageManager(database, prefs, AccountRemoteDataSource(api))
        authentication = AuthenticationViewModel(storage, AuthRemoteDataSource(api), AppStatusRemoteImpl(api), prefs)
        verification = VerificationViewModel(
            VerifyAccountRemoteImpl(api), prefs, storage, AnalyticsManager(AnalyticsTracker { null })
        )
    }

    @After
    fun tearDown() {
        backend.stop()
        database.close()
        // Restores the default schedulers so later tests in the same JVM do not inherit the
        // trampoline.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aNewUserSignsInFromTheStartAndReachesTheWelcome() {
        // java.util.Timer names an unnamed thread "Timer-N", so this counts the live timers.
        val timers = { Thread.getAllStackTraces().keys.count { it.isAlive && it.name.startsWith("Timer-") } }
        val before = timers()
        val activity = launchApp().waitFor(R.id.authenticationFragment)
        activity.findViewById<EditText>(R.id.phone_number).setText("2015550123")
        activity.findViewById<Button>(R.id.btn_send_code).performClick()
        activity.waitFor(R.id.verificationFragment)
        // A number typed without a country code is expected to come back with +1 in front.
        assertEquals("+12015550123", activity.findViewById<TextView>(R.id.phone_layout).text.toString())

        // Codes are stored under the full E.164 number, so the lookup uses the number the screen
        // showed.
        activity.findViewById<EditText>(R.id.txtPinEntry).setText(backend.lastSmsCode("+12015550123"))
        activity.findViewById<Button>(R.id.btn_sign_in).performClick()

        activity.waitFor(R.id.welcomeFragment)
        // The loading overlay's rotating text stops with it.
        assertTrue(waitUntil { timers() <= before })
    }

    @Test
    fun aNumberWithItsOwnCountryCodeKeepsItWhileAnotherRegionIsSelected() {
        val activity = launchApp().waitFor(R.id.authenticationFragment)
        activity.findViewById<EditText>(R.id.phone_number).setText("+447400123456")
        activity.findViewById<Button>(R.id.btn_send_code).performClick()
        activity.waitFor(R.id.verificationFragment)
        assertEquals("+447400123456", activity.findViewById<TextView>(R.id.phone_layout).text.toString())
    }

    @Test
    fun theTextedCodeSignsANewAccountIn() {
        authentication.authenticatePhoneNumber(phone)
        // The cast fails the test unless the call succeeded; the Success data is the login token.
        val loginToken = (authentication.authenticationResource.value as Resource.Success).data!!
        val code = backend.lastSmsCode(phone)
        assertNotNull("the stand-in sent a code", code)

        verification.verifyAccountWithCode(code!!, loginToken)

        // The test expects "incomplete" as the result for a brand-new account.
        assertEquals("incomplete", (verification.verifyAccountResource.value as Resource.Success).data)
        assertNotNull(prefs.getSessionToken())
        assertEquals(loginToken, verification.getUUidSession().loginToken)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneStillWorks() {
        authentication.authenticatePhoneNumber(phone)
        val loginToken = (authentication.authenticationResource.value as Resource.Success).data!!
        val code = backend.lastSmsCode(phone)!!
        // The real six-digit code could itself be "000000", so the wrong code is picked to differ
        // from it.
        val wrong = if (code == "000000") "111111" else "000000"

        verification.verifyAccountWithCode(wrong, loginToken)
        val failure = verification.verifyAccountResource.value
        assertTrue(failure is Resource.Failure)
        assertEquals("The code is not correct", failure!!.message)

        // The refused attempt does not use up the code: the same token and the right code still
        // succeed.
        verification.verifyAccountWithCode(code, loginToken)
        assertTrue(verification.verifyAccountResource.value is Resource.Success)
    }

    @Test
    fun anInvalidNumberShowsTheBackendsError() {
        authentication.authenticatePhoneNumber("12")
        val result = authentication.authenticationResource.value
        assertTrue(result is Resource.Failure)
        assertEquals("Invalid phone number", result!!.message)
    }
}
