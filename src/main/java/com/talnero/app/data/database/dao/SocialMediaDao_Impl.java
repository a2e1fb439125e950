/*
 * Stores and reads SocialMedia rows in the social_media_accounts table for Room. The constructor
 * compiles each insert, delete and update statement once against the given database, and the DAO
 * methods reuse them. Every write method checks that it is not inside a suspending transaction,
 * opens a transaction, runs its statement, marks success and ends the transaction in a finally
 * block, so a failure rolls back. getSocialMedias maps the rows of one profile into new
 * SocialMedia objects.
 */
package com.talnero.app.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.entities.SocialMedia;

import java.util.ArrayList;
import java.util.List;

public final class SocialMediaDao_Impl implements SocialMediaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SocialMedia> __insertionAdapterOfSocialMedia;

  private final EntityDeletionOrUpdateAdapter<SocialMedia> __deletionAdapterOfSocialMedia;

  private final EntityDeletionOrUpdateAdapter<SocialMedia> __updateAdapterOfSocialMedia;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSocialMediaByProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SocialMediaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialMedia = new EntityInsertionAdapter<SocialMedia>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing key is replaced instead of the
        // insert failing, so inserting an object with an id already stored overwrites that row.
        return "INSERT OR REPLACE INTO `social_media_accounts` (`id`,`profile_id`,`platform`,`user`,`url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SocialMedia value) {
        // Placeholders 1 to 5 follow the column order of the query. Null strings go through
        // bindNull instead of bindString, so a null field is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProfile_id());
        if (value.getPlatform() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlatform());
        }
        if (value.getUser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfSocialMedia = new EntityDeletionOrUpdateAdapter<SocialMedia>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed object do not matter, and an
        // unknown id deletes nothing.
        return "DELETE FROM `social_media_accounts` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SocialMedia value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSocialMedia = new EntityDeletionOrUpdateAdapter<SocialMedia>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and leaves earlier changes in
        // the transaction intact.
        return "UPDATE OR ABORT `social_media_accounts` SET `id` = ?,`profile_id` = ?,`platform` = ?,`user` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SocialMedia value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProfile_id());
        if (value.getPlatform() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlatform());
        }
        if (value.getUser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // The WHERE id takes the same getId value as placeholder 1, so an update can never change
        // a row's id. An object whose id is not stored updates nothing.
        stmt.bindLong(6, value.getId());
      }
    };
    // Shared statements are compiled once and reused, so every acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteSocialMediaByProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM social_media_accounts WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM social_media_accounts";
        return _query;
      }
    };
  }

  @Override
  public void insertSocialMedia(final SocialMedia socialMedia) {
    // Throws if the call comes from inside a suspending transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialMedia.insert(socialMedia);
      // This line is reached only if the insert did not throw, so endTransaction commits.
      // Otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSocialMedia(final SocialMedia socialMedia) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSocialMedia.handle(socialMedia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSocialMedia(final SocialMedia socialMedia) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSocialMedia.handle(socialMedia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSocialMediaByProfile(final int profileId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSocialMediaByProfile.acquire();
    int _argIndex = 1;
    // The profile id is bound on each call because the statement object is shared between calls.
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction in the finally block, so the statement goes back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteSocialMediaByProfile.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so every row of every profile is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SocialMedia> getSocialMedias(final int profileId) {
    final String _sql = "SELECT * FROM social_media_accounts WHERE profile_id = ?";
    // Takes a pooled query with one argument slot. It is returned to the pool by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and a missing column throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // The list is sized to the row count, so a profile with no accounts gives an empty list
      // rather than null.
      final List<SocialMedia> _result = new ArrayList<SocialMedia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SocialMedia _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpProfile_id;
        _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        // Field values are passed to the constructor in table column order: id, profile_id,
        // platform, user, url.
        _item = new SocialMedia(_tmpId,_tmpProfile_id,_tmpPlatform,_tmpUser,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
