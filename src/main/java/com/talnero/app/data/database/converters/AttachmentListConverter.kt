/*
 * Room calls these two methods to store a list of message attachments as one Gson JSON string
 * column and to turn that string back into the list when reading.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.data.database.entities.MessageAttachment
import com.talnero.app.utils.isFullyEmpty

class AttachmentListConverter {
    @TypeConverter
    fun fromObject(value: String?): List<MessageAttachment> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // MessageAttachment objects instead of untyped maps.
        val chatListType = object : TypeToken<List<MessageAttachment>>() {

        }.type
        return if ((value == null || value.isFullyEmpty())) {
            emptyList()
        } else {
            gson.fromJson(value, chatListType)
        }
    }

    @TypeConverter
    fun toObject(list: List<MessageAttachment>?): String {
        val gson = Gson()
        return if (list != null) gson.toJson(list) else ""
    }
}
