/*
 * Implements the local store on a Room AppDatabase, with one DAO per table. A profile is saved as
 * a profile row plus child rows of members, photos, social media and hashtags keyed by profile_id.
 * Writes that span several tables go through inTransaction, so their deletes and inserts commit or
 * roll back together. The current profile id comes from the preference manager and is used both by
 * getAccountProfile and for naming chat rooms. Calls run on the caller's thread, except the
 * callback form of getAccount, which fetches on the io scheduler and delivers on the main thread.
 */
package com.talnero.app.data.database

import androidx.lifecycle.LiveData
import app.account.AccountDataSource
import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.GroupChatMessage
import com.talnero.app.data.database.entities.GroupChatUpdate
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.ProfileWithRelations
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.data.database.entities.getProfile
import com.talnero.app.data.models.InteractionResponse
import com.talnero.app.utils.generateRoomNames
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * LocalStorageManagerInterface over the Room DAOs of AppDatabase. The preferences give the
 * current profile.
 */
class LocalStorageManager(
    private val database: AppDatabase,
    private val preferenceManager: PreferenceManagerInterface,
    private val accountDataSource: AccountDataSource
) : LocalStorageManagerInterface {

    /**
     * The DAOs are fetched once at construction and reused for every call.
     */
    private val accountDao = database.accountDao()
    private val profileDao = database.profileDao()
    private val memberDao = database.memberDao()
    private val photoDao = database.photoDao()
    private val socialMediaDao = database.socialMediaDao()
    private val hashtagDao = database.hashtagDao()
    private val chatProfileDao = database.chatProfileDao()
    private val groupChatDao = database.groupChatDao()
    private val groupChatMessagesDao = database.groupChatMessagesDao()

    /**
     * Runs the block in a Room transaction, so an exception inside rolls back every write the
     * block made and is rethrown to the caller.
     */
    private fun inTransaction(block: () -> Unit) = database.runInTransaction(Runnable(block))

    /**
     * Takes the first row the DAO returns, or null when no account is stored.
     */
    override fun getAccount(): Account? = accountDao.getAccount().firstOrNull()

    override fun getAccount(
        service: AccountDataSource,
        onAccountReady: (Account) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        // The fetched account is stored before onAccountReady runs, so a callback that reads
        // getAccount() sees the new row. Errors go to onError when one is given and are otherwise
        // dropped.
        service.getAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ account ->
                saveAccount(account)
                onAccountReady(account)
            }, { e -> onError?.invoke(e) })
    }

    /**
     * Returns 0 when no account is stored.
     */
    override fun getAccountId(): Int = getAccount()?.id ?: 0

    override fun saveAccount(account: Account) = accountDao.insertAccount(account)

    override fun getAccountProfile(): AccountProfile {
        // Each missing piece throws IllegalStateException with its own message: no current profile
        // id, no stored row for that id, or no stored account.
        val profileId = preferenceManager.getCurrentProfileId()
            ?: throw IllegalStateException("No current profile")
        val profile = getLocalProfile(profileId) ?: throw IllegalStateException("Profile $profileId is not stored")
        val account = getAccount() ?: throw IllegalStateException("No account stored")
        return AccountProfile(account, profile)
    }

    /**
     * Empties every table, including the account and the chats, unlike clearProfileCache.
     */
    override fun clearDataBase() = database.clearAllTables()

    /**
     * Child tables are emptied before the profile table, all in one transaction; the account and
     * the chats stay.
     */
    override fun clearProfileCache() = inTransaction {
        memberDao.deleteAll()
        photoDao.deleteAll()
        socialMediaDao.deleteAll()
        hashtagDao.deleteAll()
        profileDao.deleteAll()
    }

    override fun getProfiles(): List<ProfileWithRelations> = profileDao.getProfiles()

    /**
     * Returns only the first profile the DAO finds for these ids, or null when there is none.
     */
    override fun getProfiles(ids: List<String>): Profile? = profileDao.getProfiles(ids).firstOrNull()

    override fun getProfile(profileId: Int): List<ProfileWithRelations> = profileDao.getProfile(profileId)

    /**
     * Reduces the relation rows to a single Profile through the getProfile() extension.
     */
    override fun getLocalProfile(profileId: Int): Profile? = profileDao.getProfile(profileId).getProfile()

    /** Stores the profile row and replaces its members, photos, social media and hashtag lists. */
    override fun saveProfile(profile: Profile) = inTransaction {
        val id = profile.id
        // The profile row is written first, then every child list for this id is deleted and
        // rebuilt from the profile. A child that is no longer in the profile therefore disappears
        // locally.
        profileDao.insertProfile(profile)
        memberDao.deleteMemberByProfile(id)
        photoDao.deletePhotoByProfile(id)
        socialMediaDao.deleteSocialMediaByProfile(id)
        hashtagDao.deleteHashTagByProfile(id)
        // Children are copied with profile_id forced to this profile's id, whatever id they
        // carried.
        profile.members.forEach { memberDao.insertMember(it.copy(profile_id = id)) }
        profile.photos.forEach { photoDao.insertPhoto(it.copy(profile_id = id)) }
        profile.socialMediaAccounts.forEach { socialMediaDao.insertSocialMedia(it.copy(profile_id = id)) }
        // Both hashtag lists share one table and are told apart by hash_tag_type, which
        // getPreferenceHashtagList and getBoundaryHashtagList filter on.
        profile.preferenceLists.forEach { hashtagDao.insertHashtag(it.copy(profile_id = id, hash_tag_type = PREFERENCE)) }
        profile.boundaryLists.forEach { hashtagDao.insertHashtag(it.copy(profile_id = id, hash_tag_type = BOUNDARY)) }
    }

    override fun saveProfiles(profiles: List<Profile>): List<ProfileWithRelations> {
        // Each profile gets its own transaction, so a failure part way through leaves the earlier
        // profiles saved. The result is every stored profile, not only the ones passed in.
        profiles.forEach { saveProfile(it) }
        return getProfiles()
    }

    /**
     * Clears the same child tables as saveProfile, then the profile row itself, in one
     * transaction.
     */
    override fun deleteProfileById(id: Int) = inTransaction {
        memberDao.deleteMemberByProfile(id)
        photoDao.deletePhotoByProfile(id)
        socialMediaDao.deleteSocialMediaByProfile(id)
        hashtagDao.deleteHashTagByProfile(id)
        profileDao.deleteProfile(id)
    }

    /** Writes the new relationship onto the stored profile; null when it is not stored. */
    override fun saveInteractionResponse(profileId: Int, response: InteractionResponse): Profile? {
        // Reads the stored row, changes only relationship and likedBy in place, writes it back,
        // then reads it again through getLocalProfile; members and the other child rows are left
        // as stored.
        val profile = profileDao.getProfile(profileId).firstOrNull()?.profile ?: return null
        profile.relationship = response.relationship
        profile.likedBy = response.likedBy
        profileDao.updateProfile(profile)
        return getLocalProfile(profileId)
    }

    override fun getAccountOwnerMember(profileId: Int, accountId: Int): Member? =
        memberDao.getAccountMember(profileId, accountId).firstOrNull()

    override fun getUnClaimedMember(profileId: Int): Member? = memberDao.getUnclaimedMember(profileId).firstOrNull()

    /** The first stored member claimed by another account than this one. */
    override fun getClaimedMember(): Member? = memberDao.getClaimedMember(getAccountId()).firstOrNull()

    override fun saveMember(member: Member) = memberDao.insertMember(member)

    override fun getPhotos(profileId: Int): List<Photo> = photoDao.getPhotos(profileId)

    /**
     * Deletes by photo id alone; profileId only chooses which remaining photo list is returned.
     */
    override fun deletePhoto(id: Int, profileId: Int): List<Photo> {
        photoDao.deletePhoto(id)
        return getPhotos(profileId)
    }

    /**
     * Returns the profile's whole social media list after the insert, not just the new entry.
     */
    override fun saveSocialMedia(socialMedia: SocialMedia, profileId: Int): List<SocialMedia> {
        socialMediaDao.insertSocialMedia(socialMedia.copy(profile_id = profileId))
        return socialMediaDao.getSocialMedias(profileId)
    }

    override fun updateSocialMedia(socialMedia: SocialMedia, profileId: Int): List<SocialMedia> {
        socialMediaDao.updateSocialMedia(socialMedia.copy(profile_id = profileId))
        return socialMediaDao.getSocialMedias(profileId)
    }

    /**
     * Deletes the row as passed, without setting profile_id; profileId only chooses the list that
     * is returned.
     */
    override fun deleteSocialMedia(socialMedia: SocialMedia, profileId: Int): List<SocialMedia> {
        socialMediaDao.deleteSocialMedia(socialMedia)
        return socialMediaDao.getSocialMedias(profileId)
    }

    override fun getPreferenceHashtagList(profileId: Int): List<Hashtag> =
        hashtagDao.getHashtagsByType(profileId, PREFERENCE)

    override fun getBoundaryHashtagList(profileId: Int): List<Hashtag> =
        hashtagDao.getHashtagsByType(profileId, BOUNDARY)

    /**
     * Overwrites profile_id and hash_tag_type on the copy, so the row is filed under the given
     * type; the returned list holds only that type.
     */
    override fun saveHashTag(hashtag: Hashtag, profileId: Int, type: String): List<Hashtag> {
        hashtagDao.insertHashtag(hashtag.copy(profile_id = profileId, hash_tag_type = type))
        return hashtagDao.getHashtagsByType(profileId, type)
    }

    override fun getChatProfiles(profileId: Int): List<ChatProfile> = chatProfileDao.getChatProfiles(profileId)

    /**
     * Each insert is a separate write outside any transaction, unlike saveAllGroupChats.
     */
    override fun saveChatProfiles(chatProfiles: List<ChatProfile>) =
        chatProfiles.forEach { chatProfileDao.insertChatProfile(it) }

    override fun getGroupChatById(id: String): GroupChat? = groupChatDao.getGroupChatById(id).firstOrNull()

    /** The chat named after the current profile and these profiles, e.g. "_12_34_". */
    override fun getGroupChatByProfileIds(ids: List<Int>): GroupChat? {
        // The current profile id, when there is one, goes before the given ids: current 12 and ids
        // [34] give [[12, 34]], which generateRoomNames turns into the names the DAO matches. With
        // no current profile only the given ids are used.
        val names = listOf(listOfNotNull(preferenceManager.getCurrentProfileId()) + ids).generateRoomNames()
        return groupChatDao.getGroupChatByProfileIds(names).firstOrNull()
    }

    override fun getGroupChatList(profileId: Int): List<GroupChat> = groupChatDao.getGroupChatList(profileId)

    override fun getGroupChatListLiveData(profileId: Int): LiveData<List<GroupChat>> =
        groupChatDao.getGroupChatListLiveData(profileId)

    override fun getGroupChatLiveData(id: String): LiveData<List<GroupChat>> = groupChatDao.getGroupChat(id)

    override fun saveGroupChat(groupChat: GroupChat) = groupChatDao.insertGroupChat(groupChat)

    override fun saveAllGroupChats(groupChats: List<GroupChat>) = inTransaction {
        groupChats.forEach { groupChatDao.insertGroupChat(it) }
    }

    /**
     * Every chat is copied with profile_id set to profileId before the transactional save.
     */
    override fun saveGroupChatListFromServer(profileId: Int, groupChats: List<GroupChat>) =
        saveAllGroupChats(groupChats.map { it.copy(profile_id = profileId) })

    /**
     * Deletes by room id only, one call per room, outside a transaction.
     */
    override fun removeDeletedGroupChat(removed: List<GroupChat>) =
        removed.forEach { groupChatDao.deleteGroupChatById(it.id) }

    /** Writes only what a realtime room change carries: custom fields, dates and last message. */
    override fun updateGroupChatWithRealtimeData(groupChat: GroupChat) = groupChatDao.update(
        GroupChatUpdate(groupChat.id, groupChat.customFields, groupChat.updatedAt, groupChat.lastMessage, groupChat.lmDate)
    )

    override fun deleteGroupChatById(id: String) = groupChatDao.deleteGroupChatById(id)

    /**
     * Two overloads exist; this one also passes an unread count to the DAO.
     */
    override fun updateGroupChatMuteStatus(id: String, muted: Boolean, unread: Int) =
        groupChatDao.updateGroupChatMuteStatus(id, muted, unread)

    override fun updateGroupChatMuteStatus(id: String, muted: Boolean) =
        groupChatDao.updateGroupChatMuteStatus(id, muted)

    override fun setRoomMessagesAsRead(roomId: String) = groupChatDao.updateGroupChatMessageAsRead(roomId)

    override fun getGroupChatMessageListLiveData(roomId: String): LiveData<List<GroupChatMessage>> =
        groupChatMessagesDao.getGroupChatMessageList(roomId)

    override fun getAnnouncementsGroupChatMessageListLiveData(roomId: String): LiveData<List<GroupChatMessage>> =
        groupChatMessagesDao.getAnnouncementsGroupChatMessageList(roomId)

    override fun saveGroupChatMessage(message: GroupChatMessage) = groupChatMessagesDao.insertGroupChatMessage(message)

    /**
     * All messages commit together, so one failing insert rolls back the whole list.
     */
    override fun saveGroupChatMessageList(messages: List<GroupChatMessage>) = inTransaction {
        messages.forEach { groupChatMessagesDao.insertGroupChatMessage(it) }
    }

    companion object {
        /**
         * The strings stored in hash_tag_type; saveProfile and the hashtag getters depend on these
         * two values staying the same.
         */
        const val PREFERENCE = "preference"
        const val BOUNDARY = "boundary"
    }
}
