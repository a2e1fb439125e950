/*
 * Defines the concrete Room database for eleven SQLite tables. It creates, drops and validates
 * their schema, opens each connection with foreign keys enforced, registers the tables for change
 * tracking, wipes every row on request, and hands out one lazily built DAO per table group.
 * Control enters through createOpenHelper, whose delegate RoomOpenHelper calls when a connection
 * is created, migrated or opened. The CREATE statements in createAllTables, the expected
 * descriptions in onValidateSchema and the table list in createInvalidationTracker must describe
 * the same schema and change together. DAO instances are cached in volatile fields and built under
 * the database object's own monitor.
 */
package com.talnero.app.data.database;

import android.os.Build;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.talnero.app.data.database.dao.AccountDao;
import com.talnero.app.data.database.dao.AccountDao_Impl;
import com.talnero.app.data.database.dao.CachedProfileDao;
import com.talnero.app.data.database.dao.CachedProfileDao_Impl;
import com.talnero.app.data.database.dao.ChatProfileDao;
import com.talnero.app.data.database.dao.ChatProfileDao_Impl;
import com.talnero.app.data.database.dao.GroupChatDao;
import com.talnero.app.data.database.dao.GroupChatDao_Impl;
import com.talnero.app.data.database.dao.GroupChatMessagesDao;
import com.talnero.app.data.database.dao.GroupChatMessagesDao_Impl;
import com.talnero.app.data.database.dao.HashtagDao;
import com.talnero.app.data.database.dao.HashtagDao_Impl;
import com.talnero.app.data.database.dao.MemberDao;
import com.talnero.app.data.database.dao.MemberDao_Impl;
import com.talnero.app.data.database.dao.PhotoDao;
import com.talnero.app.data.database.dao.PhotoDao_Impl;
import com.talnero.app.data.database.dao.ProfileDao;
import com.talnero.app.data.database.dao.ProfileDao_Impl;
import com.talnero.app.data.database.dao.PurchasedItemDao;
import com.talnero.app.data.database.dao.PurchasedItemDao_Impl;
import com.talnero.app.data.database.dao.SocialMediaDao;
import com.talnero.app.data.database.dao.SocialMediaDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends AppDatabase with the storage-specific parts. Each DAO accessor constructs its
 * implementation with this database as the only argument, then keeps that one instance for the
 * life of the object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, null until accountDao() first runs. It is volatile so that a thread reading it as
   * non-null outside the lock also sees a fully constructed object. The ten DAO fields below
   * follow the same rule, each paired with its own accessor.
   */
  private volatile AccountDao _accountDao;

  private volatile MemberDao _memberDao;

  private volatile ProfileDao _profileDao;

  private volatile PhotoDao _photoDao;

  private volatile SocialMediaDao _socialMediaDao;

  private volatile HashtagDao _hashtagDao;

  private volatile GroupChatDao _groupChatDao;

  private volatile GroupChatMessagesDao _groupChatMessagesDao;

  private volatile ChatProfileDao _chatProfileDao;

  private volatile PurchasedItemDao _purchasedItemDao;

  private volatile CachedProfileDao _cachedProfileDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The 49 given to the Delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose between creating, migrating or just opening. The first
    // string after the delegate is the identity hash and must equal the literal that
    // createAllTables writes into room_master_table. The second is passed as the legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(49) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // auto_id is the primary key, declared as a table constraint, and id is a plain NOT NULL
        // column. No index covers id, so a lookup by id scans the whole table. accounts has no
        // foreign keys in either direction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`auto_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `accessedTs` TEXT, `appVersion` TEXT, `blocks` TEXT, `createdTs` TEXT, `deviceModel` TEXT, `use_kilometers` INTEGER NOT NULL, `email` TEXT, `invites` TEXT, `moderationActions` TEXT, `modifiedTs` TEXT, `operatingSystem` TEXT, `operatingSystemVersion` TEXT, `phoneNumber` TEXT, `rulesAgreedTs` TEXT, `subscribed` INTEGER NOT NULL, `sparks` INTEGER NOT NULL, PRIMARY KEY(`auto_id`))");
        // auto_id uses AUTOINCREMENT, so SQLite never reuses the rowid of a deleted profile. id,
        // the column other tables reference, is kept distinct by the unique index that follows.
        // finished, complete and visible are the only nullable INTEGER columns in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT, `about` TEXT, `relationship_status` TEXT, `relationship_type` TEXT, `fmx` TEXT, `available_badges` TEXT, `active_badges` TEXT, `finished` INTEGER, `complete` INTEGER, `visible` INTEGER, `liked_profiles` TEXT, `photo_order` TEXT, `passed_profiles` TEXT, `matched_profiles` TEXT, `distance` INTEGER NOT NULL, `travelling` TEXT, `relationship` TEXT, `likedByCount` INTEGER NOT NULL, `sparkedByCount` INTEGER NOT NULL, `newLikedByPassedCount` INTEGER NOT NULL, `likedBy` INTEGER NOT NULL, `sparkedBy` INTEGER NOT NULL, `chatInitiated` INTEGER NOT NULL, `unSeenLikedByPassed` INTEGER NOT NULL, `lastSeen` TEXT)");
        // members, photos, hashtags and social_media_accounts reference profiles(id), not the
        // primary key auto_id. SQLite requires a referenced parent column to be a primary key or
        // to carry a unique index. Without this index, writes to those child tables fail with a
        // foreign key mismatch once enforcement is on.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_profiles_id` ON `profiles` (`id`)");
        // In this table the primary key is id, and auto_id is only a NOT NULL column, unlike in
        // accounts and profiles. While foreign keys are enforced, profile_id must match an
        // existing profiles.id, so a profile row has to be written before its members. account_id
        // carries no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`auto_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `display_name` TEXT, `date_of_birth` TEXT, `age` INTEGER NOT NULL, `orientation` TEXT, `gender` TEXT, `fmx` TEXT, `pronouns` TEXT, `complete` INTEGER NOT NULL, `subscriber` INTEGER NOT NULL, `chatId` TEXT, `chatToken` TEXT, `invite` TEXT, `age_range_filter` TEXT, `see_and_seen_by_filter` TEXT, `location` TEXT, `travel_locations` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexes the child side of the profiles reference. Lookups of a profile's members, and
        // the check SQLite runs when a profiles row is deleted or its id changes, can then avoid a
        // full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_members_profile_id` ON `members` (`profile_id`)");
        // Follows the same parent rule as members: each photo's profile_id must name an existing
        // profiles.id. Because the action is NO ACTION, deleting a profile that still has photos
        // fails at the end of the statement while foreign keys are enforced and not deferred.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photos` (`id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `card_url` TEXT, `grid_url` TEXT, `avatar_url` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Gives photos the same child-side index on profile_id as members, so photo lookups by
        // profile and deletes or id changes in profiles avoid a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_photos_profile_id` ON `photos` (`profile_id`)");
        // Every column, the TEXT ones included, is NOT NULL. An insert with a null name,
        // hash_tag_type or tags fails with a constraint error instead of storing an empty value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hashtags` (`id` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `hash_tag_type` TEXT NOT NULL, `tags` TEXT NOT NULL, `visible` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_hashtags_profile_id` ON `hashtags` (`profile_id`)");
        // Every column is NOT NULL. Each row is tied to a profile through the same profiles(id)
        // foreign key and NO ACTION rules as photos and hashtags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `social_media_accounts` (`id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `platform` TEXT NOT NULL, `user` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_social_media_accounts_profile_id` ON `social_media_accounts` (`profile_id`)");
        // Has no foreign keys or indices. profile_id is an ordinary NOT NULL column, so a chat row
        // may name a profile that is not stored locally. The primary key id is TEXT, so it is not
        // an alias for the rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_chats` (`id` TEXT NOT NULL, `customFields` TEXT, `profile_id` INTEGER NOT NULL, `fname` TEXT NOT NULL, `msgs` INTEGER NOT NULL, `name` TEXT, `ro` INTEGER NOT NULL, `t` TEXT, `ts` TEXT, `unread` INTEGER NOT NULL, `lastMessage` TEXT, `chatUser` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `usersCount` INTEGER NOT NULL, `disableNotifications` INTEGER NOT NULL, `members` TEXT NOT NULL, `profiles` TEXT, `lmDate` TEXT, PRIMARY KEY(`id`))");
        // roomId is neither a foreign key nor indexed. Nothing in the schema ties a message to a
        // group_chats row, and filtering messages by roomId scans the table. Here unread is a
        // nullable INTEGER, while unread in group_chats is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_chat_messages` (`id` TEXT NOT NULL, `roomId` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `sender` TEXT, `updatedAt` TEXT NOT NULL, `senderAlias` TEXT, `avatar` TEXT, `groupable` INTEGER NOT NULL, `parseUrls` INTEGER NOT NULL, `attachments` TEXT, `pinned` INTEGER NOT NULL, `role` TEXT, `synced` INTEGER NOT NULL, `unread` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by id. profileId is a separate NOT NULL column with no index and no foreign key to
        // profiles.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_profiles` (`id` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `members` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the TEXT purchaseToken, so a second row with the same token violates the
        // primary key unless the writing statement names a conflict strategy. accountId is not
        // declared as a foreign key to accounts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_items` (`purchaseToken` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `acknowledged` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `productId` TEXT NOT NULL, `purchaseState` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, PRIMARY KEY(`purchaseToken`))");
        // profileId is the primary key and is also covered by the unique index created next. The
        // validation below expects that index, so it has to stay in place even though the key
        // alone already keeps profileId distinct.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cached_profiles` (`profileId` INTEGER NOT NULL, `profile` TEXT NOT NULL, `relationship` TEXT NOT NULL, `likedBy` INTEGER NOT NULL, `sparkedBy` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`profileId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cached_profiles_profileId` ON `cached_profiles` (`profileId`)");
        // room_master_table is created last. It sits outside the entity tables and is not touched
        // by dropAllTables or clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, so running table creation again
        // overwrites the stored hash instead of adding a second row. When the database opens,
        // RoomOpenHelper reads this value back and compares it with the hash passed to its
        // constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d51705e0d98710f0166bb871927a668')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops every entity table but leaves room_master_table, and so the stored hash, in place.
        // IF EXISTS lets this run against a file in which some of the tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `members`");
        _db.execSQL("DROP TABLE IF EXISTS `photos`");
        _db.execSQL("DROP TABLE IF EXISTS `hashtags`");
        _db.execSQL("DROP TABLE IF EXISTS `social_media_accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `group_chats`");
        _db.execSQL("DROP TABLE IF EXISTS `group_chat_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `purchased_items`");
        _db.execSQL("DROP TABLE IF EXISTS `cached_profiles`");
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added. Each callback hears onDestructiveMigration only after all eleven drops have
        // run.
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback that adds to the list during this
          // pass is not called in the same pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs on a new file after createAllTables, so every callback already sees all eleven
        // tables and the stored hash. Nothing here creates schema itself.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stores the connection in the base class before anything else in this method uses it, so
        // the tracker setup and the callbacks below work against this same connection.
        mDatabase = _db;
        // SQLite starts every new connection with foreign key enforcement off, so it is switched
        // on each time a connection opens. Without it, the profiles(id) references in the four
        // child tables are not checked at all.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker. It runs after mDatabase is assigned and before any open
        // callback runs.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs before any migration is applied. It removes Room's FTS sync triggers, and
        // createInvalidationTracker registers no shadow tables for this database.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every table is checked the same way. An expected description is built here and compared
        // with TableInfo.read(_db, "accounts"). The first table that differs ends validation with
        // false and a message giving both sides, and the tables after it are not compared. The map
        // capacity equals the column count, 18, and is only a sizing hint.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAccounts = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
        // The Column arguments are name, declared type, the not-null flag, the column's position
        // in the primary key (1 for the first key column, 0 for none), the default value and the
        // origin. auto_id at position 1 mirrors PRIMARY KEY(`auto_id`).
        _columnsAccounts.put("auto_id", new androidx.room.util.TableInfo.Column("auto_id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL but outside the key, so its position is 0. Adding an index on it to
        // createAllTables alone would make this table fail validation, because the expected index
        // set is empty.
        _columnsAccounts.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("accessedTs", new androidx.room.util.TableInfo.Column("accessedTs", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("appVersion", new androidx.room.util.TableInfo.Column("appVersion", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("blocks", new androidx.room.util.TableInfo.Column("blocks", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("createdTs", new androidx.room.util.TableInfo.Column("createdTs", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("deviceModel", new androidx.room.util.TableInfo.Column("deviceModel", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("use_kilometers", new androidx.room.util.TableInfo.Column("use_kilometers", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("email", new androidx.room.util.TableInfo.Column("email", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("invites", new androidx.room.util.TableInfo.Column("invites", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("moderationActions", new androidx.room.util.TableInfo.Column("moderationActions", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("modifiedTs", new androidx.room.util.TableInfo.Column("modifiedTs", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("operatingSystem", new androidx.room.util.TableInfo.Column("operatingSystem", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("operatingSystemVersion", new androidx.room.util.TableInfo.Column("operatingSystemVersion", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("phoneNumber", new androidx.room.util.TableInfo.Column("phoneNumber", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("rulesAgreedTs", new androidx.room.util.TableInfo.Column("rulesAgreedTs", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("subscribed", new androidx.room.util.TableInfo.Column("subscribed", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("sparks", new androidx.room.util.TableInfo.Column("sparks", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // accounts declares no foreign keys and no indices, so both expected sets are empty. A
        // foreign key or index added only to the live table would make the description read from
        // the file differ.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAccounts = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoAccounts = new androidx.room.util.TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        // Reads the live definition of the named table from the open connection. For a table that
        // does not exist, the result has no columns and so can never equal the expected
        // description.
        final androidx.room.util.TableInfo _existingAccounts = androidx.room.util.TableInfo.read(_db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.talnero.app.data.database.entities.Account).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // profiles is the only table here whose expected description pairs a primary key (auto_id)
        // with a unique index on a different column (id). The 27 entries must match the 27 columns
        // created for it.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsProfiles = new HashMap<String, androidx.room.util.TableInfo.Column>(27);
        _columnsProfiles.put("auto_id", new androidx.room.util.TableInfo.Column("auto_id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("username", new androidx.room.util.TableInfo.Column("username", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("about", new androidx.room.util.TableInfo.Column("about", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("relationship_status", new androidx.room.util.TableInfo.Column("relationship_status", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("relationship_type", new androidx.room.util.TableInfo.Column("relationship_type", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("fmx", new androidx.room.util.TableInfo.Column("fmx", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("available_badges", new androidx.room.util.TableInfo.Column("available_badges", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("active_badges", new androidx.room.util.TableInfo.Column("active_badges", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // finished, complete and visible are expected with notNull false. Declaring one of them
        // NOT NULL in createAllTables but not here, or the other way round, makes validation fail
        // for profiles.
        _columnsProfiles.put("finished", new androidx.room.util.TableInfo.Column("finished", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("complete", new androidx.room.util.TableInfo.Column("complete", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("visible", new androidx.room.util.TableInfo.Column("visible", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("liked_profiles", new androidx.room.util.TableInfo.Column("liked_profiles", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("photo_order", new androidx.room.util.TableInfo.Column("photo_order", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("passed_profiles", new androidx.room.util.TableInfo.Column("passed_profiles", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("matched_profiles", new androidx.room.util.TableInfo.Column("matched_profiles", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // distance and the counters after it are expected NOT NULL INTEGER, matching their NOT
        // NULL declarations. Only the three flags above are nullable among this table's INTEGER
        // columns.
        _columnsProfiles.put("distance", new androidx.room.util.TableInfo.Column("distance", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("travelling", new androidx.room.util.TableInfo.Column("travelling", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("relationship", new androidx.room.util.TableInfo.Column("relationship", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("likedByCount", new androidx.room.util.TableInfo.Column("likedByCount", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("sparkedByCount", new androidx.room.util.TableInfo.Column("sparkedByCount", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("newLikedByPassedCount", new androidx.room.util.TableInfo.Column("newLikedByPassedCount", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("likedBy", new androidx.room.util.TableInfo.Column("likedBy", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("sparkedBy", new androidx.room.util.TableInfo.Column("sparkedBy", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("chatInitiated", new androidx.room.util.TableInfo.Column("chatInitiated", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("unSeenLikedByPassed", new androidx.room.util.TableInfo.Column("unSeenLikedByPassed", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("lastSeen", new androidx.room.util.TableInfo.Column("lastSeen", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProfiles = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The expected unique index on id, with unique set to true and the single column id. Its
        // uniqueness and column list must match index_profiles_id as created, or the profiles
        // comparison fails.
        _indicesProfiles.add(new androidx.room.util.TableInfo.Index("index_profiles_id", true, Arrays.asList("id")));
        final androidx.room.util.TableInfo _infoProfiles = new androidx.room.util.TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final androidx.room.util.TableInfo _existingProfiles = androidx.room.util.TableInfo.read(_db, "profiles");
        if (! _infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.talnero.app.data.database.entities.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // members expects 20 columns, one foreign key and one non-unique index.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMembers = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
        // The key positions are swapped compared with accounts: auto_id has position 0 and id has
        // position 1, matching PRIMARY KEY(`id`) in the members CREATE statement.
        _columnsMembers.put("auto_id", new androidx.room.util.TableInfo.Column("auto_id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("profile_id", new androidx.room.util.TableInfo.Column("profile_id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("account_id", new androidx.room.util.TableInfo.Column("account_id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("display_name", new androidx.room.util.TableInfo.Column("display_name", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("date_of_birth", new androidx.room.util.TableInfo.Column("date_of_birth", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("age", new androidx.room.util.TableInfo.Column("age", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("orientation", new androidx.room.util.TableInfo.Column("orientation", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("gender", new androidx.room.util.TableInfo.Column("gender", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("fmx", new androidx.room.util.TableInfo.Column("fmx", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("pronouns", new androidx.room.util.TableInfo.Column("pronouns", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("complete", new androidx.room.util.TableInfo.Column("complete", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("subscriber", new androidx.room.util.TableInfo.Column("subscriber", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("chatId", new androidx.room.util.TableInfo.Column("chatId", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("chatToken", new androidx.room.util.TableInfo.Column("chatToken", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("invite", new androidx.room.util.TableInfo.Column("invite", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("age_range_filter", new androidx.room.util.TableInfo.Column("age_range_filter", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("see_and_seen_by_filter", new androidx.room.util.TableInfo.Column("see_and_seen_by_filter", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsMembers.put("travel_locations", new androidx.room.util.TableInfo.Column("travel_locations", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMembers = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. The pair profile_id to id, with NO
        // ACTION both ways, must mirror the REFERENCES clause of members.
        _foreignKeysMembers.add(new androidx.room.util.TableInfo.ForeignKey("profiles", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMembers = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // false marks a non-unique index, which matches the plain CREATE INDEX used for members
        // rather than CREATE UNIQUE INDEX.
        _indicesMembers.add(new androidx.room.util.TableInfo.Index("index_members_profile_id", false, Arrays.asList("profile_id")));
        final androidx.room.util.TableInfo _infoMembers = new androidx.room.util.TableInfo("members", _columnsMembers, _foreignKeysMembers, _indicesMembers);
        final androidx.room.util.TableInfo _existingMembers = androidx.room.util.TableInfo.read(_db, "members");
        if (! _infoMembers.equals(_existingMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "members(com.talnero.app.data.database.entities.Member).\n"
                  + " Expected:\n" + _infoMembers + "\n"
                  + " Found:\n" + _existingMembers);
        }
        // photos expects five columns, with id as the only key column, plus the same profile
        // foreign key and index pattern as members.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPhotos = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsPhotos.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("profile_id", new androidx.room.util.TableInfo.Column("profile_id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("card_url", new androidx.room.util.TableInfo.Column("card_url", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("grid_url", new androidx.room.util.TableInfo.Column("grid_url", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("avatar_url", new androidx.room.util.TableInfo.Column("avatar_url", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPhotos = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // The photo rows reference profiles(id) with NO ACTION on delete and update, matching the
        // photos CREATE statement.
        _foreignKeysPhotos.add(new androidx.room.util.TableInfo.ForeignKey("profiles", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPhotos = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesPhotos.add(new androidx.room.util.TableInfo.Index("index_photos_profile_id", false, Arrays.asList("profile_id")));
        final androidx.room.util.TableInfo _infoPhotos = new androidx.room.util.TableInfo("photos", _columnsPhotos, _foreignKeysPhotos, _indicesPhotos);
        final androidx.room.util.TableInfo _existingPhotos = androidx.room.util.TableInfo.read(_db, "photos");
        if (! _infoPhotos.equals(_existingPhotos)) {
          return new RoomOpenHelper.ValidationResult(false, "photos(com.talnero.app.data.database.entities.Photo).\n"
                  + " Expected:\n" + _infoPhotos + "\n"
                  + " Found:\n" + _existingPhotos);
        }
        // Every hashtags column is expected with notNull true, mirroring a table in which nothing
        // may be null.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHashtags = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsHashtags.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // tag is expected as INTEGER while tags is TEXT. Changing either type in only one of the
        // two places breaks validation for hashtags.
        _columnsHashtags.put("tag", new androidx.room.util.TableInfo.Column("tag", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHashtags.put("profile_id", new androidx.room.util.TableInfo.Column("profile_id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHashtags.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHashtags.put("hash_tag_type", new androidx.room.util.TableInfo.Column("hash_tag_type", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHashtags.put("tags", new androidx.room.util.TableInfo.Column("tags", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHashtags.put("visible", new androidx.room.util.TableInfo.Column("visible", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsHashtags.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysHashtags = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // hashtags uses the same profiles(id) reference as photos and members.
        _foreignKeysHashtags.add(new androidx.room.util.TableInfo.ForeignKey("profiles", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesHashtags = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesHashtags.add(new androidx.room.util.TableInfo.Index("index_hashtags_profile_id", false, Arrays.asList("profile_id")));
        final androidx.room.util.TableInfo _infoHashtags = new androidx.room.util.TableInfo("hashtags", _columnsHashtags, _foreignKeysHashtags, _indicesHashtags);
        final androidx.room.util.TableInfo _existingHashtags = androidx.room.util.TableInfo.read(_db, "hashtags");
        if (! _infoHashtags.equals(_existingHashtags)) {
          return new RoomOpenHelper.ValidationResult(false, "hashtags(com.talnero.app.data.database.entities.Hashtag).\n"
                  + " Expected:\n" + _infoHashtags + "\n"
                  + " Found:\n" + _existingHashtags);
        }
        // social_media_accounts expects five NOT NULL columns, with id as the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSocialMediaAccounts = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsSocialMediaAccounts.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMediaAccounts.put("profile_id", new androidx.room.util.TableInfo.Column("profile_id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMediaAccounts.put("platform", new androidx.room.util.TableInfo.Column("platform", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMediaAccounts.put("user", new androidx.room.util.TableInfo.Column("user", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMediaAccounts.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSocialMediaAccounts = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // Like the other profile children, these rows reference profiles(id) with NO ACTION.
        _foreignKeysSocialMediaAccounts.add(new androidx.room.util.TableInfo.ForeignKey("profiles", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSocialMediaAccounts = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The non-unique profile_id index is expected under the name created for
        // social_media_accounts.
        _indicesSocialMediaAccounts.add(new androidx.room.util.TableInfo.Index("index_social_media_accounts_profile_id", false, Arrays.asList("profile_id")));
        final androidx.room.util.TableInfo _infoSocialMediaAccounts = new androidx.room.util.TableInfo("social_media_accounts", _columnsSocialMediaAccounts, _foreignKeysSocialMediaAccounts, _indicesSocialMediaAccounts);
        final androidx.room.util.TableInfo _existingSocialMediaAccounts = androidx.room.util.TableInfo.read(_db, "social_media_accounts");
        if (! _infoSocialMediaAccounts.equals(_existingSocialMediaAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "social_media_accounts(com.talnero.app.data.database.entities.SocialMedia).\n"
                  + " Expected:\n" + _infoSocialMediaAccounts + "\n"
                  + " Found:\n" + _existingSocialMediaAccounts);
        }
        // group_chats expects no foreign keys and no indices, so profile_id is checked only as a
        // NOT NULL INTEGER column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGroupChats = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
        // id is a TEXT primary key at position 1. Its notNull flag is true, matching the NOT NULL
        // on the CREATE statement.
        _columnsGroupChats.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("customFields", new androidx.room.util.TableInfo.Column("customFields", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("profile_id", new androidx.room.util.TableInfo.Column("profile_id", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("fname", new androidx.room.util.TableInfo.Column("fname", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("msgs", new androidx.room.util.TableInfo.Column("msgs", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("ro", new androidx.room.util.TableInfo.Column("ro", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("t", new androidx.room.util.TableInfo.Column("t", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("ts", new androidx.room.util.TableInfo.Column("ts", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("unread", new androidx.room.util.TableInfo.Column("unread", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("lastMessage", new androidx.room.util.TableInfo.Column("lastMessage", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("chatUser", new androidx.room.util.TableInfo.Column("chatUser", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("usersCount", new androidx.room.util.TableInfo.Column("usersCount", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("disableNotifications", new androidx.room.util.TableInfo.Column("disableNotifications", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("members", new androidx.room.util.TableInfo.Column("members", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("profiles", new androidx.room.util.TableInfo.Column("profiles", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChats.put("lmDate", new androidx.room.util.TableInfo.Column("lmDate", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGroupChats = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGroupChats = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGroupChats = new androidx.room.util.TableInfo("group_chats", _columnsGroupChats, _foreignKeysGroupChats, _indicesGroupChats);
        final androidx.room.util.TableInfo _existingGroupChats = androidx.room.util.TableInfo.read(_db, "group_chats");
        if (! _infoGroupChats.equals(_existingGroupChats)) {
          return new RoomOpenHelper.ValidationResult(false, "group_chats(com.talnero.app.data.database.entities.GroupChat).\n"
                  + " Expected:\n" + _infoGroupChats + "\n"
                  + " Found:\n" + _existingGroupChats);
        }
        // group_chat_messages expects 15 columns and, like group_chats, empty foreign key and
        // index sets.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGroupChatMessages = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        _columnsGroupChatMessages.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("roomId", new androidx.room.util.TableInfo.Column("roomId", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("sender", new androidx.room.util.TableInfo.Column("sender", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("senderAlias", new androidx.room.util.TableInfo.Column("senderAlias", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("avatar", new androidx.room.util.TableInfo.Column("avatar", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("groupable", new androidx.room.util.TableInfo.Column("groupable", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("parseUrls", new androidx.room.util.TableInfo.Column("parseUrls", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("attachments", new androidx.room.util.TableInfo.Column("attachments", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("pinned", new androidx.room.util.TableInfo.Column("pinned", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("role", new androidx.room.util.TableInfo.Column("role", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatMessages.put("synced", new androidx.room.util.TableInfo.Column("synced", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // unread is expected nullable here, unlike the NOT NULL unread of group_chats. Making the
        // two columns agree in one place only breaks this comparison.
        _columnsGroupChatMessages.put("unread", new androidx.room.util.TableInfo.Column("unread", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGroupChatMessages = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGroupChatMessages = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGroupChatMessages = new androidx.room.util.TableInfo("group_chat_messages", _columnsGroupChatMessages, _foreignKeysGroupChatMessages, _indicesGroupChatMessages);
        final androidx.room.util.TableInfo _existingGroupChatMessages = androidx.room.util.TableInfo.read(_db, "group_chat_messages");
        if (! _infoGroupChatMessages.equals(_existingGroupChatMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "group_chat_messages(com.talnero.app.data.database.entities.GroupChatMessage).\n"
                  + " Expected:\n" + _infoGroupChatMessages + "\n"
                  + " Found:\n" + _existingGroupChatMessages);
        }
        // chat_profiles expects five NOT NULL columns, with id as the key and no foreign keys or
        // indices.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatProfiles = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsChatProfiles.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsChatProfiles.put("profileId", new androidx.room.util.TableInfo.Column("profileId", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsChatProfiles.put("displayName", new androidx.room.util.TableInfo.Column("displayName", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsChatProfiles.put("avatarUrl", new androidx.room.util.TableInfo.Column("avatarUrl", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsChatProfiles.put("members", new androidx.room.util.TableInfo.Column("members", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChatProfiles = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatProfiles = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChatProfiles = new androidx.room.util.TableInfo("chat_profiles", _columnsChatProfiles, _foreignKeysChatProfiles, _indicesChatProfiles);
        final androidx.room.util.TableInfo _existingChatProfiles = androidx.room.util.TableInfo.read(_db, "chat_profiles");
        if (! _infoChatProfiles.equals(_existingChatProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_profiles(com.talnero.app.data.database.entities.ChatProfile).\n"
                  + " Expected:\n" + _infoChatProfiles + "\n"
                  + " Found:\n" + _existingChatProfiles);
        }
        // purchased_items expects purchaseToken as a TEXT key at position 1, with the seven other
        // columns all NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPurchasedItems = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsPurchasedItems.put("purchaseToken", new androidx.room.util.TableInfo.Column("purchaseToken", "TEXT", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedItems.put("accountId", new androidx.room.util.TableInfo.Column("accountId", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedItems.put("acknowledged", new androidx.room.util.TableInfo.Column("acknowledged", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedItems.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedItems.put("packageName", new androidx.room.util.TableInfo.Column("packageName", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedItems.put("productId", new androidx.room.util.TableInfo.Column("productId", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedItems.put("purchaseState", new androidx.room.util.TableInfo.Column("purchaseState", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // purchaseTime is expected as INTEGER, while purchaseState is TEXT.
        _columnsPurchasedItems.put("purchaseTime", new androidx.room.util.TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPurchasedItems = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPurchasedItems = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPurchasedItems = new androidx.room.util.TableInfo("purchased_items", _columnsPurchasedItems, _foreignKeysPurchasedItems, _indicesPurchasedItems);
        final androidx.room.util.TableInfo _existingPurchasedItems = androidx.room.util.TableInfo.read(_db, "purchased_items");
        if (! _infoPurchasedItems.equals(_existingPurchasedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "purchased_items(com.talnero.app.data.database.entities.PurchasedItem).\n"
                  + " Expected:\n" + _infoPurchasedItems + "\n"
                  + " Found:\n" + _existingPurchasedItems);
        }
        // cached_profiles is the last table checked. Reaching it means the ten tables before it
        // all matched.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCachedProfiles = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsCachedProfiles.put("profileId", new androidx.room.util.TableInfo.Column("profileId", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedProfiles.put("profile", new androidx.room.util.TableInfo.Column("profile", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedProfiles.put("relationship", new androidx.room.util.TableInfo.Column("relationship", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedProfiles.put("likedBy", new androidx.room.util.TableInfo.Column("likedBy", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedProfiles.put("sparkedBy", new androidx.room.util.TableInfo.Column("sparkedBy", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // update_time is expected as a NOT NULL INTEGER column.
        _columnsCachedProfiles.put("update_time", new androidx.room.util.TableInfo.Column("update_time", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCachedProfiles = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCachedProfiles = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The unique index on profileId is expected in addition to the primary key. Removing the
        // index from createAllTables alone makes this final comparison fail.
        _indicesCachedProfiles.add(new androidx.room.util.TableInfo.Index("index_cached_profiles_profileId", true, Arrays.asList("profileId")));
        final androidx.room.util.TableInfo _infoCachedProfiles = new androidx.room.util.TableInfo("cached_profiles", _columnsCachedProfiles, _foreignKeysCachedProfiles, _indicesCachedProfiles);
        final androidx.room.util.TableInfo _existingCachedProfiles = androidx.room.util.TableInfo.read(_db, "cached_profiles");
        if (! _infoCachedProfiles.equals(_existingCachedProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "cached_profiles(com.talnero.app.data.database.entities.CachedProfile).\n"
                  + " Expected:\n" + _infoCachedProfiles + "\n"
                  + " Found:\n" + _existingCachedProfiles);
        }
        // Reached only when all eleven tables matched. Success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is done after migrations for this schema.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }
    }, "7d51705e0d98710f0166bb871927a668", "db41eb8785a1f0550722a0b720ba74cf");
    // Builds the framework-level configuration from the Room configuration's context and file
    // name, with the RoomOpenHelper as the callback that receives create, upgrade and open events.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the Room configuration chooses which SQLite implementation backs the
    // helper. This class only supplies the configuration.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers and invalidation are keyed on these names. A table left out of this list never
    // notifies observers of writes to it, so a new table must be added here as well as in
    // createAllTables and onValidateSchema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","profiles","members","photos","hashtags","social_media_accounts","group_chats","group_chat_messages","chat_profiles","purchased_items","cached_profiles");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder, because wiping, checkpointing and vacuuming all block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys needs a newer SQLite than devices below Lollipop carry. On those older
    // devices, enforcement is switched off for the wipe instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All eleven deletes share one transaction, so they either all commit or all roll back.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Delays every foreign key check until commit. SQLite resets this setting when the
        // transaction ends, so nothing has to turn it back off. The check passes as long as no
        // child row points at a missing profile at commit time.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // members, photos, hashtags and social_media_accounts are emptied before profiles. By the
      // time the commit check runs, no row references profiles at all.
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `members`");
      _db.execSQL("DELETE FROM `photos`");
      _db.execSQL("DELETE FROM `hashtags`");
      _db.execSQL("DELETE FROM `social_media_accounts`");
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `group_chats`");
      _db.execSQL("DELETE FROM `group_chat_messages`");
      _db.execSQL("DELETE FROM `chat_profiles`");
      _db.execSQL("DELETE FROM `purchased_items`");
      _db.execSQL("DELETE FROM `cached_profiles`");
      // Without this call, endTransaction rolls back. An exception in any DELETE therefore leaves
      // every table unchanged.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older devices once the transaction is closed, matching
        // what onOpen turns on for each connection.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint. The returned cursor is closed at once because
      // only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the connection is still in one,
      // for example when an outer transaction was already open before this method was called.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so that the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    // The read outside the lock returns the cached DAO once it exists, without taking any lock.
    // The second check under the lock means that two threads racing past the first check still
    // create only one instance. Every accessor below locks on this same database object.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          // The DAO is built once, with this database as its only constructor argument.
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public MemberDao memberDao() {
    // Uses the same double-checked creation as accountDao(), so one MemberDao_Impl serves every
    // caller of this database.
    if (_memberDao != null) {
      return _memberDao;
    } else {
      synchronized(this) {
        if(_memberDao == null) {
          _memberDao = new MemberDao_Impl(this);
        }
        return _memberDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    // One ProfileDao_Impl is created on first use and cached in the volatile field.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public PhotoDao photoDao() {
    // One PhotoDao_Impl is created on first use and then returned without locking.
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        if(_photoDao == null) {
          _photoDao = new PhotoDao_Impl(this);
        }
        return _photoDao;
      }
    }
  }

  @Override
  public SocialMediaDao socialMediaDao() {
    // One SocialMediaDao_Impl is created on first use, under the shared database lock.
    if (_socialMediaDao != null) {
      return _socialMediaDao;
    } else {
      synchronized(this) {
        if(_socialMediaDao == null) {
          _socialMediaDao = new SocialMediaDao_Impl(this);
        }
        return _socialMediaDao;
      }
    }
  }

  @Override
  public HashtagDao hashtagDao() {
    // One HashtagDao_Impl is created on first use, under the shared database lock.
    if (_hashtagDao != null) {
      return _hashtagDao;
    } else {
      synchronized(this) {
        if(_hashtagDao == null) {
          _hashtagDao = new HashtagDao_Impl(this);
        }
        return _hashtagDao;
      }
    }
  }

  @Override
  public GroupChatDao groupChatDao() {
    // One GroupChatDao_Impl is created on first use, under the shared database lock.
    if (_groupChatDao != null) {
      return _groupChatDao;
    } else {
      synchronized(this) {
        if(_groupChatDao == null) {
          _groupChatDao = new GroupChatDao_Impl(this);
        }
        return _groupChatDao;
      }
    }
  }

  @Override
  public GroupChatMessagesDao groupChatMessagesDao() {
    // One GroupChatMessagesDao_Impl is created on first use, under the shared database lock.
    if (_groupChatMessagesDao != null) {
      return _groupChatMessagesDao;
    } else {
      synchronized(this) {
        if(_groupChatMessagesDao == null) {
          _groupChatMessagesDao = new GroupChatMessagesDao_Impl(this);
        }
        return _groupChatMessagesDao;
      }
    }
  }

  @Override
  public ChatProfileDao chatProfileDao() {
    // One ChatProfileDao_Impl is created on first use, under the shared database lock.
    if (_chatProfileDao != null) {
      return _chatProfileDao;
    } else {
      synchronized(this) {
        if(_chatProfileDao == null) {
          _chatProfileDao = new ChatProfileDao_Impl(this);
        }
        return _chatProfileDao;
      }
    }
  }

  @Override
  public PurchasedItemDao purchasedItemDao() {
    // One PurchasedItemDao_Impl is created on first use, under the shared database lock.
    if (_purchasedItemDao != null) {
      return _purchasedItemDao;
    } else {
      synchronized(this) {
        if(_purchasedItemDao == null) {
          _purchasedItemDao = new PurchasedItemDao_Impl(this);
        }
        return _purchasedItemDao;
      }
    }
  }

  @Override
  public CachedProfileDao cachedProfileDao() {
    // One CachedProfileDao_Impl is created on first use, under the same lock as the ten accessors
    // above.
    if (_cachedProfileDao != null) {
      return _cachedProfileDao;
    } else {
      synchronized(this) {
        if(_cachedProfileDao == null) {
          _cachedProfileDao = new CachedProfileDao_Impl(this);
        }
        return _cachedProfileDao;
      }
    }
  }
}
