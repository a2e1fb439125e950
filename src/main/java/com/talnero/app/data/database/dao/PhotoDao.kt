/*
 * Room data-access interface for the photos table, whose rows have an id and belong to a profile
 * through profile_id.
 */
package com.talnero.app.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talnero.app.data.database.entities.Photo

@Dao
interface PhotoDao {

    @Query("SELECT * FROM photos WHERE profile_id = :profileId")
    fun getPhotos(profileId: Int): List<Photo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoto(photo: Photo)

    @Update
    fun updatePhoto(photo: Photo)

    @Delete
    fun deletePhoto(photo: Photo)

    /**
     * Deletes by id alone, so the caller needs no full Photo; an unknown id deletes nothing.
     */
    @Query("DELETE FROM photos WHERE id = :photoId")
    fun deletePhoto(photoId: Int)

    /**
     * Removes all photos of one profile together.
     */
    @Query("DELETE FROM photos WHERE profile_id = :profileId")
    fun deletePhotoByProfile(profileId: Int)

    @Query("DELETE FROM photos")
    fun deleteAll()

}
