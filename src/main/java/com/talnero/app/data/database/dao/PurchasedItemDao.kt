/*
 * Keeps purchases keyed by purchaseToken, so inserting the same token replaces the row.
 * getPurchasedItem returns an account's purchases whose acknowledged flag is still 0, and updating
 * one to true drops it from that result.
 */
package com.talnero.app.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talnero.app.data.database.entities.PurchasedItem

@Dao
interface PurchasedItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPurchasedItem(purchasedItem: PurchasedItem)

    @Delete
    fun deletePurchasedItem(item: PurchasedItem)

    @Update
    fun updatePurchasedItem(purchasedItem: PurchasedItem)

    @Query("SELECT * FROM purchased_items WHERE accountId =:accountId AND acknowledged = 0")
    fun getPurchasedItem(accountId: Int): List<PurchasedItem>
}
