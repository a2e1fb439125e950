/*
 * Maps a Profile to and from JSON text in a Room column through Gson's Profile adapter, and a NULL
 * column reads back as a null Profile.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.data.database.entities.Profile
import java.io.IOException

class ProfileConverter {

    @TypeConverter
    @Throws(IOException::class)
    fun fromObject(value: String?): Profile? {
        return value?.let {
            Gson().getAdapter(Profile::class.java).fromJson(it)
        }
    }

    @TypeConverter
    fun toObject(value: Profile?): String? {
        // Any serialization failure is swallowed here, and an empty string is stored instead.
        return try {
            Gson().getAdapter(Profile::class.java).toJson(value)
        } catch (e: Exception) {
            ""
        }
    }

}
