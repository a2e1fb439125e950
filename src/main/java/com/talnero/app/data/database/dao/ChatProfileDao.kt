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
     * Inserting a row whose key already exists is silently dropped and the stored row stays
     * unchanged; use updateChatProfile to change it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertChatProfile(chatProfile: ChatProfile)

    @Update
    fun updateChatProfile(chatProfile: ChatProfile)

    @Delete
    fun deleteChatProfile(chatProfile: ChatProfile)

    @Query("SELECT * FROM chat_profile WHERE profileId = :profileId")
    fun getChatProfiles(profileId: Int): List<ChatProfile>

    @Query("DELETE FROM chat_profile")
    fun deleteAll()

}
