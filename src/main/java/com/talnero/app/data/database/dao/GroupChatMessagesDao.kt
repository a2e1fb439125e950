/*
 * Stores chat messages in group_chat_messages, keyed by message id. It serves them per room as
 * LiveData, newest first by the timestamp text, so observers receive a fresh list whenever the
 * table changes.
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
import com.talnero.app.data.database.entities.GroupChatMessage

@Dao
interface GroupChatMessagesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroupChatMessage(groupChatMessage: GroupChatMessage)

    @Delete
    fun deleteGroupChatMessage(groupChatMessage: GroupChatMessage)

    @Update
    fun updateGroupChatMessage(groupChatMessage: GroupChatMessage)

    @Query("DELETE FROM group_chat_messages WHERE id = :messageId")
    fun deleteGroupChatMessageById(messageId: String)

    @Query("DELETE FROM group_chat_messages")
    fun deleteAll()

    @Query("SELECT * FROM group_chat_messages WHERE id = :id")
    fun findGroupChatMessage(id: String): List<GroupChatMessage>

    @Query("SELECT * FROM group_chat_messages WHERE roomId = :roomId ORDER BY timestamp DESC")
    fun getGroupChatMessageList(roomId: String): LiveData<List<GroupChatMessage>>

    /**
     * LENGTH counts characters, so a 21-character message is listed and a 20-character one is not;
     * the room filter and order match the query above.
     */
    @Query("SELECT * FROM group_chat_messages WHERE roomId = :roomId AND LENGTH(message) > 20 ORDER BY timestamp DESC")
    fun getAnnouncementsGroupChatMessageList(roomId: String): LiveData<List<GroupChatMessage>>
}
