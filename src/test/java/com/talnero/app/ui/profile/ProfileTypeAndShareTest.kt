/*
 * Drives ProfileSelectionViewModel and ShareProfileViewModel directly, without any screen, against
 * a freshly started backend and an in-memory Room database. setUp swaps the io, new-thread and
 * main-thread Rx schedulers for the trampoline before anything is built. Each view model call
 * therefore finishes on the test thread, and its LiveData value can be read straight after. Both
 * view models share one LocalStorageManager, ProfileService, AccountRemoteDataSource and
 * preferences. tearDown stops the backend, closes the database and resets both plugin sets, so
 * later tests get real schedulers again.
 */
package com.talnero.app.ui.profile

import androidx.room.Room
import app.account.AccountRemoteDataSource
import app.account.ProfileService
import backend.BackendStandIn
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.database.AppDatabase
import com.talnero.app.data.database.LocalStorageManager
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.profile.selection.ProfileSelectionViewModel
import com.talnero.app.ui.profile.share.ShareProfileViewModel
import com.talnero.app.utils.ProfileResources
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
 * The profile type and the share profile: the choice made on the profile
 * selection screen creates the profile on the backend stand-in, and the share-profile screen's
 * view model reports the backend's refusal of an invite (the invites themselves: ProfilesAndRulesTest).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTypeAndShareTest {
    private lateinit var backend: BackendStandIn
    private lateinit var database: AppDatabase
    private lateinit var service: ProfileService
    private lateinit var selection: ProfileSelectionViewModel
    private lateinit var share: ShareProfileViewModel
    /**
     * Lazy, so preferences() is first called inside the test run, once Robolectric has an
     * application.
     */
    private val prefs by lazy { preferences() }

    @Before
    fun setUp() {
        // Set before the backend, api and view models are created, so any scheduler taken at
        // construction is already the trampoline.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend = startBackend()
        val api = talneRoApi(prefs)
        // Signs in through the same api and prefs that the services below are built with, so their
        // calls act for this account.
        signIn(backend, api, prefs, "+447700900321")
        val app = RuntimeEnvironment.getApplication()
        // Main-thread queries must be allowed because the trampoline runs the storage work on the
        // test's own thread.
        database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val accounts = AccountRemoteDataSource(api)
        val storage = LocalStorageManager(database, prefs, accounts)
        service = ProfileService(api)
        selection = ProfileSelectionViewModel(ProfileResources(app), storage, service, accounts, prefs)
        share = ShareProfileViewModel(storage, service, accounts, prefs)
    }

    @After
    fun tearDown() {
        backend.stop()
        database.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Relies on the trampoline: profileCreationResource already holds its final value when
     * createProfile returns. The cast fails the test on anything but Success, and data is the
     * created profile's id.
     */
    private fun pick(mode: ProfileMode): Int {
        selection.createProfile(ProfileSelection(profileMode = mode))
        return (selection.profileCreationResource.value as Resource.Success).data!!
    }

    @Test
    fun aPartneredPickCreatesAProfileWithTwoMembersAndMakesItCurrent() {
        val id = pick(ProfileMode.PARTNER)

        assertEquals(id, prefs.getCurrentProfileId())
        assertEquals(2, service.getProfile().blockingGet().single { it.id == id }.members.size)
        // picking the same type again reuses the stored profile instead of creating another
        assertEquals(id, pick(ProfileMode.PARTNER))
        // After two picks the backend still lists exactly one profile for the account.
        assertEquals(1, service.getProfile().blockingGet().size)
    }

    @Test
    fun anInviteToAnInvalidNumberShowsTheBackendsError() {
        val id = pick(ProfileMode.PARTNER)
        // single fails the test unless exactly one member has account_id 0; that member's id is
        // what the invite targets.
        val partner = service.getProfile().blockingGet().single { it.id == id }.members.single { it.account_id == 0 }

        share.handleMemberInvite(partner.id, "12", "partner", "send-invite")

        val result = share.invitesResource.value
        // The invite call's outcome is read synchronously for the same trampoline reason; a
        // Success or a missing value fails here.
        assertTrue(result is Resource.Failure)
        assertNotNull(result!!.message)
    }
}
