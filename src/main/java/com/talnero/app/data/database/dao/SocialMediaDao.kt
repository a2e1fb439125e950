/*
 * Maintains the social_media_accounts rows linked to a profile through profile_id, keyed by id,
 * with insert replacing a row of the same id. deleteSocialMediaByProfile clears a profile's rows,
 * which must happen before that profile's row is deleted.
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
import com.talnero.app.data.database.entities.SocialMedia

@Dao
interface SocialMediaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSocialMedia(socialMedia: SocialMedia)

    @Delete
    fun deleteSocialMedia(socialMedia: SocialMedia)

    @Update
    fun updateSocialMedia(socialMedia: SocialMedia)

    @Query("DELETE FROM social_media_accounts WHERE profile_id = :profileId")
    fun deleteSocialMediaByProfile(profileId: Int)

    @Query("DELETE FROM social_media_accounts")
    fun deleteAll()

    @Query("SELECT * FROM social_media_accounts WHERE profile_id = :profileId")
    fun getSocialMedias(profileId: Int): List<SocialMedia>
}
