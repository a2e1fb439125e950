/*
 * Stores a list of Boolean as a JSON array string for Room and parses it back with a TypeToken,
 * since Gson needs the generic element type.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.utils.isFullyEmpty

class ListBooleanConverter {

    @TypeConverter
    fun fromObject(value: String?): List<Boolean>? {
        val listType = object : TypeToken<List<Boolean>>() {}.type
        // A NULL column, or text for which isFullyEmpty is true, reads back as emptyList().
        return value?.let {
            if (value.isFullyEmpty())
                emptyList()
            else
                Gson().fromJson(value, listType)
        } ?: emptyList()

    }

    @TypeConverter
    fun toObject(list: List<Boolean>?): String? {
        return list?.let {
            Gson().toJson(list)
        } ?: ""
    }

}
