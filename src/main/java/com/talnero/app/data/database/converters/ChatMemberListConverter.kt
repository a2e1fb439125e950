/*
 * Room calls this pair to keep a list of chat members in one column as Gson JSON and to rebuild
 * the list on read.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.api.models.ChatMember
import com.talnero.app.utils.isFullyEmpty

class ChatMemberListConverter {
    @TypeConverter
    fun fromObject(value: String?): List<ChatMember> {
        val gson = Gson()
        val chatListType = object : TypeToken<List<ChatMember>>() {

        }.type
        // Null or isFullyEmpty text skips Gson and yields an empty list rather than null.
        return if ((value == null || value.isFullyEmpty())) {
            emptyList()
        } else {
            gson.fromJson(value, chatListType)
        }
    }

    @TypeConverter
    fun toObject(list: List<ChatMember>?): String {
        val gson = Gson()
        return if (list != null) gson.toJson(list) else ""
    }
}
