/*
 * Room calls this pair to save a list of blocked profiles as a Gson JSON string and to rebuild the
 * list on read.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.data.database.entities.BlockedProfile
import com.talnero.app.utils.isFullyEmpty

class BlockedProfileConverter {
    @TypeConverter
    fun fromObject(value: String?): List<BlockedProfile> {
        val gson = Gson()
        val chatListType = object : TypeToken<List<BlockedProfile>>() {

        }.type
        return if ((value == null || value.isFullyEmpty())) {
            emptyList()
        } else {
            gson.fromJson(value, chatListType)
        }
    }

    @TypeConverter
    fun stoObject(list: List<BlockedProfile>?): String {
        // A null list is passed to Gson, which writes the text null; any exception while
        // serializing is stored as an empty string instead.
        return try {
            val gson = Gson()
            gson.toJson(list)
        } catch (ex: Exception) {
            ""
        }
    }
}
