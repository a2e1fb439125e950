/*
 * Holds the nested "ejson" payload of a push message as Gson reads it, with every field nullable
 * because any key may be missing.
 */
package com.talnero.app.fcm.notification

import com.google.gson.annotations.SerializedName
import com.talnero.app.data.database.entities.Sender

/**
 * The JSON key "name" lands in groupName, which getProfileIds splits into profile ids.
 */
data class ExtraData(
    @SerializedName("host")
    var host: String?,
    @SerializedName("messageId")
    var messageId: String?,
    @SerializedName("name")
    var groupName: String?,
    @SerializedName("notificationType")
    var notificationType: String?,
    @SerializedName("rid")
    var rid: String?,
    @SerializedName("sender")
    var sender: Sender?,
    @SerializedName("senderName")
    var senderName: String?,
    @SerializedName("type")
    var type: String?
)
