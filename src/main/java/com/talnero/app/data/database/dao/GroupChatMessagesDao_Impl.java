/*
 * Maps GroupChatMessage objects to and from rows of the group_chat_messages table on a Room
 * database. Writes go through reusable adapters and shared statements. Each of them runs inside
 * its own transaction, which commits only if the statement finishes without throwing. Reads bind
 * their argument to a pooled query, look up each column index once, then build one
 * GroupChatMessage per cursor row. The same two converters turn the sender and the attachment list
 * into strings on the way in and back into objects on the way out. The two room queries return
 * LiveData that re-runs the query whenever the group_chat_messages table changes.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.converters.AttachmentListConverter;
import com.talnero.app.data.database.converters.SenderConverter;
import com.talnero.app.data.database.entities.GroupChatMessage;
import com.talnero.app.data.database.entities.MessageAttachment;
import com.talnero.app.data.database.entities.Sender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupChatMessagesDao against a single RoomDatabase; every member works on the
 * group_chat_messages table only.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupChatMessagesDao_Impl implements GroupChatMessagesDao {
  // Database every operation runs against; it supplies transactions, cursors and the invalidation
  // tracker that drives the LiveData queries.
  private final RoomDatabase __db;

  // Writes a whole message as one row; built once in the constructor and reused by each
  // insertGroupChatMessage call.
  private final EntityInsertionAdapter<GroupChatMessage> __insertionAdapterOfGroupChatMessage;

  // Shared by the insert and update bind methods and by every read, so a Sender is stored and read
  // back in one string form.
  private final SenderConverter __senderConverter = new SenderConverter();

  // Turns the List<MessageAttachment> into the single string stored in the attachments column, and
  // parses that string back on read.
  private final AttachmentListConverter __attachmentListConverter = new AttachmentListConverter();

  // Deletes by the message's id only; no other field of the passed message affects which row goes.
  private final EntityDeletionOrUpdateAdapter<GroupChatMessage> __deletionAdapterOfGroupChatMessage;

  // Rewrites every column of the row whose id matches the message's current id.
  private final EntityDeletionOrUpdateAdapter<GroupChatMessage> __updateAdapterOfGroupChatMessage;

  // Holds one compiled DELETE-by-id statement that deleteGroupChatMessageById acquires, binds and
  // releases on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupChatMessageById;

  // Holds one compiled DELETE with no WHERE clause, so it empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statement holders; no SQL runs until one of the DAO methods is
  // called.
  public GroupChatMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupChatMessage = new EntityInsertionAdapter<GroupChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a message whose id already exists replaces the stored row
        // instead of failing on the key.
        return "INSERT OR REPLACE INTO `group_chat_messages` (`id`,`roomId`,`message`,`timestamp`,`sender`,`updatedAt`,`senderAlias`,`avatar`,`groupable`,`parseUrls`,`attachments`,`pinned`,`role`,`synced`,`unread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupChatMessage value) {
        // Placeholder numbers follow the column list in createQuery, 1 for id up to 15 for unread;
        // reordering either side would write values into the wrong columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimestamp());
        }
        // The converter's string form of the sender goes into column 5; if the converter returns
        // null, the column is stored as NULL.
        final String _tmp = __senderConverter.toObject(value.getSender());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedAt());
        }
        if (value.getSenderAlias() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSenderAlias());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatar());
        }
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false
        // becomes 0.
        final int _tmp_1 = value.getGroupable() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.getParseUrls() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // The whole attachment list is stored as one converted string in column 11; a null result
        // from the converter is stored as NULL.
        final String _tmp_3 = __attachmentListConverter.toObject(value.getAttachments());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final int _tmp_4 = value.getPinned() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getRole() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRole());
        }
        final int _tmp_5 = value.getSynced() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        // unread is a nullable Boolean with three states: null is stored as NULL, true as 1 and
        // false as 0, so the difference between unknown and false survives the round trip.
        final Integer _tmp_6;
        if (value.getUnread() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
      }
    };
    // Used by deleteGroupChatMessage; a message with a null id binds NULL, and `id` = NULL matches
    // no row in SQL, so nothing is deleted.
    this.__deletionAdapterOfGroupChatMessage = new EntityDeletionOrUpdateAdapter<GroupChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group_chat_messages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupChatMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGroupChatMessage = new EntityDeletionOrUpdateAdapter<GroupChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. If no row has the given id,
        // zero rows change and no error is raised.
        return "UPDATE OR ABORT `group_chat_messages` SET `id` = ?,`roomId` = ?,`message` = ?,`timestamp` = ?,`sender` = ?,`updatedAt` = ?,`senderAlias` = ?,`avatar` = ?,`groupable` = ?,`parseUrls` = ?,`attachments` = ?,`pinned` = ?,`role` = ?,`synced` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupChatMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimestamp());
        }
        final String _tmp = __senderConverter.toObject(value.getSender());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedAt());
        }
        if (value.getSenderAlias() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSenderAlias());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatar());
        }
        final int _tmp_1 = value.getGroupable() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.getParseUrls() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3 = __attachmentListConverter.toObject(value.getAttachments());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final int _tmp_4 = value.getPinned() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getRole() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRole());
        }
        final int _tmp_5 = value.getSynced() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final Integer _tmp_6;
        if (value.getUnread() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        // Placeholder 16 is the WHERE key. It takes the same id as column 1, so the update
        // rewrites the row in place and never moves it to another key.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
    // Same delete as the deletion adapter, but keyed by a bare id string, so callers do not need a
    // full message object.
    this.__preparedStmtOfDeleteGroupChatMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_chat_messages WHERE id = ?";
        return _query;
      }
    };
    // Leaves the table itself in place and removes every row; LiveData observers of
    // group_chat_messages are then notified and see an empty list.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_chat_messages";
        return _query;
      }
    };
  }

  // The insert is wrapped in its own transaction; if the adapter throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the write back.
  @Override
  public void insertGroupChatMessage(final GroupChatMessage groupChatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter compiles its statement, binds this message through bind and executes it.
      __insertionAdapterOfGroupChatMessage.insert(groupChatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the id-keyed delete inside a transaction; a message with no matching row leaves the table
  // unchanged.
  @Override
  public void deleteGroupChatMessage(final GroupChatMessage groupChatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupChatMessage.handle(groupChatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as the insert, so a failing update leaves the stored row as it was.
  @Override
  public void updateGroupChatMessage(final GroupChatMessage groupChatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 16 placeholders through the update adapter's bind and executes the UPDATE
      // once.
      __updateAdapterOfGroupChatMessage.handle(groupChatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null messageId binds NULL, and since `id = NULL` is never true in SQL, the delete then
  // removes nothing.
  @Override
  public void deleteGroupChatMessageById(final String messageId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must be returned through release in the
    // finally block so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupChatMessageById.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    // The argument is bound before the transaction opens, and only executing the statement happens
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction whether or not the delete threw, so a failure does not keep
      // the shared statement checked out.
      __preparedStmtOfDeleteGroupChatMessageById.release(_stmt);
    }
  }

  // Empties the table in one statement inside a transaction, so observers never see it half
  // cleared.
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

  // Returns a list rather than a single message. Because of the id equality, it holds at most the
  // rows sharing that id and is empty when none match or id is null.
  @Override
  public List<GroupChatMessage> findGroupChatMessage(final String id) {
    final String _sql = "SELECT * FROM group_chat_messages WHERE id = ?";
    // Takes a query object from Room's pool with room for one argument; the finally block releases
    // it back to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and blocks it until the cursor is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws here
      // instead of yielding wrong values inside the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSenderAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAlias");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGroupable = CursorUtil.getColumnIndexOrThrow(_cursor, "groupable");
      final int _cursorIndexOfParseUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "parseUrls");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      // Pre-sized to the row count; an unmatched id leaves it empty and the method returns an
      // empty list, not null.
      final List<GroupChatMessage> _result = new ArrayList<GroupChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupChatMessage _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        final Sender _tmpSender;
        final String _tmp;
        // The stored sender string is handed back to the same converter used on insert to rebuild
        // the Sender object.
        _tmp = _cursor.getString(_cursorIndexOfSender);
        _tmpSender = __senderConverter.fromObject(_tmp);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpSenderAlias;
        _tmpSenderAlias = _cursor.getString(_cursorIndexOfSenderAlias);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final boolean _tmpGroupable;
        final int _tmp_1;
        // Integer flags become booleans by testing for non-zero, so a stored 2 also reads as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupable);
        _tmpGroupable = _tmp_1 != 0;
        final boolean _tmpParseUrls;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfParseUrls);
        _tmpParseUrls = _tmp_2 != 0;
        final List<MessageAttachment> _tmpAttachments;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
        _tmpAttachments = __attachmentListConverter.fromObject(_tmp_3);
        final boolean _tmpPinned;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_4 != 0;
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final boolean _tmpSynced;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_5 != 0;
        final Boolean _tmpUnread;
        final Integer _tmp_6;
        // Checked with isNull first because getInt cannot tell NULL from 0. Without the check a
        // NULL unread would come back as false instead of null.
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfUnread);
        }
        if (_tmp_6 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_6 != 0;
        }
        // Constructor arguments follow the same column order as the insert; swapping two String
        // columns here would silently mix up fields.
        _item = new GroupChatMessage(_tmpId,_tmpRoomId,_tmpMessage,_tmpTimestamp,_tmpSender,_tmpUpdatedAt,_tmpSenderAlias,_tmpAvatar,_tmpGroupable,_tmpParseUrls,_tmpAttachments,_tmpPinned,_tmpRole,_tmpSynced,_tmpUnread);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns both resources even when
      // building a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every message of one room, newest first by the stored timestamp value; a null roomId
  // matches no rows, so observers get an empty list.
  @Override
  public LiveData<List<GroupChatMessage>> getGroupChatMessageList(final String roomId) {
    // Rows are sorted by the timestamp column in descending order, so the largest stored value
    // comes first in the list.
    final String _sql = "SELECT * FROM group_chat_messages WHERE roomId = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    // Registers the query against group_chat_messages. Any write to that table, including the
    // inserts, updates and deletes above, makes Room run call() again and post a fresh list to
    // active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_chat_messages"}, false, new Callable<List<GroupChatMessage>>() {
      @Override
      public List<GroupChatMessage> call() throws Exception {
        // Each re-run opens a new cursor on the same bound statement, so the roomId filter stays
        // fixed for this LiveData's lifetime.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSenderAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAlias");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGroupable = CursorUtil.getColumnIndexOrThrow(_cursor, "groupable");
          final int _cursorIndexOfParseUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "parseUrls");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final List<GroupChatMessage> _result = new ArrayList<GroupChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupChatMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final Sender _tmpSender;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSender);
            _tmpSender = __senderConverter.fromObject(_tmp);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpSenderAlias;
            _tmpSenderAlias = _cursor.getString(_cursorIndexOfSenderAlias);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpGroupable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupable);
            _tmpGroupable = _tmp_1 != 0;
            final boolean _tmpParseUrls;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfParseUrls);
            _tmpParseUrls = _tmp_2 != 0;
            final List<MessageAttachment> _tmpAttachments;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            _tmpAttachments = __attachmentListConverter.fromObject(_tmp_3);
            final boolean _tmpPinned;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_4 != 0;
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final boolean _tmpSynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_5 != 0;
            final Boolean _tmpUnread;
            final Integer _tmp_6;
            // Same NULL check as in findGroupChatMessage, keeping a missing unread value as null
            // in the observed list.
            if (_cursor.isNull(_cursorIndexOfUnread)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfUnread);
            }
            if (_tmp_6 == null) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _tmp_6 != 0;
            }
            _item = new GroupChatMessage(_tmpId,_tmpRoomId,_tmpMessage,_tmpTimestamp,_tmpSender,_tmpUpdatedAt,_tmpSenderAlias,_tmpAvatar,_tmpGroupable,_tmpParseUrls,_tmpAttachments,_tmpPinned,_tmpRole,_tmpSynced,_tmpUnread);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because later re-runs of
          // call() still need it.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this Callable is finalized, after the LiveData
      // no longer uses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same room filter and newest-first order as getGroupChatMessageList, with rows that have a null
  // message or a length of 20 or fewer characters left out.
  @Override
  public LiveData<List<GroupChatMessage>> getAnnouncementsGroupChatMessageList(final String roomId) {
    // Only messages longer than 20 characters are treated as announcements.
    final String _sql = "SELECT * FROM group_chat_messages WHERE roomId = ? AND LENGTH(message) > 20 ORDER BY timestamp DESC";
    // One argument slot is enough because the length limit of 20 is a literal inside the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    // Watches the same table, so a message edited from 25 to 15 characters drops out of the next
    // posted list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_chat_messages"}, false, new Callable<List<GroupChatMessage>>() {
      @Override
      public List<GroupChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSenderAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAlias");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGroupable = CursorUtil.getColumnIndexOrThrow(_cursor, "groupable");
          final int _cursorIndexOfParseUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "parseUrls");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          // An empty list here means the room has no message over 20 characters, not that the room
          // is empty.
          final List<GroupChatMessage> _result = new ArrayList<GroupChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupChatMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final Sender _tmpSender;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSender);
            _tmpSender = __senderConverter.fromObject(_tmp);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpSenderAlias;
            _tmpSenderAlias = _cursor.getString(_cursorIndexOfSenderAlias);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpGroupable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupable);
            _tmpGroupable = _tmp_1 != 0;
            final boolean _tmpParseUrls;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfParseUrls);
            _tmpParseUrls = _tmp_2 != 0;
            final List<MessageAttachment> _tmpAttachments;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            _tmpAttachments = __attachmentListConverter.fromObject(_tmp_3);
            final boolean _tmpPinned;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_4 != 0;
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final boolean _tmpSynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_5 != 0;
            final Boolean _tmpUnread;
            final Integer _tmp_6;
            // NULL unread stays null instead of turning into false, as in the other two read
            // paths.
            if (_cursor.isNull(_cursorIndexOfUnread)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfUnread);
            }
            if (_tmp_6 == null) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _tmp_6 != 0;
            }
            // Built with the same argument order as the other two readers, so all three return
            // identical objects for the same row.
            _item = new GroupChatMessage(_tmpId,_tmpRoomId,_tmpMessage,_tmpTimestamp,_tmpSender,_tmpUpdatedAt,_tmpSenderAlias,_tmpAvatar,_tmpGroupable,_tmpParseUrls,_tmpAttachments,_tmpPinned,_tmpRole,_tmpSynced,_tmpUnread);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable itself is finalized, matching the other
      // LiveData query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
