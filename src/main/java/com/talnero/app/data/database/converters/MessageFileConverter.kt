/*
 * Converts a MessageFile to and from JSON text for Room, with a new Gson adapter on each call.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.data.database.entities.MessageFile
import java.io.IOException

class MessageFileConverter {

    @TypeConverter
    @Throws(IOException::class)
    fun fromObject(value: String): MessageFile? {

        // The parameter is a non-null String. Parse failures propagate, and @Throws declares
        // IOException for Java callers.
        val adapter = Gson().getAdapter(MessageFile::class.java)
        return adapter.fromJson(value)

    }

    @TypeConverter
    fun toObject(file: MessageFile?): String? {

        val adapter = Gson().getAdapter(MessageFile::class.java)
        return adapter.toJson(file)

    }
}
