/*
 * Room data-access interface for the chat_profiles table. Inserts and updates replace rows with
 * conflicting keys, and reads filter by profileId. The calls are blocking, so Room rejects them on
 * the main thread unless the database allows main-thread queries.
 */
package com.talnero.app.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talnero.app.data.database.entities.ChatProfile

@Dao
interface ChatProfileDao {

    /**
     * A row whose key already exists is replaced by this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatProfile(chatProfile: ChatProfile)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateChatProfile(chatProfile: ChatProfile)

    @Delete
    fun deleteChatProfile(chatProfile: ChatProfile)

    /**
     * Returns every matching row, or an empty list when none match.
     */
    @Query("SELECT * FROM chat_profiles WHERE profileId = :profileId")
    fun getChatProfiles(profileId: Int): List<ChatProfile>

    @Query("DELETE FROM chat_profiles")
    fun deleteAll()

}
