/*
 * Reads and writes profiles by their API id rather than the auto_id key. Profiles can also be read
 * together with their members, photos, social media and hashtags as ProfileWithRelations.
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
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.ProfileWithRelations

@Dao
interface ProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profile: Profile)

    @Delete
    fun deleteProfile(profile: Profile)

    @Update
    fun updateProfile(profile: Profile)

    @Query("UPDATE profiles SET likedByCount =:likedByCount, sparkedByCount =:sparkedByCount, newLikedByPassedCount=:newLikedByPassedCount WHERE id = :id")
    fun updateProfileInteractionCount(id: Int, likedByCount: Int, sparkedByCount: Int, newLikedByPassedCount: Int)

    /**
     * Child rows reference profiles.id with no delete action, so they must be removed first (for
     * example with deleteHashTagByProfile) or the foreign-key check fails.
     */
    @Query("DELETE FROM profiles WHERE id = :id")
    fun deleteProfile(id: Int)

    @Query("DELETE FROM profiles")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM profiles WHERE id = :id")
    fun getProfile(id: Int): List<ProfileWithRelations>

    @Query("SELECT * FROM profiles WHERE id IN (:ids)")
    fun getProfiles(ids: List<String>): List<Profile>

    @Transaction
    @Query("SELECT * FROM profiles")
    fun getProfiles(): List<ProfileWithRelations>
}
