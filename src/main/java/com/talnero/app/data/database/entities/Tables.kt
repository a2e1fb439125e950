/*
 * Declares the Room entities for the account, its profiles and their child rows, chat profiles,
 * cached profiles, purchases and group chat messages, plus the ProfileWithRelations read model.
 * Child tables link through profile_id to profiles.id rather than to the auto_id key, so profiles
 * carries a unique index on id. Columns of list or object type are not native SQLite types, so
 * each relies on a type converter. Fields marked @Ignore come only from JSON and are lost on a
 * database round trip.
 */
package com.talnero.app.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.Relation
import com.google.gson.annotations.SerializedName
import com.talnero.app.data.models.Invite
import com.talnero.app.data.models.VisibilityField
import java.io.Serializable

/**
 * The Room tables of AppDatabase (version 49). Column names, order, types and nullability are the
 * ones the given AppDatabase_Impl and *Dao_Impl classes create, bind and read; API JSON uses the
 * same names.
 */
@Entity(tableName = "accounts")
data class Account(
    @PrimaryKey var auto_id: Int = 0,
    var id: Int = 0,
    var accessedTs: String? = null,
    var appVersion: String? = null,
    var blocks: List<BlockedProfile>? = null,
    var createdTs: String? = null,
    var deviceModel: String? = null,
    var use_kilometers: Boolean = false,
    var email: String? = null,
    var invites: List<Invite>? = null,
    var moderationActions: List<ModerationAction>? = null,
    var modifiedTs: String? = null,
    var operatingSystem: String? = null,
    var operatingSystemVersion: String? = null,
    var phoneNumber: String? = null,
    var rulesAgreedTs: String? = null,
    var subscribed: Boolean = false,
    var sparks: Int = 0
) : Serializable {
    /**
     * Not stored in accounts, so an Account read through AccountDao has profiles set to null.
     */
    @Ignore
    var profiles: List<Profile>? = null
}

/**
 * auto_id is generated: a value of 0 counts as unset on insert. The unique index on id is the
 * parent key the child foreign keys need. Inserting id 7 again with REPLACE deletes the old id-7
 * row and stores the new one under a fresh auto_id.
 */
@Entity(tableName = "profiles", indices = [Index(value = ["id"], unique = true)])
data class Profile(
    @PrimaryKey(autoGenerate = true) var auto_id: Int = 0,
    var id: Int = 0,
    var username: VisibilityField? = null,
    var about: VisibilityField? = null,
    var relationship_status: VisibilityField? = null,
    var relationship_type: VisibilityField? = null,
    var fmx: List<String>? = null,
    var available_badges: List<String>? = null,
    var active_badges: List<String>? = null,
    var finished: Boolean? = null,
    var complete: Boolean? = null,
    var visible: Boolean? = null,
    var liked_profiles: List<Int>? = null,
    var photo_order: List<Int>? = null,
    var passed_profiles: List<Int>? = null,
    var matched_profiles: List<Match>? = null,
    var distance: Int = 0,
    var travelling: String? = null,
    var relationship: String? = null,
    var likedByCount: Int = 0,
    var sparkedByCount: Int = 0,
    var newLikedByPassedCount: Int = 0,
    var likedBy: Boolean = false,
    var sparkedBy: Boolean = false,
    var chatInitiated: Boolean = false,
    var unSeenLikedByPassed: Boolean = false,
    var lastSeen: String? = null
) : Serializable {
    /** Filled from the API body or from the relations; not columns of `profiles`. */
    @Ignore
    @SerializedName("members")
    var members: List<Member> = arrayListOf()

    /**
     * Database reads do not fill this list: a Profile read from profiles keeps it empty, and the
     * stored photos arrive in ProfileWithRelations.photos instead.
     */
    @Ignore
    @SerializedName("photos")
    var photos: List<Photo> = arrayListOf()

    @Ignore
    @SerializedName("social_media_accounts")
    var socialMediaAccounts: List<SocialMedia> = arrayListOf()

    /**
     * Preference and boundary hashtags share the hashtags table, and only hash_tag_type separates
     * them, as HashtagDao.getHashtagsByType does; on reads both come back in
     * ProfileWithRelations.hashtags.
     */
    @Ignore
    @SerializedName("preference_lists")
    var preferenceLists: List<Hashtag> = arrayListOf()

    @Ignore
    @SerializedName("boundary_lists")
    var boundaryLists: List<Hashtag> = arrayListOf()
}

/**
 * Each written profile_id must match an existing profiles.id. With no onDelete action, a profile
 * cannot be deleted while members point at it. The index keeps relation lookups and foreign-key
 * checks from scanning the table.
 */
@Entity(
    tableName = "members",
    foreignKeys = [ForeignKey(entity = Profile::class, parentColumns = ["id"], childColumns = ["profile_id"])],
    indices = [Index("profile_id")]
)
/**
 * Unlike Account and Profile, the primary key here is the API id, and auto_id is an ordinary
 * column.
 */
data class Member(
    var auto_id: Int = 0,
    @PrimaryKey var id: Int = 0,
    var profile_id: Int = 0,
    var account_id: Int = 0,
    var display_name: String? = null,
    var date_of_birth: VisibilityField? = null,
    var age: Int = 0,
    var orientation: VisibilityField? = null,
    var gender: VisibilityField? = null,
    var fmx: List<Boolean>? = null,
    var pronouns: VisibilityField? = null,
    var complete: Boolean = false,
    var subscriber: Boolean = false,
    var chatId: String? = null,
    var chatToken: String? = null,
    var invite: Invite? = null,
    var age_range_filter: List<Int>? = null,
    var see_and_seen_by_filter: List<String>? = null,
    var location: Location? = null,
    var travel_locations: List<TravelLocation>? = null
) : Serializable

/**
 * Has the same foreign-key and index rules as members.
 */
@Entity(
    tableName = "photos",
    foreignKeys = [ForeignKey(entity = Profile::class, parentColumns = ["id"], childColumns = ["profile_id"])],
    indices = [Index("profile_id")]
)
data class Photo(
    @PrimaryKey var id: Int = 0,
    var profile_id: Int = 0,
    var card_url: String? = null,
    var grid_url: String? = null,
    var avatar_url: String? = null
) : Serializable

@Entity(
    tableName = "hashtags",
    foreignKeys = [ForeignKey(entity = Profile::class, parentColumns = ["id"], childColumns = ["profile_id"])],
    indices = [Index("profile_id")]
)
/**
 * tags is a list, so it is stored through a type converter. visible defaults to true, which sorts
 * the row first in HashtagDao.getHashtagsByType.
 */
data class Hashtag(
    @PrimaryKey var id: Int = 0,
    var tag: Int = 0,
    var profile_id: Int = 0,
    var name: String = "",
    var hash_tag_type: String = "",
    var tags: MutableList<String> = arrayListOf(),
    var visible: Boolean = true,
    var position: Int = 0
) : Serializable

@Entity(
    tableName = "social_media_accounts",
    foreignKeys = [ForeignKey(entity = Profile::class, parentColumns = ["id"], childColumns = ["profile_id"])],
    indices = [Index("profile_id")]
)
data class SocialMedia(
    @PrimaryKey var id: Int = 0,
    var profile_id: Int = 0,
    var platform: String = "",
    var user: String = "",
    var url: String = ""
) : Serializable

/**
 * Has no foreign key: profileId is a plain column, and the members list is stored through a
 * converter.
 */
@Entity(tableName = "chat_profiles")
data class ChatProfile(
    @PrimaryKey var id: Int = 0,
    var profileId: Int = 0,
    var displayName: String = "",
    var avatarUrl: String = "",
    var members: List<ChatProfileMember> = emptyList()
) : Serializable

/**
 * profileId is the key, so each profile has at most one cached row and each insert replaces the
 * previous one. The whole Profile sits in one converted column, and update_time is the only
 * renamed column.
 */
@Entity(tableName = "cached_profiles")
data class CachedProfile(
    @PrimaryKey var profileId: Int = 0,
    var profile: Profile = Profile(),
    var relationship: String = "",
    var likedBy: Boolean = false,
    var sparkedBy: Boolean = false,
    @ColumnInfo(name = "update_time") var updateTime: Long = 0
)

/**
 * acknowledged is stored as 0 or 1, and PurchasedItemDao.getPurchasedItem filters on that value.
 */
@Entity(tableName = "purchased_items")
data class PurchasedItem(
    @PrimaryKey var purchaseToken: String = "",
    var accountId: Int = 0,
    var acknowledged: Boolean = false,
    var orderId: String = "",
    var packageName: String = "",
    var productId: String = "",
    var purchaseState: String = "",
    var purchaseTime: Long = 0
)

/**
 * Several fields take their values from the chat server's JSON names (_id, rid, msg, ts, u).
 * timestamp is text, so GroupChatMessagesDao sorts it as text, and a nullable unread may be stored
 * as NULL.
 */
@Entity(tableName = "group_chat_messages")
data class GroupChatMessage(
    @PrimaryKey @SerializedName("_id") var id: String = "",
    @SerializedName("rid") var roomId: String = "",
    @SerializedName("msg") var message: String = "",
    @SerializedName("ts") var timestamp: String = "",
    @SerializedName("u") var sender: Sender? = null,
    @SerializedName("_updatedAt") var updatedAt: String = "",
    @SerializedName("alias") var senderAlias: String? = null,
    var avatar: String? = null,
    var groupable: Boolean = false,
    var parseUrls: Boolean = false,
    var attachments: List<MessageAttachment>? = null,
    var pinned: Boolean = false,
    var role: String? = null,
    var synced: Boolean = false,
    var unread: Boolean? = null
) : Serializable

/** A profile with its rows of the child tables, as ProfileDao reads them. */
data class ProfileWithRelations(
    @Embedded val profile: Profile,
    @Relation(parentColumn = "id", entityColumn = "profile_id") val members: List<Member>,
    @Relation(parentColumn = "id", entityColumn = "profile_id") val photos: List<Photo>,
    @Relation(parentColumn = "id", entityColumn = "profile_id") val socialMediaAccount: List<SocialMedia>,
    @Relation(parentColumn = "id", entityColumn = "profile_id") val hashtags: List<Hashtag>
) : Serializable
