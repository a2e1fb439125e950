/*
 * Room access to the ACCOUNTS table; an insert replaces any row with the same primary key.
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
import com.talnero.app.data.database.entities.Account

@Dao
interface AccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccount(account: Account)

    @Delete
    fun deleteAccount(account: Account)

    @Update
    fun updateAccount(account: Account)

    @Query("DELETE FROM ACCOUNTS")
    fun deleteAll()

    /**
     * Empty when no account is stored; there is no ORDER BY, so with several rows any one may come
     * back.
     */
    @Query("SELECT * FROM ACCOUNTS LIMIT 1")
    fun getAccount(): List<Account>
}
