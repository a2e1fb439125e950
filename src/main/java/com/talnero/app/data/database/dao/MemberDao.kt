/*
 * Room data-access interface for the members table, where each row links a profile_id to an
 * account_id. Reads split a profile's members by claim state, and deletes work by row, by profile
 * or on the whole table.
 */
package com.talnero.app.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talnero.app.data.database.entities.Member

@Dao
interface MemberDao {

    /**
     * account_id 0 marks a member of this profile as unclaimed.
     */
    @Query("SELECT * FROM members WHERE profile_id = :profileId AND account_id = 0")
    fun getUnclaimedMember(profileId: Int): List<Member>

    /**
     * The members, of any profile, that belong to another account than the given one.
     */
    @Query("SELECT * FROM members WHERE account_id IS NOT :accountId AND account_id IS NOT 0")
    fun getClaimedMember(accountId: Int): List<Member>

    @Query("SELECT * FROM members WHERE profile_id  = :profileId")
    fun getMembers(profileId: Int): List<Member>

    /**
     * Gives the rows this account holds in the profile, or an empty list when it has none.
     */
    @Query("SELECT * FROM members WHERE profile_id = :profileId AND account_id = :accountId")
    fun getAccountMember(profileId: Int, accountId: Int): List<Member>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMember(member: Member)

    /**
     * Uses Room's default ABORT strategy; a member whose key matches no row changes nothing and is
     * not inserted.
     */
    @Update
    fun updateMember(member: Member)

    @Delete
    fun deleteMember(member: Member)

    /**
     * Removes every member of one profile in a single statement.
     */
    @Query("DELETE FROM members WHERE profile_id = :profileId")
    fun deleteMemberByProfile(profileId: Int)

    @Query("DELETE FROM members")
    fun deleteAll()

}
