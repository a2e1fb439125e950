/*
 * Stores a list of Invite as one JSON array string for Room and parses it back, so reads yield a
 * list instead of null.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.data.models.Invite
import com.talnero.app.utils.isFullyEmpty

class InviteListConverter {

    @TypeConverter
    fun fromObject(value: String?): List<Invite> {
        val listType = object : TypeToken<List<Invite>>() {}.type
        // A NULL column, or text for which isFullyEmpty is true, gives emptyList(). A null list is
        // written as an empty string, which reads back through the same path.
        return value?.let {
            if(value.isFullyEmpty())
                emptyList()
            else
                Gson().fromJson(value, listType)
        } ?: emptyList()

    }

    @TypeConverter
    fun toObject(list: List<Invite>?): String? {
        return list?.let {
            Gson().toJson(list)
        } ?: ""
    }
}
