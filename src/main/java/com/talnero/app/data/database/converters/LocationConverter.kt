/*
 * Converts a Location to and from JSON text for Room, catching every exception so neither
 * direction throws.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.data.database.entities.Location

class LocationConverter {

    @TypeConverter
    fun fromObject(value: String?): Location {
        // Any exception during parsing yields a default Location(), so the entity never gets null.
        return try {
            val adapter = Gson().getAdapter(Location::class.java)
            adapter.fromJson(value)
        } catch (e: Exception) {
            Location()
        }

    }

    @TypeConverter
    fun toObject(location: Location?): String? {
        return try {
            val adapter = Gson().getAdapter(Location::class.java)
            // Serialization errors become an empty string.
            adapter.toJson(location) ?: ""
        } catch (e: Exception) {
            ""
        }

    }
}
