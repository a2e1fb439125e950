/*
 * Room calls this pair to store a CustomFields object as JSON text with a Gson adapter for that
 * class and to rebuild it on read.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.api.models.CustomFields

class CustomFieldConverter {
    @TypeConverter
    fun fromObject(value: String?): CustomFields? {
        val listType = Gson().getAdapter(CustomFields::class.java)
        // A null column stays null without reaching the adapter.
        return value?.let { listType.fromJson(it) }
    }

    @TypeConverter
    fun toObject(fields: CustomFields?): String {
        val listType = Gson().getAdapter(CustomFields::class.java)
        return listType.toJson(fields)
    }
}
