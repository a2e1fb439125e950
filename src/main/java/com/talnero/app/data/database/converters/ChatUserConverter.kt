/*
 * Room calls this pair to store one chat user as JSON text through a Gson type adapter made for
 * ChatUser.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talnero.app.api.models.ChatUser

class ChatUserConverter {
    @TypeConverter
    fun fromObject(value: String): ChatUser? {
        val listType = Gson().getAdapter(ChatUser::class.java)
        return listType.fromJson(value)
    }

    @TypeConverter
    fun toObject(user: ChatUser?): String {
        val listType = Gson().getAdapter(ChatUser::class.java)
        return listType.toJson(user)
    }
}
