/*
 * Caches one row per profileId in cached_profiles, and insert replaces any older row for that
 * profileId. getCachedProfiles returns the rows whose relationship is in the filter as LiveData,
 * which re-queries when the table changes; an empty filter yields no rows.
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
import com.talnero.app.data.database.entities.CachedProfile

@Dao
interface CachedProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCachedProfileList(cachedProfiles: List<CachedProfile>)

    @Delete
    fun deleteCachedProfile(profile: CachedProfile)

    @Update
    fun updateCachedProfile(cachedProfile: CachedProfile)

    @Query("DELETE FROM cached_profiles")
    fun deleteCachedProfiles()

    @Query("SELECT * FROM cached_profiles WHERE relationship IN (:relationshipFilter)")
    fun getCachedProfiles(relationshipFilter: List<String>): LiveData<List<CachedProfile>>
}
