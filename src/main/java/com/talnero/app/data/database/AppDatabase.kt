package com.talnero.app.data.database

import androidx.room.RoomDatabase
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

/**
 * Room supplies the implementations of these abstract DAO accessors. Changing an entity's table
 * needs a matching Migration step, as in Migrations.kt, or existing installs cannot open the
 * database.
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
