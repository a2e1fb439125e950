/*
 * Maps an UpdatedAt to and from JSON text in a Room column through Gson's UpdatedAt adapter.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.data.database.entities.UpdatedAt
import java.io.IOException

class UpdatedAtConverter {

    @TypeConverter
    @Throws(IOException::class)
    fun fromObject(value: String): UpdatedAt? {
        // Input must be non-null text, and a null UpdatedAt that was written as the JSON text null
        // reads back as null.
        return Gson().getAdapter(UpdatedAt::class.java).fromJson(value)
    }

    @TypeConverter
    fun toObject(value: UpdatedAt?): String? {
        return Gson().getAdapter(UpdatedAt::class.java).toJson(value)
    }

}
