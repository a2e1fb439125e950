/*
 * Maps Photo objects to rows of the photos table through Room, and getPhotos reads rows back into
 * Photo objects for one profile. Insert and update bind the five columns id, profile_id, card_url,
 * grid_url and avatar_url at fixed positions, and a null URL becomes SQL NULL. Each write runs one
 * adapter or shared statement inside its own transaction, which commits only if that call returns
 * normally. Deletion works at three scopes: one row by id, through either an object or a bare int;
 * all rows of a profile; or the whole table.
 */
package com.talnero.app.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.entities.Photo;

import java.util.ArrayList;
import java.util.List;

public final class PhotoDao_Impl implements PhotoDao {
  /**
   * Every statement and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a Photo that collides with an existing row on a primary or unique key
   * replaces that row.
   */
  private final EntityInsertionAdapter<Photo> __insertionAdapterOfPhoto;

  /**
   * Deletes by id alone, so the other fields of the Photo have no effect.
   */
  private final EntityDeletionOrUpdateAdapter<Photo> __deletionAdapterOfPhoto;

  private final EntityDeletionOrUpdateAdapter<Photo> __updateAdapterOfPhoto;

  /**
   * Deletes by a bare int id, so callers need no Photo object. It has the same effect as the
   * deletion adapter for the same id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePhoto;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoByProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoto = new EntityInsertionAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 follow this column list, and bind() below must use the same indexes.
        return "INSERT OR REPLACE INTO `photos` (`id`,`profile_id`,`card_url`,`grid_url`,`avatar_url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProfile_id());
        // Each URL may be null, and bindNull stores SQL NULL for it.
        if (value.getCard_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCard_url());
        }
        if (value.getGrid_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGrid_url());
        }
        if (value.getAvatar_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar_url());
        }
      }
    };
    this.__deletionAdapterOfPhoto = new EntityDeletionOrUpdateAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `photos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPhoto = new EntityDeletionOrUpdateAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the Photo's id, and every column, id included, is written back. OR
        // ABORT makes a constraint violation throw.
        return "UPDATE OR ABORT `photos` SET `id` = ?,`profile_id` = ?,`card_url` = ?,`grid_url` = ?,`avatar_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProfile_id());
        if (value.getCard_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCard_url());
        }
        if (value.getGrid_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGrid_url());
        }
        if (value.getAvatar_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar_url());
        }
        // Index 6 is the WHERE id = ? value. A Photo whose id has no row changes nothing.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeletePhoto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM photos WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeletePhotoByProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every photo that belongs to one profile id.
        return "DELETE FROM photos WHERE profile_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the table for all profiles.
        return "DELETE FROM photos";
      }
    };
  }

  @Override
  public void insertPhoto(final Photo photo) {
    __db.assertNotSuspendingTransaction();
    // Commits only if setTransactionSuccessful is reached. An exception in insert leaves it unset,
    // and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoto.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhoto(final Photo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the item's id is bound. A missing row is silent, because the affected-row count is
      // not used.
      __deletionAdapterOfPhoto.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePhoto(final Photo photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhoto(final int id) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction opens, then released in finally after
    // endTransaction so the compiled statement can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhoto.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhoto.release(_stmt);
    }
  }

  @Override
  public void deletePhotoByProfile(final int photo_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoByProfile.acquire();
    int _argIndex = 1;
    // The value passed as photo_id is bound to the profile_id placeholder, so it selects photos by
    // profile.
    _stmt.bindLong(_argIndex, photo_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhotoByProfile.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound, because the statement deletes every row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Photo> getPhotos(final int photo_id) {
    // There is no ORDER BY, so list order is not fixed. The photo_id argument is compared with
    // profile_id.
    final String _sql = "SELECT * FROM photos WHERE profile_id = ?";
    // Pooled query object for one argument, returned to the pool by release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, photo_id);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied first, and no cancellation signal is passed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once. A missing column throws before any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfCardUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "card_url");
      final int _cursorIndexOfGridUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "grid_url");
      final int _cursorIndexOfAvatarUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      // Presized from the row count. No matching rows gives an empty list.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Photo _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpCard_url;
        _tmpCard_url = _cursor.getString(_cursorIndexOfCardUrl);
        final String _tmpGrid_url;
        _tmpGrid_url = _cursor.getString(_cursorIndexOfGridUrl);
        final String _tmpAvatar_url;
        _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
        _item = new Photo(_tmpId,_tmpProfile_id,_tmpCard_url,_tmpGrid_url,_tmpAvatar_url);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
