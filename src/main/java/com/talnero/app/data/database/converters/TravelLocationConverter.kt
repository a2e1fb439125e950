/*
 * Stores a TravelLocation list as a JSON array string in a Room column, and reads back NULL text,
 * or text that passes isFullyEmpty, as an empty list.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.data.database.entities.TravelLocation
import com.talnero.app.utils.isFullyEmpty

class TravelLocationConverter {

    @TypeConverter
    fun fromObject(value: String?): List<TravelLocation> {
        return if (value == null || value.isFullyEmpty()) emptyList()
        else Gson().fromJson(value, object : TypeToken<List<TravelLocation>>() {}.type)
    }

    @TypeConverter
    fun toObject(list: List<TravelLocation>?): String {
        // A null list is written as an empty string, so this converter never leaves the column
        // NULL.
        return if (list == null) ""
        else Gson().toJson(list)
    }

}
