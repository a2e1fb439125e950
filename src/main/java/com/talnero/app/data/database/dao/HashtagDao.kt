/*
 * Maintains the hashtags rows of each profile, keyed by id, and insert replaces a row with the
 * same id. Reads are one-shot lists, either by profile or by profile and hash_tag_type.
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
import com.talnero.app.data.database.entities.Hashtag

@Dao
interface HashtagDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHashtag(hashtag: Hashtag)

    @Delete
    fun deleteHashtag(item: Hashtag)

    @Update
    fun updateHashtag(hashtag: Hashtag)

    @Query("DELETE FROM hashtags WHERE profile_id = :profile_id")
    fun deleteHashTagByProfile(profile_id: Int)

    @Query("DELETE FROM hashtags")
    fun deleteAll()

    @Query("SELECT * FROM hashtags WHERE profile_id = :profile_id")
    fun getHashtags(profile_id: Int): List<Hashtag>

    /**
     * visible is stored as 1 or 0, so visible tags come first; the query sets no order within each
     * group.
     */
    @Query("SELECT * FROM hashtags WHERE profile_id = :profile_id AND hash_tag_type = :hash_tag_type ORDER BY visible DESC")
    fun getHashtagsByType(profile_id: Int, hash_tag_type: String): List<Hashtag>
}
