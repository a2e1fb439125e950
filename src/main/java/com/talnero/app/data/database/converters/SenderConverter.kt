/*
 * Maps a Sender to and from JSON text in a Room column through Gson's Sender adapter.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.data.database.entities.Sender

class SenderConverter {

    @TypeConverter
    fun fromObject(value: String?): Sender? {
        return value?.let { Gson().getAdapter(Sender::class.java).fromJson(it) }
    }

    @TypeConverter
    fun toObject(value: Sender?): String? {
        // A null Sender is written as the JSON text null, not as a NULL column.
        return Gson().getAdapter(Sender::class.java).toJson(value)
    }

}
