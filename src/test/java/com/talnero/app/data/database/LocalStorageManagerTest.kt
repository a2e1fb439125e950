/*
 * Runs LocalStorageManager over an in-memory Room database, the Robolectric application's
 * preferences and an account source that answers only getAccount. profile() builds a complete
 * profile with an owned member, an unclaimed member and one child of each other kind. With it, the
 * tests check that saving writes every child table, that saving again replaces the children and
 * that clearing empties the tables. They also check that a backend account is fetched and stored,
 * and that a group chat is found by the profile ids in its fname.
 */
package com.talnero.app.data.database

import androidx.room.Room
import app.account.AccountDataSource
import app.preference.PreferenceManager
import com.talnero.app.api.models.ChatUser
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.ModerationAction
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.data.database.entities.getPendingInvites
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.database.entities.isBanned
import com.talnero.app.data.models.Invite
import com.talnero.app.data.models.VisibilityField
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalStorageManagerTest {

    private lateinit var database: AppDatabase
    private lateinit var preferences: PreferenceManager
    private lateinit var storage: LocalStorageManager
    /**
     * accountSource gives back this account. Its id 3 matches the owner member's account_id in
     * profile(), and sparks 4 is the value the fetch test checks.
     */
    private val backendAccount = Account(id = 3, email = "backend@example.test", sparks = 4)

    /**
     * Only getAccount answers. Every other call fails with UnsupportedOperationException, so a
     * test that reached one would see that error.
     */
    private val accountSource = object : AccountDataSource {
        override fun getAccount(): Single<Account> = Single.just(backendAccount)
        override fun saveMeasurementPreference(enabled: Boolean): Single<Account> = Single.error(UnsupportedOperationException())
        override fun blockProfile(id: Int): Single<Account> = Single.error(UnsupportedOperationException())
        override fun deleteAccount(): Single<Any> = Single.error(UnsupportedOperationException())
        override fun logOut(): Single<Any> = Single.error(UnsupportedOperationException())
        override fun reportProfile(profileId: Int, reason: String, additionalInformation: String): Single<Any> =
            Single.error(UnsupportedOperationException())
        override fun unblockProfile(id: Int): Single<Any> = Single.error(UnsupportedOperationException())
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The in-memory database means each test starts empty. Main-thread queries are allowed
        // because the tests call storage directly on the test thread.
        database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        preferences = PreferenceManager(app)
        storage = LocalStorageManager(database, preferences, accountSource)
        // Trampoline schedulers run io and main-thread work at once on the calling thread, so Rx
        // chains inside storage finish before the next assertion.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        database.close()
        // Resetting the plugins keeps the trampoline handlers from leaking into later tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Member ids are id * 10 + 1 and id * 10 + 2, so profile 12 has member 121 (account 3, Ann)
     * and member 122 (account 0, Bo). Photo id n gives the urls "card n", "grid n" and "avatar n".
     */
    private fun profile(id: Int, photoIds: List<Int>) = Profile(id = id, username = VisibilityField("pair$id"), complete = true).apply {
        members = listOf(
            Member(id = id * 10 + 1, profile_id = id, account_id = 3, display_name = "Ann", fmx = listOf(true, false, false)),
            Member(id = id * 10 + 2, profile_id = id, account_id = 0, display_name = "Bo")
        )
        photos = photoIds.map { Photo(it, id, "card$it", "grid$it", "avatar$it") }
        socialMediaAccounts = listOf(SocialMedia(1, id, "site", "ann", "https://site.example/ann"))
        preferenceLists = listOf(Hashtag(1, 1, id, "Likes", "", mutableListOf("hiking", "jazz"), true))
        boundaryLists = listOf(Hashtag(2, 1, id, "Limits", "", mutableListOf("smoking"), true))
    }

    @Test
    fun storesAnAccountWithItsProfileAndReadsThemBack() {
        // One of the two invites is declined, so one is pending. The "Ban" moderation action marks
        // the account banned.
        storage.saveAccount(
            Account(
                id = 3, phoneNumber = "+15550100",
                invites = listOf(Invite(declined = true, member_id = 1), Invite(member_id = 2, invited_identifier = "bo")),
                moderationActions = listOf(ModerationAction("Ban"))
            )
        )
        storage.saveProfiles(listOf(profile(12, listOf(5, 6))))

        val account = storage.getAccount()!!
        assertEquals("+15550100", account.phoneNumber)
        assertTrue(account.isBanned())
        assertEquals(1, account.getPendingInvites())

        // getProfiles gives a profile-with-children relation. Its members come back as 121 then
        // 122, and the fmx list survives storage.
        val relations = storage.getProfiles().single()
        assertEquals(listOf(121, 122), relations.members.map { it.id })
        assertEquals(listOf(true, false, false), relations.members[0].fmx)
        assertEquals("pair12", relations.profile.username?.value)

        val stored = storage.getLocalProfile(12)!!
        // The combined name joins both members' display names with " & ".
        assertEquals("Ann & Bo", stored.getCombinedDisplayName())
        assertEquals(listOf("hiking", "jazz"), stored.preferenceLists.single().tags)
        assertEquals("Limits", stored.boundaryLists.single().name)
        assertEquals("ann", stored.socialMediaAccounts.single().user)
        assertEquals(listOf("card5", "card6"), stored.photos.map { it.card_url })
        // The unclaimed member is the one with account id 0. The owner is found by profile id and
        // account id together.
        assertEquals("Bo", storage.getUnClaimedMember(12)?.display_name)
        assertEquals("Ann", storage.getAccountOwnerMember(profileId = 12, accountId = 3)?.display_name)

        // The partner's member counts as claimed once another account holds it.
        assertNull(storage.getClaimedMember())
        // The copy keeps id 122, so the stored Bo now carries account 9.
        storage.saveMember(relations.members[1].copy(account_id = 9))
        assertEquals("Bo", storage.getClaimedMember()?.display_name)
    }

    @Test
    fun savingAProfileAgainDropsChildrenTheServerNoLongerHas() {
        storage.saveProfiles(listOf(profile(12, listOf(5, 6))))
        // The second save lists only photo 6, so photo 5 is dropped rather than kept from the
        // first save.
        storage.saveProfiles(listOf(profile(12, listOf(6))))

        assertEquals(listOf(6), storage.getPhotos(profileId = 12).map { it.id })
        // Saving the same profile twice does not duplicate it.
        assertEquals(1, storage.getProfiles().size)
        // Deleting the last photo leaves an empty result.
        assertTrue(storage.deletePhoto(id = 6, profileId = 12).isEmpty())
    }

    @Test
    fun clearingTheDatabaseEmptiesEveryTable() {
        storage.saveAccount(Account(id = 3))
        storage.saveProfiles(listOf(profile(12, listOf(5))))
        // A chat row is saved as well, so the clear also covers the chat table alongside the
        // account and profile tables.
        storage.saveGroupChat(GroupChat(id = "room", fname = "_12_34_", chatUser = ChatUser("u", "ann")))

        storage.clearDataBase()

        assertNull(storage.getAccount())
        assertTrue(storage.getProfiles().isEmpty())
        assertNull(storage.getGroupChatById("room"))
    }

    @Test
    fun fetchesTheAccountFromTheBackendAndStoresIt() {
        var ready: Account? = null
        // With trampoline schedulers, both the fetch from accountSource and the callback finish
        // inside this call.
        storage.getAccount(accountSource, onAccountReady = { ready = it })

        assertEquals(4, ready?.sparks)
        // The fetched account is also written to the database, where getAccount and getAccountId
        // read it.
        assertEquals("backend@example.test", storage.getAccount()?.email)
        assertEquals(3, storage.getAccountId())
    }

    @Test
    fun findsTheChatNamedAfterTheCurrentProfileAndTheOther() {
        // With current profile 12, asking for profile 34 matches fname "_12_34_", while 35 matches
        // nothing.
        preferences.saveCurrentProfileId(12)
        // A room without last message or custom fields stores NULL in those columns.
        storage.saveGroupChat(GroupChat(id = "room", name = "_12_34_", fname = "_12_34_", profile_id = 12, chatUser = ChatUser("u", "ann")))
        // A chat whose fname starts with a digit is not matched unless its name is listed.
        storage.saveGroupChat(GroupChat(id = "club", name = "club", fname = "7 friends", profile_id = 12, chatUser = ChatUser("u", "ann")))

        assertEquals("room", storage.getGroupChatByProfileIds(listOf(34))?.id)
        assertNull(storage.getGroupChatByProfileIds(listOf(35)))
        assertNull(storage.getGroupChatById("room")!!.lastMessage)

        // Muting sets disableNotifications and marking the room read sets unread to 0. The
        // read-only flag stays false.
        storage.updateGroupChatMuteStatus("room", true, 3)
        storage.setRoomMessagesAsRead("room")
        val chat = storage.getGroupChatById("room")!!
        assertTrue(chat.disableNotifications)
        assertEquals(0, chat.unread)
        assertFalse(chat.ro)
    }
}
