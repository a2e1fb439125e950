/*
 * Stores a list of Match as a JSON array string for Room and parses it back, reading NULL or
 * isFullyEmpty text as an empty list.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.data.database.entities.Match
import com.talnero.app.utils.isFullyEmpty

class MatchListConverter {

    @TypeConverter
    fun fromObject(value: String?): List<Match> {
        val listType = object : TypeToken<List<Match>>() {}.type
        return value?.let {
            if(value.isFullyEmpty())
                emptyList()
            else
                Gson().fromJson(value, listType)
        } ?: emptyList()

    }

    /**
     * The return type is non-null, so a null list is written as an empty string, not NULL.
     */
    @TypeConverter
    fun toObject(list: List<Match>?): String {
        return list?.let {
            Gson().toJson(list)
        } ?: ""
    }
}
