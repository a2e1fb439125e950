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

    /**
     * Rows come back ordered by sorting.
     */
    @Query("SELECT * FROM photo WHERE profileId = :profileId ORDER BY sorting ASC")
    fun getPhotos(profileId: Int): List<Photo>

    /**
     * An existing key is replaced by this photo rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoto(photo: Photo)

    @Update
    fun updatePhoto(photo: Photo)

    @Delete
    fun deletePhoto(photo: Photo)

    /**
     * Deletes by id without loading the row; an unknown id deletes nothing.
     */
    @Query("DELETE FROM photo WHERE id = :photoId")
    fun deletePhoto(photoId: Int)

    @Query("DELETE FROM photo WHERE profileId = :profileId")
    fun deletePhotoByProfile(profileId: Int)

    @Query("DELETE FROM photo")
    fun deleteAll()

}
