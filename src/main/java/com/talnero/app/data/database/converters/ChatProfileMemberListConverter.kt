/*
 * Room calls this pair to store a list of chat profile members as a single Gson JSON string and
 * rebuild typed objects from it on read.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.data.database.entities.ChatProfileMember
import com.talnero.app.utils.isFullyEmpty

class ChatProfileMemberListConverter {
    @TypeConverter
    fun fromObject(value: String?): List<ChatProfileMember> {
        val gson = Gson()
        // The TypeToken captures List<ChatProfileMember> so Gson knows the element type, which
        // erasure would otherwise drop.
        val chatListType = object : TypeToken<List<ChatProfileMember>>() {

        }.type
        return if ((value == null || value.isFullyEmpty())) {
            emptyList()
        } else {
            gson.fromJson(value, chatListType)
        }
    }

    @TypeConverter
    fun toObject(list: List<ChatProfileMember>?): String {
        val gson = Gson()
        return if (list != null) gson.toJson(list) else ""
    }
}
