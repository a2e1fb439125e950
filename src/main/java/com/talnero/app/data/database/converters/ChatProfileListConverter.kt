/*
 * Room calls this pair to store a list of chat profiles as one Gson JSON string and parse it back
 * when reading.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.utils.isFullyEmpty

class ChatProfileListConverter {
    @TypeConverter
    fun fromObject(value: String?): List<ChatProfile> {
        val gson = Gson()
        val chatListType = object : TypeToken<List<ChatProfile>>() {

        }.type
        return if ((value == null || value.isFullyEmpty())) {
            emptyList()
        } else {
            gson.fromJson(value, chatListType)
        }
    }

    @TypeConverter
    fun toObject(list: List<ChatProfile>?): String {
        val gson = Gson()
        // A null list is written as an empty string rather than the JSON text null.
        return if (list != null) gson.toJson(list) else ""
    }
}
