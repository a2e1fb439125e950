package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.data.database.entities.ModerationAction

class ModerationActionConverter {

    @TypeConverter
    fun fromObject(value: String?): List<ModerationAction>? {
        // A NULL column reads back as an empty list; a null list is written as the JSON text null,
        // which reads back as null.
        return if (value != null) Gson().fromJson(value, object : TypeToken<List<ModerationAction>>() {}.type)
        else ArrayList()
    }

    @TypeConverter
    fun toObject(list: List<ModerationAction>?): String? {
        return Gson().toJson(list)
    }
}
