/*
 * Declares the Room database that holds accounts, profiles, members, photos, hashtags, social
 * media, group chats and their messages, chat profiles, purchased items and cached profiles. Room
 * generates the concrete class and every DAO body from these annotations, and callers fetch each
 * DAO from one built instance. The registered type converters turn non-primitive entity fields,
 * such as lists, locations and chat users, into column values when writing and back when reading.
 * Room compares the declared version with the schema stored on the device and needs Migration
 * objects, like those in this package, to step an older file forward.
 */
package com.talnero.app.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talnero.app.data.database.converters.AttachmentListConverter
import com.talnero.app.data.database.converters.BlockedProfileConverter
import com.talnero.app.data.database.converters.ChatMemberListConverter
import com.talnero.app.data.database.converters.ChatProfileListConverter
import com.talnero.app.data.database.converters.ChatProfileMemberListConverter
import com.talnero.app.data.database.converters.ChatUserConverter
import com.talnero.app.data.database.converters.CustomFieldConverter
import com.talnero.app.data.database.converters.InviteConverter
import com.talnero.app.data.database.converters.InviteListConverter
import com.talnero.app.data.database.converters.LastMessageConverter
import com.talnero.app.data.database.converters.ListBooleanConverter
import com.talnero.app.data.database.converters.ListConverter
import com.talnero.app.data.database.converters.ListIntConverter
import com.talnero.app.data.database.converters.LocationConverter
import com.talnero.app.data.database.converters.MatchListConverter
import com.talnero.app.data.database.converters.ModerationActionConverter
import com.talnero.app.data.database.converters.ProfileConverter
import com.talnero.app.data.database.converters.SenderConverter
import com.talnero.app.data.database.converters.TravelLocationConverter
import com.talnero.app.data.database.converters.VisibilityFieldConverter
import com.talnero.app.data.database.dao.AccountDao
import com.talnero.app.data.database.dao.CachedProfileDao
import com.talnero.app.data.database.dao.ChatProfileDao
import com.talnero.app.data.database.dao.GroupChatDao
import com.talnero.app.data.database.dao.GroupChatMessagesDao
import com.talnero.app.data.database.dao.HashtagDao
import com.talnero.app.data.database.dao.MemberDao
import com.talnero.app.data.database.dao.PhotoDao
import com.talnero.app.data.database.dao.ProfileDao
import com.talnero.app.data.database.dao.PurchasedItemDao
import com.talnero.app.data.database.dao.SocialMediaDao
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.CachedProfile
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.GroupChatMessage
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.PurchasedItem
import com.talnero.app.data.database.entities.SocialMedia

/**
 * Each listed entity becomes a table, so adding one or changing its fields requires raising
 * version and supplying a matching migration; otherwise Room refuses to open an existing database
 * unless the builder allows destructive fallback.
 */
@Database(
    entities = [Account::class, Profile::class, Member::class, Photo::class, Hashtag::class, SocialMedia::class,
        GroupChat::class, GroupChatMessage::class, ChatProfile::class, PurchasedItem::class, CachedProfile::class],
    version = 49
)
/**
 * Converters registered at this level apply to every entity and DAO here; a field type with
 * neither a converter nor a built-in mapping makes Room's annotation processing fail at build
 * time.
 */
@TypeConverters(
    BlockedProfileConverter::class, InviteListConverter::class, ModerationActionConverter::class,
    VisibilityFieldConverter::class, ListConverter::class, ListIntConverter::class, ListBooleanConverter::class,
    MatchListConverter::class, InviteConverter::class, LocationConverter::class, TravelLocationConverter::class,
    CustomFieldConverter::class, LastMessageConverter::class, ChatUserConverter::class, ChatMemberListConverter::class,
    ChatProfileListConverter::class, SenderConverter::class, AttachmentListConverter::class,
    ChatProfileMemberListConverter::class, ProfileConverter::class
)
/**
 * Abstract because Room's generated subclass supplies the DAO implementations returned by these
 * accessors.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    abstract fun hashtagDao(): HashtagDao
    abstract fun photoDao(): PhotoDao
    abstract fun profileDao(): ProfileDao
    abstract fun memberDao(): MemberDao
    abstract fun chatProfileDao(): ChatProfileDao
    abstract fun groupChatMessagesDao(): GroupChatMessagesDao
    abstract fun socialMediaDao(): SocialMediaDao
    abstract fun purchasedItemDao(): PurchasedItemDao
    abstract fun cachedProfileDao(): CachedProfileDao
    abstract fun groupChatDao(): GroupChatDao
}
