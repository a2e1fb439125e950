/*
 * Stores a list of String as a JSON array string for Room and parses it back with a TypeToken, so
 * the element type survives erasure.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.utils.isFullyEmpty

class ListConverter {

    @TypeConverter
    fun fromObject(value: String?): List<String>? {
        val listType = object : TypeToken<List<String>>() {}.type
        return value?.let {
            if (value.isFullyEmpty())
                emptyList()
            else
                Gson().fromJson(value, listType)
        } ?: emptyList()

    }

    @TypeConverter
    fun toObject(list: List<String>?): String? {
        // A null list is stored as an empty string, which fromObject turns back into an empty
        // list, not null.
        return list?.let {
            Gson().toJson(list)
        } ?: ""
    }

}
