/*
 * Maps Hashtag objects to rows of the hashtags table through Room, and maps rows back to Hashtag
 * objects. Each write method opens a transaction on the shared RoomDatabase, runs one adapter or
 * shared statement, marks the transaction successful and ends it in finally, so a throw rolls the
 * change back. Insert and update bind the same eight columns in the same order: the tag list is
 * turned into one string and the visible flag into 1 or 0. The two read methods undo those
 * conversions row by row, using column positions looked up once per query.
 */
package com.talnero.app.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.converters.ListConverter;
import com.talnero.app.data.database.entities.Hashtag;

import java.util.ArrayList;
import java.util.List;

public final class HashtagDao_Impl implements HashtagDao {
  /**
   * Every statement and transaction goes through this database, which the caller passes in and
   * this object holds for its whole life.
   */
  private final RoomDatabase __db;

  /**
   * Converts the tag list to a single string for column 6 on write, and converts it back to a list
   * when rows are read.
   */
  private final ListConverter __listConverter = new ListConverter();

  /**
   * Runs INSERT OR REPLACE, so a row that collides with an existing one on a primary or unique key
   * replaces that row instead of throwing.
   */
  private final EntityInsertionAdapter<Hashtag> __insertionAdapterOfHashtag;

  /**
   * Deletes by id only, so the other fields of the passed Hashtag have no effect.
   */
  private final EntityDeletionOrUpdateAdapter<Hashtag> __deletionAdapterOfHashtag;

  /**
   * Rewrites every column of the row whose id equals the Hashtag's id.
   */
  private final EntityDeletionOrUpdateAdapter<Hashtag> __updateAdapterOfHashtag;

  /**
   * Each call acquires this reusable compiled statement and releases it afterwards, so later calls
   * can use it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHashTagByProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HashtagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHashtag = new EntityInsertionAdapter<Hashtag>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes placeholders 1 to 8, and bind() below must use the
        // same indexes.
        return "INSERT OR REPLACE INTO `hashtags` (`id`,`tag`,`profile_id`,`name`,`hash_tag_type`,`tags`,`visible`,`position`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hashtag value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTag());
        stmt.bindLong(3, value.getProfile_id());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getHash_tag_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHash_tag_type());
        }
        // The list is stored as one string. If the converter returns null, the column gets SQL
        // NULL, and a read passes that null back to fromObject.
        final String _tmp = __listConverter.toObject(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // SQLite has no boolean type, so visible is stored as 1 for true and 0 for false.
        final int _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getPosition());
      }
    };
    this.__deletionAdapterOfHashtag = new EntityDeletionOrUpdateAdapter<Hashtag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hashtags` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hashtag value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHashtag = new EntityDeletionOrUpdateAdapter<Hashtag>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, and the WHERE clause finds the row by the object's
        // own id. OR ABORT makes a constraint violation fail the statement and throw.
        return "UPDATE OR ABORT `hashtags` SET `id` = ?,`tag` = ?,`profile_id` = ?,`name` = ?,`hash_tag_type` = ?,`tags` = ?,`visible` = ?,`position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hashtag value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTag());
        stmt.bindLong(3, value.getProfile_id());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getHash_tag_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHash_tag_type());
        }
        final String _tmp = __listConverter.toObject(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final int _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getPosition());
        // Index 9 fills the WHERE id = ? placeholder with the same id as index 1, so the id never
        // changes. A Hashtag whose id has no row updates nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteHashTagByProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every hashtag of one profile. A profile with no rows deletes nothing and raises
        // no error.
        return "DELETE FROM hashtags WHERE profile_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this empties the whole table for all profiles.
        return "DELETE FROM hashtags";
      }
    };
  }

  @Override
  public void insertHashtag(final Hashtag hashtag) {
    // Fails fast if the current thread is inside a suspending coroutine transaction, which this
    // blocking call cannot take part in.
    __db.assertNotSuspendingTransaction();
    // If an outer transaction is already open, this one nests in it, and the outer transaction
    // decides whether the insert commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHashtag.insert(hashtag);
      // Reached only if insert did not throw. Without this call, endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHashtag(final Hashtag item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id is bound, so a Hashtag with no matching row deletes nothing, and handle's row
      // count is not used.
      __deletionAdapterOfHashtag.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHashtag(final Hashtag hashtag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHashtag.handle(hashtag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHashTagByProfile(final int profile_id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and it is handed back in
    // finally whatever happens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHashTagByProfile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profile_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the compiled statement is free for the next call.
      __preparedStmtOfDeleteHashTagByProfile.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public List<Hashtag> getHashtags(final int profile_id) {
    // There is no ORDER BY, so callers must not rely on the order of the returned list.
    final String _sql = "SELECT * FROM hashtags WHERE profile_id = ?";
    // Takes a pooled query object sized for one argument. release() in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile_id);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without first copying its rows, and null means no cancellation
    // signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so SELECT * maps correctly
      // whatever the table's column order. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHashTagType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hash_tag_type");
      final int _cursorIndexOfTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfVisible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Presized from the row count. An empty result gives an empty list, not null.
      final List<Hashtag> _result = new ArrayList<Hashtag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Hashtag _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHash_tag_type;
        _tmpHash_tag_type = _cursor.getString(_cursorIndexOfHashTagType);
        final List<String> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        // The stored string, possibly null, is turned back into the tag list, which reverses the
        // write-side conversion.
        _tmpTags = __listConverter.fromObject(_tmp);
        final boolean _tmpVisible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        // Any non-zero value reads as true, e.g. 1 gives true, 2 gives true and 0 gives false.
        _tmpVisible = _tmp_1 != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item = new Hashtag(_tmpId,_tmpTag,_tmpProfile_id,_tmpName,_tmpHash_tag_type,_tmpTags,_tmpVisible,_tmpPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Hashtag> getHashtagsByType(final int profile_id, final String hash_tag_type) {
    // Rows with visible 1 come before rows with visible 0, and order among rows with the same flag
    // is not fixed. For A(visible 0), B(1) and C(1), the result is B and C in either order, then
    // A.
    final String _sql = "SELECT * FROM hashtags WHERE profile_id = ? AND hash_tag_type = ? ORDER BY visible DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile_id);
    _argIndex = 2;
    // A null type binds SQL NULL, and hash_tag_type = NULL matches no row, so a null argument
    // always yields an empty list.
    if (hash_tag_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash_tag_type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHashTagType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hash_tag_type");
      final int _cursorIndexOfTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfVisible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final List<Hashtag> _result = new ArrayList<Hashtag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Hashtag _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHash_tag_type;
        _tmpHash_tag_type = _cursor.getString(_cursorIndexOfHashTagType);
        final List<String> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = __listConverter.fromObject(_tmp);
        final boolean _tmpVisible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_1 != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item = new Hashtag(_tmpId,_tmpTag,_tmpProfile_id,_tmpName,_tmpHash_tag_type,_tmpTags,_tmpVisible,_tmpPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
