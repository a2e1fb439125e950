/*
 * Stores PurchasedItem records in the purchased_items table through Room, and reads back the ones
 * not yet acknowledged for an account. Delete and update both find a row by purchaseToken, while
 * insert replaces a row that conflicts with it. Each write runs in its own transaction, which
 * commits only if the adapter call returns normally. The acknowledged flag is stored as 1 or 0, so
 * the read query can pick out pending purchases by filtering on acknowledged = 0.
 */
package com.talnero.app.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.entities.PurchasedItem;

import java.util.ArrayList;
import java.util.List;

public final class PurchasedItemDao_Impl implements PurchasedItemDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a purchase that collides with a stored row on a primary or unique key
   * overwrites that row instead of throwing.
   */
  private final EntityInsertionAdapter<PurchasedItem> __insertionAdapterOfPurchasedItem;

  /**
   * Deletes by purchaseToken alone, so the other fields of the item have no effect.
   */
  private final EntityDeletionOrUpdateAdapter<PurchasedItem> __deletionAdapterOfPurchasedItem;

  /**
   * Finds the row by purchaseToken and rewrites all eight columns.
   */
  private final EntityDeletionOrUpdateAdapter<PurchasedItem> __updateAdapterOfPurchasedItem;

  public PurchasedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchasedItem = new EntityInsertionAdapter<PurchasedItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 follow this column order, and bind() below must use the same
        // indexes.
        return "INSERT OR REPLACE INTO `purchased_items` (`purchaseToken`,`accountId`,`acknowledged`,`orderId`,`packageName`,`productId`,`purchaseState`,`purchaseTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchasedItem value) {
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseToken());
        }
        stmt.bindLong(2, value.getAccountId());
        // Booleans are stored as integers, 1 for true and 0 for false. getPurchasedItem filters on
        // acknowledged = 0 and depends on this encoding.
        final int _tmp = value.getAcknowledged() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getOrderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderId());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageName());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductId());
        }
        if (value.getPurchaseState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPurchaseState());
        }
        // purchaseTime is bound as a full 64-bit long and read back with getLong.
        stmt.bindLong(8, value.getPurchaseTime());
      }
    };
    this.__deletionAdapterOfPurchasedItem = new EntityDeletionOrUpdateAdapter<PurchasedItem>(__db) {
      @Override
      public String createQuery() {
        // A null token binds NULL, and purchaseToken = NULL matches no row, so such an item is
        // never removed by this statement.
        return "DELETE FROM `purchased_items` WHERE `purchaseToken` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchasedItem value) {
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseToken());
        }
      }
    };
    this.__updateAdapterOfPurchasedItem = new EntityDeletionOrUpdateAdapter<PurchasedItem>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten on the row whose purchaseToken matches. OR ABORT throws on a
        // constraint violation instead of skipping the row.
        return "UPDATE OR ABORT `purchased_items` SET `purchaseToken` = ?,`accountId` = ?,`acknowledged` = ?,`orderId` = ?,`packageName` = ?,`productId` = ?,`purchaseState` = ?,`purchaseTime` = ? WHERE `purchaseToken` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchasedItem value) {
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseToken());
        }
        stmt.bindLong(2, value.getAccountId());
        final int _tmp = value.getAcknowledged() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getOrderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderId());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageName());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductId());
        }
        if (value.getPurchaseState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPurchaseState());
        }
        stmt.bindLong(8, value.getPurchaseTime());
        // Index 9 is the WHERE value, the same token as index 1, so the token itself never
        // changes. A null token updates nothing.
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPurchaseToken());
        }
      }
    };
  }

  @Override
  public void insertPurchasedItem(final PurchasedItem purchasedItem) {
    __db.assertNotSuspendingTransaction();
    // If an outer transaction is already open, this one nests in it, and the outer transaction
    // decides the commit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchasedItem.insert(purchasedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchasedItem(final PurchasedItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting an item that is not stored is silent.
      __deletionAdapterOfPurchasedItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePurchasedItem(final PurchasedItem purchasedItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Storing an item with acknowledged set to true removes it from later getPurchasedItem
      // results, because that query keeps only acknowledged = 0.
      __updateAdapterOfPurchasedItem.handle(purchasedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PurchasedItem> getPurchasedItem(final int accountId) {
    // Only the account's rows with acknowledged = 0 are returned. For example, an account with
    // items stored as 0, 1 and 0 gets two back. There is no ORDER BY, so their order is not fixed.
    final String _sql = "SELECT * FROM purchased_items WHERE accountId =? AND acknowledged = 0";
    // Pooled query object sized for the single accountId argument. It is returned in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied first, and no cancellation signal is passed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfPurchaseToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
      final int _cursorIndexOfAccountId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfAcknowledged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledged");
      final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPurchaseState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
      final int _cursorIndexOfPurchaseTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
      // An account with no pending items gets an empty list, not null.
      final List<PurchasedItem> _result = new ArrayList<PurchasedItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchasedItem _item;
        final String _tmpPurchaseToken;
        _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final boolean _tmpAcknowledged;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAcknowledged);
        // Any non-zero integer maps to true. Because the query keeps only rows equal to 0, every
        // item returned here reads false.
        _tmpAcknowledged = _tmp != 0;
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpPurchaseState;
        _tmpPurchaseState = _cursor.getString(_cursorIndexOfPurchaseState);
        final long _tmpPurchaseTime;
        // getLong keeps the full 64-bit purchase time, which getInt would truncate.
        _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
        _item = new PurchasedItem(_tmpPurchaseToken,_tmpAccountId,_tmpAcknowledged,_tmpOrderId,_tmpPackageName,_tmpProductId,_tmpPurchaseState,_tmpPurchaseTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whatever happens in the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
