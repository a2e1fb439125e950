/*
 * Maps GroupChat rows of the group_chats table to and from SQLite through Room. Writes go through
 * adapters and shared statements built once in the constructor, and each write runs inside its own
 * transaction on the caller's thread. Reads bind arguments into a RoomSQLiteQuery, walk a cursor
 * and rebuild GroupChat objects column by column. Five converter objects turn the nested fields
 * (custom fields, last message, chat user, member list, profile list) into strings on write and
 * back on read, so each converter has to serve both directions consistently. Two reads return
 * LiveData that re-run their query whenever group_chats changes; the rest return plain lists and
 * block until the query finishes.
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

import com.talnero.app.api.models.ChatMember;
import com.talnero.app.api.models.ChatUser;
import com.talnero.app.api.models.CustomFields;
import com.talnero.app.data.database.converters.ChatMemberListConverter;
import com.talnero.app.data.database.converters.ChatProfileListConverter;
import com.talnero.app.data.database.converters.ChatUserConverter;
import com.talnero.app.data.database.converters.CustomFieldConverter;
import com.talnero.app.data.database.converters.LastMessageConverter;
import com.talnero.app.data.database.entities.ChatProfile;
import com.talnero.app.data.database.entities.GroupChat;
import com.talnero.app.data.database.entities.GroupChatUpdate;
import com.talnero.app.data.database.entities.LastMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupChatDao over a single RoomDatabase. Every field is final and set once, so one
 * instance serves repeated calls, and the database object supplies the transaction and query
 * machinery that each method uses.
 */
public final class GroupChatDao_Impl implements GroupChatDao {
  /**
   * Database handle behind every method: it opens and ends transactions, checks for a running
   * suspending transaction, runs cursors, and provides the invalidation tracker that drives the
   * LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Full-row insert used by insertGroupChat. Its statement writes all eighteen columns and
   * replaces a conflicting row rather than failing.
   */
  private final EntityInsertionAdapter<GroupChat> __insertionAdapterOfGroupChat;

  /**
   * String converter for the customFields column. The bind paths use toObject and every read loop
   * uses fromObject, so a value written through one must read back through the other.
   */
  private final CustomFieldConverter __customFieldConverter = new CustomFieldConverter();

  /**
   * Converter for the lastMessage column. The string it stores is the value that getGroupChatList
   * and getGroupChatListLiveData filter on.
   */
  private final LastMessageConverter __lastMessageConverter = new LastMessageConverter();

  private final ChatUserConverter __chatUserConverter = new ChatUserConverter();

  /**
   * Turns the whole member list into one column value. Any change to any member therefore rewrites
   * the entire members string.
   */
  private final ChatMemberListConverter __chatMemberListConverter = new ChatMemberListConverter();

  /**
   * Same role as the member converter, for the profiles list column.
   */
  private final ChatProfileListConverter __chatProfileListConverter = new ChatProfileListConverter();

  /**
   * Deletes by id alone. No other field of the passed GroupChat affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<GroupChat> __deletionAdapterOfGroupChat;

  /**
   * Rewrites all eighteen columns of the row whose id equals the passed object's id.
   */
  private final EntityDeletionOrUpdateAdapter<GroupChat> __updateAdapterOfGroupChat;

  /**
   * Partial update that takes a GroupChatUpdate and touches only id, customFields, updatedAt,
   * lastMessage and lmDate. Counters, names, flags, members and profiles keep their stored values.
   */
  private final EntityDeletionOrUpdateAdapter<GroupChatUpdate> __updateAdapterOfGroupChatUpdateAsGroupChat;

  /**
   * Reusable delete for every chat of one profile. Like the shared statements below, it is
   * acquired at the start of a call and released at the end, so its compiled form can be reused
   * across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatByProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupChatById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Mute update used by the three-argument overload. It also overwrites the unread count with the
   * value passed in.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupChatMuteStatus;

  /**
   * Used by the two-argument updateGroupChatMuteStatus overload. It sets only
   * disableNotifications.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupChatMuteStatus_1;

  /**
   * Sets unread to zero for one id. No count is passed in, because the statement writes a literal.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupChatMessageAsRead;

  /**
   * Builds every adapter and shared statement up front, each bound to __db. The converter fields
   * are initialised before this body runs, so they already exist when the anonymous bind methods
   * later reference them.
   */
  public GroupChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupChat = new EntityInsertionAdapter<GroupChat>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions: 1 is id, 2 is customFields, and so on up
        // to 18 for lmDate. Adding or reordering a column means changing this list and every bind
        // index below together. OR REPLACE makes a uniqueness conflict delete the existing row and
        // insert this one, instead of raising an error.
        return "INSERT OR REPLACE INTO `group_chats` (`id`,`customFields`,`profile_id`,`fname`,`msgs`,`name`,`ro`,`t`,`ts`,`unread`,`lastMessage`,`chatUser`,`updatedAt`,`usersCount`,`disableNotifications`,`members`,`profiles`,`lmDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupChat value) {
        // A null id binds SQL NULL rather than calling bindString with null. Every nullable string
        // column below follows the same branch.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // The converter yields the stored text. A null result becomes SQL NULL at position 2, and
        // the same pattern applies to every converted column below.
        _tmp = __customFieldConverter.toObject(value.getCustomFields());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // profile_id, msgs, unread and usersCount bind as integers with no null branch, unlike the
        // string columns around them.
        stmt.bindLong(3, value.getProfile_id());
        if (value.getFname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFname());
        }
        stmt.bindLong(5, value.getMsgs());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        final int _tmp_1;
        // Booleans are stored as 1 for true and 0 for false. The read loops turn any non-zero
        // value back into true.
        _tmp_1 = value.getRo() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getT() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getT());
        }
        if (value.getTs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTs());
        }
        stmt.bindLong(10, value.getUnread());
        final String _tmp_2;
        // lastMessage is serialised before binding. This stored string is the value the two list
        // queries later test against NULL and the text 'null'.
        _tmp_2 = __lastMessageConverter.toObject(value.getLastMessage());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __chatUserConverter.toObject(value.getChatUser());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        stmt.bindLong(14, value.getUsersCount());
        final int _tmp_4;
        _tmp_4 = value.getDisableNotifications() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final String _tmp_5;
        // members and profiles are whole lists, each stored as a single string in one column.
        _tmp_5 = __chatMemberListConverter.toObject(value.getMembers());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __chatProfileListConverter.toObject(value.getProfiles());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        if (value.getLmDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLmDate());
        }
      }
    };
    this.__deletionAdapterOfGroupChat = new EntityDeletionOrUpdateAdapter<GroupChat>(__db) {
      @Override
      public String createQuery() {
        // Only the id column selects the row. With a null id, the WHERE clause compares against
        // NULL, which matches no row, so nothing is deleted.
        return "DELETE FROM `group_chats` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupChat value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGroupChat = new EntityDeletionOrUpdateAdapter<GroupChat>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 18 set every column in the same order as the insert, and position 19 is
        // the WHERE id. OR ABORT means a constraint violation stops this statement and undoes its
        // changes, and the exception propagates to the caller of updateGroupChat.
        return "UPDATE OR ABORT `group_chats` SET `id` = ?,`customFields` = ?,`profile_id` = ?,`fname` = ?,`msgs` = ?,`name` = ?,`ro` = ?,`t` = ?,`ts` = ?,`unread` = ?,`lastMessage` = ?,`chatUser` = ?,`updatedAt` = ?,`usersCount` = ?,`disableNotifications` = ?,`members` = ?,`profiles` = ?,`lmDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupChat value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = __customFieldConverter.toObject(value.getCustomFields());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getProfile_id());
        if (value.getFname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFname());
        }
        stmt.bindLong(5, value.getMsgs());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        final int _tmp_1;
        _tmp_1 = value.getRo() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getT() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getT());
        }
        if (value.getTs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTs());
        }
        stmt.bindLong(10, value.getUnread());
        final String _tmp_2;
        _tmp_2 = __lastMessageConverter.toObject(value.getLastMessage());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __chatUserConverter.toObject(value.getChatUser());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        stmt.bindLong(14, value.getUsersCount());
        final int _tmp_4;
        _tmp_4 = value.getDisableNotifications() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final String _tmp_5;
        _tmp_5 = __chatMemberListConverter.toObject(value.getMembers());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __chatProfileListConverter.toObject(value.getProfiles());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        if (value.getLmDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLmDate());
        }
        // Position 19 binds the id a second time, for the WHERE clause. The same getter feeds both
        // the new value and the row selector, so the row is found by its current id and its id is
        // rewritten to the same value.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
      }
    };
    this.__updateAdapterOfGroupChatUpdateAsGroupChat = new EntityDeletionOrUpdateAdapter<GroupChatUpdate>(__db) {
      @Override
      public String createQuery() {
        // Only five columns change here. Example: a GroupChatUpdate carrying id 'a' with new
        // customFields, updatedAt, lastMessage and lmDate leaves unread, members,
        // disableNotifications and the rest of row 'a' exactly as stored.
        return "UPDATE OR ABORT `group_chats` SET `id` = ?,`customFields` = ?,`updatedAt` = ?,`lastMessage` = ?,`lmDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupChatUpdate value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = __customFieldConverter.toObject(value.getCustomFields());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedAt());
        }
        final String _tmp_1;
        _tmp_1 = __lastMessageConverter.toObject(value.getLastMessage());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getLmDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLmDate());
        }
        // Position 6 is the WHERE id, bound from the same getId call pattern as position 1.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteChatByProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with bindLong in deleteChatByProfile, matching the
        // integer profile_id that the list queries also filter on.
        final String _query = "DELETE FROM group_chats WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupChatById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_chats WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row for every profile is removed.
        final String _query = "DELETE FROM group_chats";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupChatMuteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders are in the order disableNotifications, unread, id.
        // updateGroupChatMuteStatus binds them at positions 1, 2 and 3 in exactly that order.
        final String _query = "UPDATE group_chats SET disableNotifications = ?, unread = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupChatMuteStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE group_chats SET disableNotifications = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupChatMessageAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal 0 needs no binding, so the only argument is the id at position 1.
        final String _query = "UPDATE group_chats SET unread = 0 WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction. assertNotSuspendingTransaction rejects calls made
   * inside a Room suspending transaction. If insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the insert back. A row with the same conflicting key is replaced, not
   * rejected.
   */
  @Override
  public void insertGroupChat(final GroupChat group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupChat.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows removed, but the count is dropped here. Deleting a chat that
   * is not stored therefore finishes without error.
   */
  @Override
  public void deleteGroupChat(final GroupChat group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupChat.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A GroupChat whose id matches no row changes nothing and raises no error. The count from handle
   * is discarded, so callers cannot tell an update from a miss.
   */
  @Override
  public void updateGroupChat(final GroupChat group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupChat.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as updateGroupChat, but with the five-column statement. Fields
   * outside those five columns keep their stored values; for example, a locally cleared unread
   * count survives this call.
   */
  @Override
  public void update(final GroupChatUpdate group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupChatUpdateAsGroupChat.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired and its argument bound before the transaction starts. The finally
   * block ends the transaction first and then releases the statement, so a failing delete still
   * returns it to the shared slot. A profileId that owns no rows deletes nothing and raises no
   * error.
   */
  @Override
  public void deleteChatByProfile(final int profileId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when no other call holds it; otherwise it
    // creates a fresh one. That is why each call must release exactly what it acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatByProfile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatByProfile.release(_stmt);
    }
  }

  /**
   * A null id binds NULL, and id = NULL matches no row, so that call deletes nothing.
   */
  @Override
  public void deleteGroupChatById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupChatById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupChatById.release(_stmt);
    }
  }

  /**
   * Empties group_chats for every profile in one statement. Once the transaction ends, LiveData
   * observers of the table are notified and re-run their queries, receiving empty lists.
   */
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

  /**
   * Example: ('x', true, 0) binds 1, 0 and 'x', leaving row x with disableNotifications 1 and
   * unread 0. The boolean is mapped to 1 or 0 before binding, matching how the insert stores it.
   */
  @Override
  public void updateGroupChatMuteStatus(final String id, final boolean muted, final int unread) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupChatMuteStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = muted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, unread);
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupChatMuteStatus.release(_stmt);
    }
  }

  /**
   * Works like the three-argument overload but leaves unread as stored. muted goes to position 1
   * and the id to position 2.
   */
  @Override
  public void updateGroupChatMuteStatus(final String id, final boolean muted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupChatMuteStatus_1.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = muted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupChatMuteStatus_1.release(_stmt);
    }
  }

  /**
   * Clears the unread counter to 0 for the given id only. A null or unknown id updates no rows and
   * raises no error.
   */
  @Override
  public void updateGroupChatMessageAsRead(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupChatMessageAsRead.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupChatMessageAsRead.release(_stmt);
    }
  }

  /**
   * The query statement is acquired and bound once, here, and then reused for every re-run.
   * createLiveData watches the whole group_chats table, so any insert, update or delete on it
   * re-runs the callable, even when the row with this id did not change. An unknown or null id
   * yields an empty list.
   */
  @Override
  public LiveData<List<GroupChat>> getGroupChat(final String id) {
    final String _sql = "SELECT * FROM group_chats WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag means the query is not wrapped in a transaction. The callable runs on Room's
    // query executor while the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_chats"}, false, new Callable<List<GroupChat>>() {
      @Override
      public List<GroupChat> call() throws Exception {
        // false asks for the cursor as returned rather than copied into memory, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if
          // SELECT * no longer returns one of these names, for example after a column is renamed
          // without updating this mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
          final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfChatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUser");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
          final int _cursorIndexOfDisableNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "disableNotifications");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
          final int _cursorIndexOfLmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lmDate");
          // getCount gives the row total up front, so the list is sized once before the loop.
          final List<GroupChat> _result = new ArrayList<GroupChat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupChat _item;
            final String _tmpId;
            // getString yields null for a NULL column, and that null passes straight into the
            // GroupChat constructor.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final CustomFields _tmpCustomFields;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCustomFields);
            // fromObject rebuilds the nested object from the stored string. A NULL column hands it
            // a null string.
            _tmpCustomFields = __customFieldConverter.fromObject(_tmp);
            final int _tmpProfile_id;
            _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
            final String _tmpFname;
            _tmpFname = _cursor.getString(_cursorIndexOfFname);
            final int _tmpMsgs;
            _tmpMsgs = _cursor.getInt(_cursorIndexOfMsgs);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpRo;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRo);
            // Any non-zero stored value reads as true, so a row stored with 1 round-trips back to
            // true.
            _tmpRo = _tmp_1 != 0;
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final int _tmpUnread;
            _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
            final LastMessage _tmpLastMessage;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
            _tmpLastMessage = __lastMessageConverter.fromObject(_tmp_2);
            final ChatUser _tmpChatUser;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfChatUser);
            _tmpChatUser = __chatUserConverter.fromObject(_tmp_3);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmpUsersCount;
            _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
            final boolean _tmpDisableNotifications;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisableNotifications);
            _tmpDisableNotifications = _tmp_4 != 0;
            final List<ChatMember> _tmpMembers;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMembers);
            _tmpMembers = __chatMemberListConverter.fromObject(_tmp_5);
            final List<ChatProfile> _tmpProfiles;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfProfiles);
            _tmpProfiles = __chatProfileListConverter.fromObject(_tmp_6);
            final String _tmpLmDate;
            _tmpLmDate = _cursor.getString(_cursorIndexOfLmDate);
            // The arguments follow the same column order as the insert statement. A mismatch would
            // silently swap same-typed fields such as fname and name.
            _item = new GroupChat(_tmpId,_tmpCustomFields,_tmpProfile_id,_tmpFname,_tmpMsgs,_tmpName,_tmpRo,_tmpT,_tmpTs,_tmpUnread,_tmpLastMessage,_tmpChatUser,_tmpUpdatedAt,_tmpUsersCount,_tmpDisableNotifications,_tmpMembers,_tmpProfiles,_tmpLmDate);
            _result.add(_item);
          }
          // With no matching rows the loop never runs and the empty list is returned, never null.
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter or index lookup throws partway
          // through a row.
          _cursor.close();
        }
      }

      // The bound statement is released only when this callable is finalized, because the LiveData
      // may re-run the query many times. Releasing it after one run would leave later runs using a
      // recycled statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same filter and order as getGroupChatList for one profile, delivered as LiveData. Any
   * change to group_chats, including changes to rows of other profiles, re-runs the query and
   * emits a fresh list.
   */
  @Override
  public LiveData<List<GroupChat>> getGroupChatListLiveData(final int profile_id) {
    // Rows whose lastMessage column is SQL NULL or the four-character text 'null' are left out, so
    // chats without a stored last message never appear. lmDate is written with bindString, so
    // unless the column's type converts it to a number, the descending order compares text: for
    // example, '9' sorts before '10'.
    final String _sql = "SELECT * FROM group_chats WHERE profile_id = ? AND lastMessage IS NOT NULL  AND lastMessage <> 'null' ORDER by lmDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile_id);
    // Only group_chats is observed, matching the single table in the FROM clause.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_chats"}, false, new Callable<List<GroupChat>>() {
      @Override
      public List<GroupChat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
          final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfChatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUser");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
          final int _cursorIndexOfDisableNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "disableNotifications");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
          final int _cursorIndexOfLmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lmDate");
          final List<GroupChat> _result = new ArrayList<GroupChat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupChat _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final CustomFields _tmpCustomFields;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCustomFields);
            _tmpCustomFields = __customFieldConverter.fromObject(_tmp);
            final int _tmpProfile_id;
            // profile_id reads back as the same integer that the WHERE clause bound, so every row
            // in this list carries the requested profile.
            _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
            final String _tmpFname;
            _tmpFname = _cursor.getString(_cursorIndexOfFname);
            final int _tmpMsgs;
            _tmpMsgs = _cursor.getInt(_cursorIndexOfMsgs);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpRo;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRo);
            _tmpRo = _tmp_1 != 0;
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final int _tmpUnread;
            _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
            final LastMessage _tmpLastMessage;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
            _tmpLastMessage = __lastMessageConverter.fromObject(_tmp_2);
            final ChatUser _tmpChatUser;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfChatUser);
            _tmpChatUser = __chatUserConverter.fromObject(_tmp_3);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmpUsersCount;
            _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
            final boolean _tmpDisableNotifications;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisableNotifications);
            _tmpDisableNotifications = _tmp_4 != 0;
            final List<ChatMember> _tmpMembers;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMembers);
            _tmpMembers = __chatMemberListConverter.fromObject(_tmp_5);
            final List<ChatProfile> _tmpProfiles;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfProfiles);
            _tmpProfiles = __chatProfileListConverter.fromObject(_tmp_6);
            final String _tmpLmDate;
            _tmpLmDate = _cursor.getString(_cursorIndexOfLmDate);
            _item = new GroupChat(_tmpId,_tmpCustomFields,_tmpProfile_id,_tmpFname,_tmpMsgs,_tmpName,_tmpRo,_tmpT,_tmpTs,_tmpUnread,_tmpLastMessage,_tmpChatUser,_tmpUpdatedAt,_tmpUsersCount,_tmpDisableNotifications,_tmpMembers,_tmpProfiles,_tmpLmDate);
            _result.add(_item);
          }
          // Rows arrive in ORDER BY lmDate DESC order, and the loop appends them in that same
          // order.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released here rather than after each run, for the same reason as in getGroupChat.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking twin of getGroupChatListLiveData: same SQL, filtering and order, but run once on the
   * calling thread with no change tracking.
   */
  @Override
  public List<GroupChat> getGroupChatList(final int profile_id) {
    final String _sql = "SELECT * FROM group_chats WHERE profile_id = ? AND lastMessage IS NOT NULL  AND lastMessage <> 'null' ORDER by lmDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile_id);
    // This check runs after binding but before the query, so a call inside a suspending
    // transaction fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfChatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUser");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
      final int _cursorIndexOfDisableNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "disableNotifications");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
      final int _cursorIndexOfLmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lmDate");
      // Sized from the cursor's row count, so the list never grows during the loop.
      final List<GroupChat> _result = new ArrayList<GroupChat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupChat _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final CustomFields _tmpCustomFields;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomFields);
        _tmpCustomFields = __customFieldConverter.fromObject(_tmp);
        final int _tmpProfile_id;
        _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpFname;
        _tmpFname = _cursor.getString(_cursorIndexOfFname);
        final int _tmpMsgs;
        _tmpMsgs = _cursor.getInt(_cursorIndexOfMsgs);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpRo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRo);
        _tmpRo = _tmp_1 != 0;
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpTs;
        _tmpTs = _cursor.getString(_cursorIndexOfTs);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final LastMessage _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = __lastMessageConverter.fromObject(_tmp_2);
        final ChatUser _tmpChatUser;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfChatUser);
        _tmpChatUser = __chatUserConverter.fromObject(_tmp_3);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmpUsersCount;
        _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
        final boolean _tmpDisableNotifications;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableNotifications);
        _tmpDisableNotifications = _tmp_4 != 0;
        final List<ChatMember> _tmpMembers;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMembers);
        _tmpMembers = __chatMemberListConverter.fromObject(_tmp_5);
        final List<ChatProfile> _tmpProfiles;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfProfiles);
        _tmpProfiles = __chatProfileListConverter.fromObject(_tmp_6);
        final String _tmpLmDate;
        _tmpLmDate = _cursor.getString(_cursorIndexOfLmDate);
        _item = new GroupChat(_tmpId,_tmpCustomFields,_tmpProfile_id,_tmpFname,_tmpMsgs,_tmpName,_tmpRo,_tmpT,_tmpTs,_tmpUnread,_tmpLastMessage,_tmpChatUser,_tmpUpdatedAt,_tmpUsersCount,_tmpDisableNotifications,_tmpMembers,_tmpProfiles,_tmpLmDate);
        _result.add(_item);
      }
      // An empty list, not null, is returned when the profile has no chats with a stored last
      // message.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an IN list for fname and one for name, each with one placeholder per element. For a
   * list of three strings, each reads "IN (?,?,?)" and six arguments are bound. An empty list
   * gives "IN ()" with no arguments. A null list throws NullPointerException at size().
   */
  @Override
  public List<GroupChat> getGroupChatByProfileIds(final List<String> profile_id) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Matching uses the fname and name columns, not profile_id. A row is returned when either
    // column equals any element of the list.
    _stringBuilder.append(" FROM group_chats WHERE fname IN (");
    final int _inputSize = profile_id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR name IN (");
    // The second IN list reuses the same size, which is why each element is bound twice below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is twice the list size and must match the placeholders appended above.
    final int _argCount = 0 + _inputSize + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments bind in list order starting at position 1, once for fname and again for name. A
    // null element binds NULL, which matches nothing inside IN. A duplicate element only repeats
    // a placeholder and does not duplicate result rows.
    for (String _item : profile_id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    for (String _item : profile_id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and blocks until the cursor is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfChatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUser");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
      final int _cursorIndexOfDisableNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "disableNotifications");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
      final int _cursorIndexOfLmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lmDate");
      // A row whose fname and name both match appears only once, because the OR is evaluated per
      // row. There is no ORDER BY, so result order is whatever SQLite produces.
      final List<GroupChat> _result = new ArrayList<GroupChat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Named _item_1 so it does not clash with _item, the String variable used by the binding
        // loops above.
        final GroupChat _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final CustomFields _tmpCustomFields;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomFields);
        _tmpCustomFields = __customFieldConverter.fromObject(_tmp);
        final int _tmpProfile_id;
        _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpFname;
        _tmpFname = _cursor.getString(_cursorIndexOfFname);
        final int _tmpMsgs;
        _tmpMsgs = _cursor.getInt(_cursorIndexOfMsgs);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpRo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRo);
        _tmpRo = _tmp_1 != 0;
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpTs;
        _tmpTs = _cursor.getString(_cursorIndexOfTs);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final LastMessage _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = __lastMessageConverter.fromObject(_tmp_2);
        final ChatUser _tmpChatUser;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfChatUser);
        _tmpChatUser = __chatUserConverter.fromObject(_tmp_3);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmpUsersCount;
        _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
        final boolean _tmpDisableNotifications;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableNotifications);
        _tmpDisableNotifications = _tmp_4 != 0;
        final List<ChatMember> _tmpMembers;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMembers);
        _tmpMembers = __chatMemberListConverter.fromObject(_tmp_5);
        final List<ChatProfile> _tmpProfiles;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfProfiles);
        _tmpProfiles = __chatProfileListConverter.fromObject(_tmp_6);
        final String _tmpLmDate;
        _tmpLmDate = _cursor.getString(_cursorIndexOfLmDate);
        _item_1 = new GroupChat(_tmpId,_tmpCustomFields,_tmpProfile_id,_tmpFname,_tmpMsgs,_tmpName,_tmpRo,_tmpT,_tmpTs,_tmpUnread,_tmpLastMessage,_tmpChatUser,_tmpUpdatedAt,_tmpUsersCount,_tmpDisableNotifications,_tmpMembers,_tmpProfiles,_tmpLmDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Same cleanup order as the other one-shot reads: cursor first, then the pooled query
      // statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both the profile and the id must match. A null id binds NULL and yields an empty list, and a
   * row with a matching id under another profile is also excluded. Example: (3, 'a') finds row 'a'
   * only if its profile_id is 3.
   */
  @Override
  public List<GroupChat> findGroupChat(final int profile_id, final String id) {
    final String _sql = "SELECT * FROM group_chats WHERE profile_id = ? AND id = ?";
    // Two placeholders, so the query is acquired with an argument count of 2. profile_id goes to
    // position 1 and id to position 2, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile_id);
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfChatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUser");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
      final int _cursorIndexOfDisableNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "disableNotifications");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
      final int _cursorIndexOfLmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lmDate");
      final List<GroupChat> _result = new ArrayList<GroupChat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupChat _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final CustomFields _tmpCustomFields;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomFields);
        _tmpCustomFields = __customFieldConverter.fromObject(_tmp);
        final int _tmpProfile_id;
        _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpFname;
        _tmpFname = _cursor.getString(_cursorIndexOfFname);
        final int _tmpMsgs;
        _tmpMsgs = _cursor.getInt(_cursorIndexOfMsgs);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpRo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRo);
        _tmpRo = _tmp_1 != 0;
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpTs;
        _tmpTs = _cursor.getString(_cursorIndexOfTs);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final LastMessage _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = __lastMessageConverter.fromObject(_tmp_2);
        final ChatUser _tmpChatUser;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfChatUser);
        _tmpChatUser = __chatUserConverter.fromObject(_tmp_3);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmpUsersCount;
        _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
        final boolean _tmpDisableNotifications;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableNotifications);
        _tmpDisableNotifications = _tmp_4 != 0;
        final List<ChatMember> _tmpMembers;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMembers);
        _tmpMembers = __chatMemberListConverter.fromObject(_tmp_5);
        final List<ChatProfile> _tmpProfiles;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfProfiles);
        _tmpProfiles = __chatProfileListConverter.fromObject(_tmp_6);
        final String _tmpLmDate;
        _tmpLmDate = _cursor.getString(_cursorIndexOfLmDate);
        _item = new GroupChat(_tmpId,_tmpCustomFields,_tmpProfile_id,_tmpFname,_tmpMsgs,_tmpName,_tmpRo,_tmpT,_tmpTs,_tmpUnread,_tmpLastMessage,_tmpChatUser,_tmpUpdatedAt,_tmpUsersCount,_tmpDisableNotifications,_tmpMembers,_tmpProfiles,_tmpLmDate);
        _result.add(_item);
      }
      // The result has zero or more rows. Callers that expect a single chat must handle both the
      // empty case and any extra rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Exact equality on the name column, with no LIKE or wildcard handling. A null name binds NULL
   * and matches no row, and several chats that share a name are all returned.
   */
  @Override
  public List<GroupChat> findGroupChatByName(final String name) {
    final String _sql = "SELECT * FROM group_chats WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, after the suspending-transaction check above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfChatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUser");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
      final int _cursorIndexOfDisableNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "disableNotifications");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
      final int _cursorIndexOfLmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lmDate");
      final List<GroupChat> _result = new ArrayList<GroupChat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupChat _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final CustomFields _tmpCustomFields;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomFields);
        _tmpCustomFields = __customFieldConverter.fromObject(_tmp);
        final int _tmpProfile_id;
        _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpFname;
        _tmpFname = _cursor.getString(_cursorIndexOfFname);
        final int _tmpMsgs;
        _tmpMsgs = _cursor.getInt(_cursorIndexOfMsgs);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpRo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRo);
        _tmpRo = _tmp_1 != 0;
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpTs;
        _tmpTs = _cursor.getString(_cursorIndexOfTs);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final LastMessage _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = __lastMessageConverter.fromObject(_tmp_2);
        final ChatUser _tmpChatUser;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfChatUser);
        _tmpChatUser = __chatUserConverter.fromObject(_tmp_3);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmpUsersCount;
        _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
        final boolean _tmpDisableNotifications;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableNotifications);
        _tmpDisableNotifications = _tmp_4 != 0;
        final List<ChatMember> _tmpMembers;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMembers);
        _tmpMembers = __chatMemberListConverter.fromObject(_tmp_5);
        final List<ChatProfile> _tmpProfiles;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfProfiles);
        _tmpProfiles = __chatProfileListConverter.fromObject(_tmp_6);
        final String _tmpLmDate;
        _tmpLmDate = _cursor.getString(_cursorIndexOfLmDate);
        _item = new GroupChat(_tmpId,_tmpCustomFields,_tmpProfile_id,_tmpFname,_tmpMsgs,_tmpName,_tmpRo,_tmpT,_tmpTs,_tmpUnread,_tmpLastMessage,_tmpChatUser,_tmpUpdatedAt,_tmpUsersCount,_tmpDisableNotifications,_tmpMembers,_tmpProfiles,_tmpLmDate);
        _result.add(_item);
      }
      // No ORDER BY is applied, so rows come back in the order SQLite produces them.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Synchronous counterpart of getGroupChat: identical SQL, but it runs once on the calling thread
   * and releases its statement in the finally block instead of keeping it for re-runs. It returns
   * a list, so a caller that wants one chat takes the first element and must handle an empty
   * result.
   */
  @Override
  public List<GroupChat> getGroupChatById(final String id) {
    final String _sql = "SELECT * FROM group_chats WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A non-null id binds as text at position 1, the only placeholder in the query.
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfChatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUser");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
      final int _cursorIndexOfDisableNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "disableNotifications");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
      final int _cursorIndexOfLmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lmDate");
      final List<GroupChat> _result = new ArrayList<GroupChat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupChat _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final CustomFields _tmpCustomFields;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomFields);
        _tmpCustomFields = __customFieldConverter.fromObject(_tmp);
        final int _tmpProfile_id;
        _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
        final String _tmpFname;
        _tmpFname = _cursor.getString(_cursorIndexOfFname);
        final int _tmpMsgs;
        _tmpMsgs = _cursor.getInt(_cursorIndexOfMsgs);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpRo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRo);
        _tmpRo = _tmp_1 != 0;
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpTs;
        _tmpTs = _cursor.getString(_cursorIndexOfTs);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final LastMessage _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = __lastMessageConverter.fromObject(_tmp_2);
        final ChatUser _tmpChatUser;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfChatUser);
        _tmpChatUser = __chatUserConverter.fromObject(_tmp_3);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmpUsersCount;
        _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
        final boolean _tmpDisableNotifications;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableNotifications);
        _tmpDisableNotifications = _tmp_4 != 0;
        final List<ChatMember> _tmpMembers;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMembers);
        _tmpMembers = __chatMemberListConverter.fromObject(_tmp_5);
        final List<ChatProfile> _tmpProfiles;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfProfiles);
        _tmpProfiles = __chatProfileListConverter.fromObject(_tmp_6);
        final String _tmpLmDate;
        _tmpLmDate = _cursor.getString(_cursorIndexOfLmDate);
        // Arguments follow the insert column order, as in every other read loop of this class.
        _item = new GroupChat(_tmpId,_tmpCustomFields,_tmpProfile_id,_tmpFname,_tmpMsgs,_tmpName,_tmpRo,_tmpT,_tmpTs,_tmpUnread,_tmpLastMessage,_tmpChatUser,_tmpUpdatedAt,_tmpUsersCount,_tmpDisableNotifications,_tmpMembers,_tmpProfiles,_tmpLmDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement is returned to Room's pool; both run even
      // if building a GroupChat throws.
      _cursor.close();
      _statement.release();
    }
  }
}
