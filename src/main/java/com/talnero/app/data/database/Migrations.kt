/*
 * Migration objects that Room runs in sequence to carry an on-device database from one schema
 * version to the next. Steps with empty bodies only advance the version number, while the others
 * add a column to group_chats or rebuild that table.
 */
package com.talnero.app.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_31_32 = object : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Table structure unchanged
    }
}

val MIGRATION_32_33 = object : Migration(32, 33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new profiles column is nullable with no default, so existing rows read null there.
        database.execSQL("ALTER TABLE group_chats ADD COLUMN profiles TEXT ")
    }
}

val MIGRATION_33_34 = object : Migration(33, 34) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Table structure unchanged
    }
}

val MIGRATION_34_35 = object : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Table structure unchanged
    }
}

val MIGRATION_35_36 = object : Migration(35, 36) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuild group_chats through a copy table
        database.execSQL("CREATE TABLE new_group_chats (`ts` TEXT, `updatedAt` TEXT NOT NULL, `lastMessage` TEXT, `id` TEXT NOT NULL, `customFields` TEXT, `profile_id` INTEGER NOT NULL, `fname` TEXT NOT NULL, `msgs` INTEGER NOT NULL, `name` TEXT, `ro` INTEGER NOT NULL, `t` TEXT, `unread` INTEGER NOT NULL, `chatUser` TEXT NOT NULL, `usersCount` INTEGER NOT NULL, `disableNotifications` INTEGER NOT NULL, `members` TEXT, `profiles` TEXT, PRIMARY KEY(`id`))")
        // SELECT * copies by column position, so the old group_chats must hold the same seventeen
        // columns in this order. Any row with null in a NOT NULL column makes the insert fail.
        database.execSQL("INSERT INTO new_group_chats SELECT * FROM group_chats")
        database.execSQL("DROP TABLE group_chats")
        database.execSQL("ALTER TABLE new_group_chats RENAME TO group_chats")
    }
}
