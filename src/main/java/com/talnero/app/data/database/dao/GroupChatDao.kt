/*
 * Reads and writes the group_chats table of chat rooms, each tied to a local profile_id. Whole
 * rows go in through insert or update, and realtime room changes go through the partial update.
 * Mute, unread and read state change through targeted UPDATE statements. The list queries feed
 * either observers (LiveData) or one-shot callers.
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
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.GroupChatUpdate

@Dao
interface GroupChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroupChat(group: GroupChat)

    @Delete
    fun deleteGroupChat(group: GroupChat)

    @Update
    fun updateGroupChat(group: GroupChat)

    /**
     * Writes only the five columns of GroupChatUpdate to the row with the same id. unread,
     * members, disableNotifications and the other columns keep their stored values, and an id with
     * no row changes nothing.
     */
    @Update(entity = GroupChat::class)
    fun update(group: GroupChatUpdate)

    @Query("DELETE FROM group_chats WHERE profile_id = :profileId")
    fun deleteChatByProfile(profileId: Int)

    @Query("DELETE FROM group_chats WHERE id = :id")
    fun deleteGroupChatById(id: String)

    @Query("DELETE FROM group_chats")
    fun deleteAll()

    /**
     * Sets the mute flag and the unread count together; the overload below leaves unread as
     * stored.
     */
    @Query("UPDATE group_chats SET disableNotifications = :muted, unread = :unread WHERE id = :id")
    fun updateGroupChatMuteStatus(id: String, muted: Boolean, unread: Int)

    @Query("UPDATE group_chats SET disableNotifications = :muted WHERE id = :id")
    fun updateGroupChatMuteStatus(id: String, muted: Boolean)

    @Query("UPDATE group_chats SET unread = 0 WHERE id = :id")
    fun updateGroupChatMessageAsRead(id: String)

    @Query("SELECT * FROM group_chats WHERE id = :id")
    fun getGroupChat(id: String): LiveData<List<GroupChat>>

    /**
     * Leaves out rooms with no last message, whether the column is SQL NULL or holds the text
     * 'null'. lmDate is compared as text, so newest-first holds only while all values share one
     * sortable format.
     */
    @Query("SELECT * FROM group_chats WHERE profile_id = :profile_id AND lastMessage IS NOT NULL  AND lastMessage <> 'null' ORDER by lmDate DESC")
    fun getGroupChatListLiveData(profile_id: Int): LiveData<List<GroupChat>>

    @Query("SELECT * FROM group_chats WHERE profile_id = :profile_id AND lastMessage IS NOT NULL  AND lastMessage <> 'null' ORDER by lmDate DESC")
    fun getGroupChatList(profile_id: Int): List<GroupChat>

    /**
     * Each given string is matched against both fname and name, and an empty list returns no rows.
     */
    @Query("SELECT * FROM group_chats WHERE fname IN (:profile_id) OR name IN (:profile_id)")
    fun getGroupChatByProfileIds(profile_id: List<String>): List<GroupChat>

    @Query("SELECT * FROM group_chats WHERE profile_id = :profile_id AND id = :id")
    fun findGroupChat(profile_id: Int, id: String): List<GroupChat>

    @Query("SELECT * FROM group_chats WHERE name = :name")
    fun findGroupChatByName(name: String): List<GroupChat>

    @Query("SELECT * FROM group_chats WHERE id = :id")
    fun getGroupChatById(id: String): List<GroupChat>
}
