/*
 * Converts a LastMessage to JSON text for a Room column and back, using a new Gson adapter on each
 * call.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.data.database.entities.LastMessage

class LastMessageConverter {

    /**
     * A NULL column stays null. Parse errors are not caught here.
     */
    @TypeConverter
    fun fromObject(value: String?): LastMessage? {

        val adapter = Gson().getAdapter(LastMessage::class.java)
        return value?.let { adapter.fromJson(it) }

    }

    @TypeConverter
    fun toObject(message: LastMessage?): String? {

        val adapter = Gson().getAdapter(LastMessage::class.java)
        // The message goes to the adapter as it is, even when null, with no empty-string fallback.
        return adapter.toJson(message)

    }
}
