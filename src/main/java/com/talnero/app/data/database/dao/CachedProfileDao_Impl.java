/*
 * Stores CachedProfile rows in the cached_profiles table and reads them back. Each write method
 * runs its own transaction around either a prepared adapter (insert, update, delete by profileId)
 * or a shared DELETE statement that clears the table. Profile objects go through one shared
 * ProfileConverter: toObject turns a Profile into a string column on write, and fromObject turns
 * it back on read. Booleans are stored as 0/1. The read side returns LiveData that runs the query
 * again whenever cached_profiles is invalidated.
 */
package com.talnero.app.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.converters.ProfileConverter;
import com.talnero.app.data.database.entities.CachedProfile;
import com.talnero.app.data.database.entities.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CachedProfileDao_Impl implements CachedProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedProfile> __insertionAdapterOfCachedProfile;

  private final EntityDeletionOrUpdateAdapter<CachedProfile> __deletionAdapterOfCachedProfile;

  private final EntityDeletionOrUpdateAdapter<CachedProfile> __updateAdapterOfCachedProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCachedProfiles;

  /**
   * One instance serves both the insert and update binders and the LiveData read path, so writing
   * and reading a profile column use the same string format.
   */
  private final ProfileConverter __profileConverter = new ProfileConverter();

  public CachedProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedProfile = new EntityInsertionAdapter<CachedProfile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a row conflicts with an existing one on a table constraint,
        // the old row is removed and the new one is written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `cached_profiles` (`profileId`,`profile`,`relationship`,`likedBy`,`sparkedBy`,`update_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedProfile value) {
        stmt.bindLong(1, value.getProfileId());
        final String _tmp = __profileConverter.toObject(value.getProfile());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRelationship());
        }
        // Booleans are written as 1 or 0; the read path treats any non-zero value as true.
        final int _tmp_1 = value.getLikedBy() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2 = value.getSparkedBy() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        stmt.bindLong(6, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfCachedProfile = new EntityDeletionOrUpdateAdapter<CachedProfile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cached_profiles` WHERE `profileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedProfile value) {
        stmt.bindLong(1, value.getProfileId());
      }
    };
    this.__updateAdapterOfCachedProfile = new EntityDeletionOrUpdateAdapter<CachedProfile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, unlike the OR REPLACE update in
        // the chat profile table. The first placeholder sets profileId and the last one selects
        // the row by it, so both get the same value.
        return "UPDATE OR ABORT `cached_profiles` SET `profileId` = ?,`profile` = ?,`relationship` = ?,`likedBy` = ?,`sparkedBy` = ?,`update_time` = ? WHERE `profileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedProfile value) {
        stmt.bindLong(1, value.getProfileId());
        final String _tmp = __profileConverter.toObject(value.getProfile());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRelationship());
        }
        final int _tmp_1 = value.getLikedBy() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2 = value.getSparkedBy() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        stmt.bindLong(6, value.getUpdateTime());
        // The WHERE key reuses the entity's own profileId, so an update can only rewrite the row
        // that already has that id. If no row has it, nothing changes.
        stmt.bindLong(7, value.getProfileId());
      }
    };
    this.__preparedStmtOfDeleteCachedProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cached_profiles";
        return _query;
      }
    };
  }

  @Override
  public void insertCachedProfileList(List<CachedProfile> cachedProfiles) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row in the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedProfile.insert(cachedProfiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCachedProfile(CachedProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only profileId, so the other fields of the passed object are ignored. A
      // profileId that matches no row deletes nothing and throws nothing.
      __deletionAdapterOfCachedProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCachedProfile(CachedProfile cachedProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCachedProfile.handle(cachedProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCachedProfiles() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is taken from a shared pool before the transaction begins and handed
    // back in finally, after endTransaction, so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCachedProfiles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCachedProfiles.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CachedProfile>> getCachedProfiles(List<String> relationshipFilter) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The IN list gets one placeholder per filter entry. For example, ["a","b"] produces "IN
    // (?,?)" and _argCount 2; an empty list produces no placeholders.
    _stringBuilder.append(" FROM cached_profiles WHERE relationship IN (");
    final int _inputSize = relationshipFilter.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : relationshipFilter) {
      // A null entry is bound as SQL NULL. In SQL a comparison with NULL is never true, so it
      // cannot select rows, not even rows whose relationship is NULL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The arguments are bound once, outside the callable, and the same statement is reused each
    // time the tracker re-runs the query after cached_profiles changes. The false flag means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cached_profiles"}, false, new Callable<List<CachedProfile>>() {
      @Override
      public List<CachedProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfLikedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "likedBy");
          final int _cursorIndexOfSparkedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sparkedBy");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          // The cursor's row count sizes the list up front, so the list does not have to grow
          // while rows are added.
          final List<CachedProfile> _result = new ArrayList<CachedProfile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedProfile _item;
            final int _tmpProfileId;
            _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
            final Profile _tmpProfile;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfProfile);
            // A NULL profile column reaches the converter as a null string; whatever fromObject
            // returns for null becomes the entity's profile.
            _tmpProfile = __profileConverter.fromObject(_tmp);
            final String _tmpRelationship;
            _tmpRelationship = _cursor.getString(_cursorIndexOfRelationship);
            final boolean _tmpLikedBy;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLikedBy);
            _tmpLikedBy = _tmp_1 != 0;
            final boolean _tmpSparkedBy;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSparkedBy);
            _tmpSparkedBy = _tmp_2 != 0;
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new CachedProfile(_tmpProfileId,_tmpProfile,_tmpRelationship,_tmpLikedBy,_tmpSparkedBy,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query cannot be released after each run, because later re-runs still need it
      // bound. It is released only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
