/*
 * Stores ChatProfile rows in the chat_profiles table. Insert, update and delete each key on id and
 * run inside their own transaction, and a shared statement clears the whole table. The member list
 * is turned into a single string column by ChatProfileMemberListConverter when written and parsed
 * back when read. getChatProfiles runs synchronously on the calling thread and returns every row
 * owned by one profileId.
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

import com.talnero.app.data.database.converters.ChatProfileMemberListConverter;
import com.talnero.app.data.database.entities.ChatProfile;
import com.talnero.app.data.database.entities.ChatProfileMember;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatProfileDao_Impl implements ChatProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatProfile> __insertionAdapterOfChatProfile;

  private final EntityDeletionOrUpdateAdapter<ChatProfile> __deletionAdapterOfChatProfile;

  private final EntityDeletionOrUpdateAdapter<ChatProfile> __updateAdapterOfChatProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance is shared by the insert binder, the update binder and the read path, so
   * members are always written and parsed in the same format.
   */
  private final ChatProfileMemberListConverter __chatProfileMemberListConverter = new ChatProfileMemberListConverter();

  public ChatProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatProfile = new EntityInsertionAdapter<ChatProfile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing row overwrite that row
        // instead of failing, so inserting the same chat profile again refreshes it.
        return "INSERT OR REPLACE INTO `chat_profiles` (`id`,`profileId`,`displayName`,`avatarUrl`,`members`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatProfile value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProfileId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarUrl());
        }
        // A null result from the converter is stored as SQL NULL, not as a string.
        final String _tmp = __chatProfileMemberListConverter.toObject(value.getMembers());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfChatProfile = new EntityDeletionOrUpdateAdapter<ChatProfile>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id, not profileId, so it removes one chat profile and leaves the
        // owner's other profiles in place.
        return "DELETE FROM `chat_profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatProfile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChatProfile = new EntityDeletionOrUpdateAdapter<ChatProfile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means that when an update conflicts with another row's constraint, that
        // other row is deleted and this one is written. The cached profile update aborts in the
        // same situation. id is bound both in SET (1) and in WHERE (6).
        return "UPDATE OR REPLACE `chat_profiles` SET `id` = ?,`profileId` = ?,`displayName` = ?,`avatarUrl` = ?,`members` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatProfile value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProfileId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarUrl());
        }
        final String _tmp = __chatProfileMemberListConverter.toObject(value.getMembers());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_profiles";
        return _query;
      }
    };
  }

  @Override
  public void insertChatProfile(ChatProfile chatProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity still goes through its own transaction, so a throw from the binder or
      // converter leaves the table unchanged.
      __insertionAdapterOfChatProfile.insert(chatProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChatProfile(ChatProfile chatProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatProfile.handle(chatProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChatProfile(ChatProfile chatProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChatProfile.handle(chatProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // finally, so the pooled statement is returned even if the delete fails.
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
  public List<ChatProfile> getChatProfiles(int profileOwnerId) {
    // No LiveData is created here: the query runs once, right away on the caller's thread, and
    // later table changes are not reported.
    final String _sql = "SELECT * FROM chat_profiles WHERE profileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int owner id is widened to long for binding; every value fits, so matching is
    // unaffected.
    _statement.bindLong(_argIndex, profileOwnerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      // The list is presized from the cursor's row count; with no matching rows it stays empty
      // rather than null.
      final List<ChatProfile> _result = new ArrayList<ChatProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatProfile _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final List<ChatProfileMember> _tmpMembers;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMembers);
        // The stored string, which may be null for a NULL column, goes back through the same
        // converter that wrote it, rebuilding the member list.
        _tmpMembers = __chatProfileMemberListConverter.fromObject(_tmp);
        _item = new ChatProfile(_tmpId,_tmpProfileId,_tmpDisplayName,_tmpAvatarUrl,_tmpMembers);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only once, so it is returned to the pool right after the cursor
      // closes, inside finally, even if building an entity throws.
      _statement.release();
    }
  }
}
