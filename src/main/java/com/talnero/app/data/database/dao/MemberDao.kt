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
     * Null accountId marks a member as unclaimed; this, getClaimedMember and getMembers all order
     * by sorting.
     */
    @Query("SELECT * FROM member WHERE profileId = :profileId AND accountId IS NULL ORDER BY sorting ASC")
    fun getUnclaimedMember(profileId: Int): List<Member>

    @Query("SELECT * FROM member WHERE profileId = :profileId AND accountId IS NOT NULL ORDER BY sorting ASC")
    fun getClaimedMember(profileId: Int): List<Member>

    @Query("SELECT * FROM member WHERE profileId = :profileId ORDER BY sorting ASC")
    fun getMembers(profileId: Int): List<Member>

    /**
     * Returns a list, so no match gives an empty list rather than null.
     */
    @Query("SELECT * FROM member WHERE accountId = :accountId AND profileId = :profileId")
    fun getAccountMember(profileId: Int, accountId: Int): List<Member>

    /**
     * A conflicting key deletes the old row and inserts this one, overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMember(member: Member)

    @Update
    fun updateMember(member: Member)

    @Delete
    fun deleteMember(member: Member)

    @Query("DELETE FROM member WHERE profileId = :profileId")
    fun deleteMemberByProfile(profileId: Int)

    @Query("DELETE FROM member")
    fun deleteAll()

}
