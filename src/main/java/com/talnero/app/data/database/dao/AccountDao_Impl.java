/*
 * Stores and reads Account rows in the accounts table of a Room database through prepared SQLite
 * statements. The constructor builds four statement holders that share the one database: an insert
 * that replaces a conflicting row, a delete and an update that both match on auto_id, and a delete
 * of every row. Each write method runs its statement inside its own transaction. List-valued
 * fields pass through three converters to strings on write and back on read, and booleans are
 * stored as 1 or 0. getAccount reads at most one row and rebuilds an Account from it, column by
 * column.
 */
package com.talnero.app.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.converters.BlockedProfileConverter;
import com.talnero.app.data.database.converters.InviteListConverter;
import com.talnero.app.data.database.converters.ModerationActionConverter;
import com.talnero.app.data.database.entities.Account;
import com.talnero.app.data.database.entities.BlockedProfile;
import com.talnero.app.data.database.entities.ModerationAction;
import com.talnero.app.data.models.Invite;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  // Reusable statement for deleteAll; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance of each converter serves the insert, the update and the read path, so the strings
  // written and the strings parsed come from the same converter.
  private final BlockedProfileConverter __blockedProfileConverter = new BlockedProfileConverter();

  private final InviteListConverter __inviteListConverter = new InviteListConverter();

  private final ModerationActionConverter __moderationActionConverter = new ModerationActionConverter();

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary-key constraint is removed and
        // this one is written in its place, so the insert does not fail. The 18 placeholders match
        // bind positions 1 to 18 below, in order.
        return "INSERT OR REPLACE INTO `accounts` (`auto_id`,`id`,`accessedTs`,`appVersion`,`blocks`,`createdTs`,`deviceModel`,`use_kilometers`,`email`,`invites`,`moderationActions`,`modifiedTs`,`operatingSystem`,`operatingSystemVersion`,`phoneNumber`,`rulesAgreedTs`,`subscribed`,`sparks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Bind indexes are 1-based and must follow the column order of the query; moving a column
        // means renumbering every bind after it.
        stmt.bindLong(1, value.getAuto_id());
        stmt.bindLong(2, value.getId());
        // Each nullable string column binds SQL NULL when the getter returns null, because
        // bindString does not accept a null value.
        if (value.getAccessedTs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessedTs());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppVersion());
        }
        // The blocks list is turned into one string; if the converter returns null, NULL is stored
        // instead.
        final String _tmp = __blockedProfileConverter.stoObject(value.getBlocks());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTs());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceModel());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getAccount reads any
        // nonzero value back as true.
        final int _tmp_1 = value.getUse_kilometers() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        final String _tmp_2 = __inviteListConverter.toObject(value.getInvites());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __moderationActionConverter.toObject(value.getModerationActions());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getModifiedTs() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedTs());
        }
        if (value.getOperatingSystem() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOperatingSystem());
        }
        if (value.getOperatingSystemVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOperatingSystemVersion());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhoneNumber());
        }
        if (value.getRulesAgreedTs() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRulesAgreedTs());
        }
        final int _tmp_4 = value.getSubscribed() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        stmt.bindLong(18, value.getSparks());
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Only auto_id is bound, so the other fields of the passed Account play no part in which
        // row is removed; if no row matches, nothing is deleted.
        return "DELETE FROM `accounts` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        stmt.bindLong(1, value.getAuto_id());
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, and the
        // failure surfaces as an exception from updateAccount. auto_id appears both in SET and in
        // WHERE, so 19 placeholders are bound.
        return "UPDATE OR ABORT `accounts` SET `auto_id` = ?,`id` = ?,`accessedTs` = ?,`appVersion` = ?,`blocks` = ?,`createdTs` = ?,`deviceModel` = ?,`use_kilometers` = ?,`email` = ?,`invites` = ?,`moderationActions` = ?,`modifiedTs` = ?,`operatingSystem` = ?,`operatingSystemVersion` = ?,`phoneNumber` = ?,`rulesAgreedTs` = ?,`subscribed` = ?,`sparks` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Positions 1 to 18 repeat the insert's bindings exactly; both bind methods must change
        // together if a column is added or moved.
        stmt.bindLong(1, value.getAuto_id());
        stmt.bindLong(2, value.getId());
        if (value.getAccessedTs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessedTs());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppVersion());
        }
        final String _tmp = __blockedProfileConverter.stoObject(value.getBlocks());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTs());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceModel());
        }
        final int _tmp_1 = value.getUse_kilometers() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        final String _tmp_2 = __inviteListConverter.toObject(value.getInvites());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __moderationActionConverter.toObject(value.getModerationActions());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getModifiedTs() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedTs());
        }
        if (value.getOperatingSystem() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOperatingSystem());
        }
        if (value.getOperatingSystemVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOperatingSystemVersion());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhoneNumber());
        }
        if (value.getRulesAgreedTs() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRulesAgreedTs());
        }
        final int _tmp_4 = value.getSubscribed() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        stmt.bindLong(18, value.getSparks());
        // Position 19 is the WHERE key, and binding the same auto_id at position 1 leaves the key
        // unchanged. Example: an Account with auto_id 7 rewrites the row whose auto_id is 7, or
        // changes nothing if no such row exists.
        stmt.bindLong(19, value.getAuto_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement; SQLite treats table names case-insensitively, so
        // this is the same table as `accounts` above.
        final String _query = "DELETE FROM ACCOUNTS";
        return _query;
      }
    };
  }

  @Override
  public void insertAccount(Account account) {
    // Room's guard against this blocking call running inside a suspending transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(account);
      // Marking success before endTransaction makes the change commit; if insert throws, this line
      // is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAccount(Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this one account and runs the delete statement against it.
      __deletionAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAccount(Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this one account and runs the update; a row that is not found counts as
      // success, not as an error.
      __updateAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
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
  public List<Account> getAccount() {
    final String _sql = "SELECT * FROM ACCOUNTS LIMIT 1";
    // A pooled query object with no bound arguments; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT synchronously and returns a cursor that the finally block must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter; a missing column throws here.
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccessedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "accessedTs");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfUseKilometers = CursorUtil.getColumnIndexOrThrow(_cursor, "use_kilometers");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfInvites = CursorUtil.getColumnIndexOrThrow(_cursor, "invites");
      final int _cursorIndexOfModerationActions = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationActions");
      final int _cursorIndexOfModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTs");
      final int _cursorIndexOfOperatingSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystem");
      final int _cursorIndexOfOperatingSystemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystemVersion");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfRulesAgreedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesAgreedTs");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfSparks = CursorUtil.getColumnIndexOrThrow(_cursor, "sparks");
      // Because of LIMIT 1, the list holds at most one element; an empty table gives an empty
      // list, not null.
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Account _item;
        final int _tmpAuto_id;
        // auto_id and id were written with bindLong but are read back as int.
        _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAccessedTs;
        _tmpAccessedTs = _cursor.getString(_cursorIndexOfAccessedTs);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final List<BlockedProfile> _tmpBlocks;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBlocks);
        // The converter rebuilds the list from the stored string; a NULL column reaches it as
        // null.
        _tmpBlocks = __blockedProfileConverter.fromObject(_tmp);
        final String _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final boolean _tmpUse_kilometers;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUseKilometers);
        // Any nonzero value counts as true, so a stored 1 reads as true and 0 reads as false.
        _tmpUse_kilometers = _tmp_1 != 0;
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final List<Invite> _tmpInvites;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfInvites);
        _tmpInvites = __inviteListConverter.fromObject(_tmp_2);
        final List<ModerationAction> _tmpModerationActions;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModerationActions);
        _tmpModerationActions = __moderationActionConverter.fromObject(_tmp_3);
        final String _tmpModifiedTs;
        _tmpModifiedTs = _cursor.getString(_cursorIndexOfModifiedTs);
        final String _tmpOperatingSystem;
        _tmpOperatingSystem = _cursor.getString(_cursorIndexOfOperatingSystem);
        final String _tmpOperatingSystemVersion;
        _tmpOperatingSystemVersion = _cursor.getString(_cursorIndexOfOperatingSystemVersion);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final String _tmpRulesAgreedTs;
        _tmpRulesAgreedTs = _cursor.getString(_cursorIndexOfRulesAgreedTs);
        final boolean _tmpSubscribed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp_4 != 0;
        final int _tmpSparks;
        _tmpSparks = _cursor.getInt(_cursorIndexOfSparks);
        // Constructor arguments follow the same order as the table's columns and the insert
        // bindings.
        _item = new Account(_tmpAuto_id,_tmpId,_tmpAccessedTs,_tmpAppVersion,_tmpBlocks,_tmpCreatedTs,_tmpDeviceModel,_tmpUse_kilometers,_tmpEmail,_tmpInvites,_tmpModerationActions,_tmpModifiedTs,_tmpOperatingSystem,_tmpOperatingSystemVersion,_tmpPhoneNumber,_tmpRulesAgreedTs,_tmpSubscribed,_tmpSparks);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
