/*
 * Converts an Invite to and from a JSON text column for Room, creating a new Gson adapter on each
 * call.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.data.models.Invite

class InviteConverter {

    @TypeConverter
    fun fromObject(value: String?): Invite? {
        // A NULL column reads back as null, and JSON parse errors are not caught here.
        return value?.let {
            val adapter = Gson().getAdapter(Invite::class.java)
            adapter.fromJson(value)
        }
    }

    @TypeConverter
    fun toObject(invite: Invite?): String? {
        // Any serialization error is stored as an empty string instead of being thrown.
        return try {
            val adapter = Gson().getAdapter(Invite::class.java)
            adapter.toJson(invite) ?: ""

        } catch (e: Exception) {
            ""
        }
    }
}
