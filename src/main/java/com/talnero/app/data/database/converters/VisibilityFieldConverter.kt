/*
 * Maps a VisibilityField to and from JSON text in a Room column through Gson's VisibilityField
 * adapter, and a NULL column reads back as null.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.data.models.VisibilityField

class VisibilityFieldConverter {

    @TypeConverter
    fun fromObject(value: String?): VisibilityField? {
        return value?.let {
            Gson().getAdapter(VisibilityField::class.java).fromJson(it)
        }
    }

    @TypeConverter
    fun toObject(value: VisibilityField?): String? {
        // Any serialization failure is stored as an empty string rather than passed on to the
        // caller.
        return try {
            Gson().getAdapter(VisibilityField::class.java).toJson(value)
        } catch (e: Exception) {
            ""
        }
    }

}
