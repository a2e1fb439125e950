/*
 * Declares the contract of the local store, and AccountProfile pairs the signed-in Account with
 * its current Profile. Single-row reads return a nullable value and collection reads return lists.
 * Many writes on photos, social media and hashtags return the profile's list as it stands after
 * the write. LiveData getters let callers observe chat lists, single rooms and messages as the
 * DAOs change them.
 */
package com.talnero.app.data.database

import androidx.lifecycle.LiveData
import app.account.AccountDataSource
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.GroupChatMessage
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.ProfileWithRelations
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.data.models.InteractionResponse

/** The signed-in account with its current profile. */
data class AccountProfile(val account: Account, val profile: Profile)

/**
 * The app's local store: the account, its profiles with their members, photos, social media and
 * hashtag lists, and the chats. Every call runs synchronously on the calling thread, except
 * getAccount with callbacks, which asks the backend.
 */
interface LocalStorageManagerInterface {
    fun getAccount(): Account?

    /** Fetches the account from the backend, stores it and hands it on on the main thread. */
    fun getAccount(
        service: AccountDataSource,
        onAccountReady: (Account) -> Unit,
        onError: ((Throwable) -> Unit)? = null
    )

    /**
     * Returns 0 when no account is stored.
     */
    fun getAccountId(): Int
    fun saveAccount(account: Account)
    /**
     * In LocalStorageManager this throws IllegalStateException when there is no current profile,
     * when that profile is not stored, or when no account is stored.
     */
    fun getAccountProfile(): AccountProfile
    fun clearDataBase()
    /**
     * Unlike clearDataBase, this keeps the account and the chats and drops only profiles and their
     * child rows.
     */
    fun clearProfileCache()

    fun getProfiles(): List<ProfileWithRelations>
    /**
     * Returns a single Profile, the first match, even though it takes a list of ids.
     */
    fun getProfiles(ids: List<String>): Profile?
    fun getProfile(profileId: Int): List<ProfileWithRelations>
    fun getLocalProfile(profileId: Int): Profile?
    fun saveProfile(profile: Profile)
    /**
     * Returns every stored profile, not only the ones passed in.
     */
    fun saveProfiles(profiles: List<Profile>): List<ProfileWithRelations>
    fun deleteProfileById(id: Int)
    /**
     * Returns null when the profile is not stored locally.
     */
    fun saveInteractionResponse(profileId: Int, response: InteractionResponse): Profile?

    fun getAccountOwnerMember(profileId: Int, accountId: Int): Member?
    fun getUnClaimedMember(profileId: Int): Member?
    fun getClaimedMember(): Member?
    fun saveMember(member: Member)

    fun getPhotos(profileId: Int): List<Photo>
    /**
     * Returns the photos left for profileId after the delete.
     */
    fun deletePhoto(id: Int, profileId: Int): List<Photo>

    fun saveSocialMedia(socialMedia: SocialMedia, profileId: Int): List<SocialMedia>
    fun updateSocialMedia(socialMedia: SocialMedia, profileId: Int): List<SocialMedia>
    fun deleteSocialMedia(socialMedia: SocialMedia, profileId: Int): List<SocialMedia>

    fun getPreferenceHashtagList(profileId: Int): List<Hashtag>
    fun getBoundaryHashtagList(profileId: Int): List<Hashtag>
    /** type is "preference" or "boundary"; returns the profile's hashtags of that type. */
    fun saveHashTag(hashtag: Hashtag, profileId: Int, type: String): List<Hashtag>

    fun getChatProfiles(profileId: Int): List<ChatProfile>
    fun saveChatProfiles(chatProfiles: List<ChatProfile>)

    fun getGroupChatById(id: String): GroupChat?
    fun getGroupChatByProfileIds(ids: List<Int>): GroupChat?
    fun getGroupChatList(profileId: Int): List<GroupChat>
    fun getGroupChatListLiveData(profileId: Int): LiveData<List<GroupChat>>
    /**
     * Returns a list even though one id is asked for.
     */
    fun getGroupChatLiveData(id: String): LiveData<List<GroupChat>>
    fun saveGroupChat(groupChat: GroupChat)
    fun saveAllGroupChats(groupChats: List<GroupChat>)
    /**
     * Stamps each chat with profileId before saving it.
     */
    fun saveGroupChatListFromServer(profileId: Int, groupChats: List<GroupChat>)
    fun removeDeletedGroupChat(removed: List<GroupChat>)
    /**
     * Updates only the custom fields, dates and last message of an existing room.
     */
    fun updateGroupChatWithRealtimeData(groupChat: GroupChat)
    fun deleteGroupChatById(id: String)
    fun updateGroupChatMuteStatus(id: String, muted: Boolean, unread: Int)
    fun updateGroupChatMuteStatus(id: String, muted: Boolean)
    fun setRoomMessagesAsRead(roomId: String)

    fun getGroupChatMessageListLiveData(roomId: String): LiveData<List<GroupChatMessage>>
    fun getAnnouncementsGroupChatMessageListLiveData(roomId: String): LiveData<List<GroupChatMessage>>
    fun saveGroupChatMessage(message: GroupChatMessage)
    fun saveGroupChatMessageList(messages: List<GroupChatMessage>)
}
