/*
 * Classifies notifications by their type string and builds NotificationMessage values from a
 * Firebase RemoteMessage data map. The general converter copies the display fields, replacing
 * missing keys with empty strings, and parses the "ejson" entry into ExtraData. The match
 * converter takes its text from "twi_body" and reads both profile ids as integers. In both
 * converters the type comes from the caller and is never read from the map.
 */
package com.talnero.app.fcm.notification

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

fun NotificationMessage.isChatNotification() = type == "chat_message"

fun NotificationMessage.isInviteAcceptedNotification() = type == "invite_accepted"

fun NotificationMessage.isInviteReceivedNotification() = type == "invite"

fun NotificationMessage.isMatchNotification() = type == "match"

fun NotificationMessage.isParkNotification() = type == "spark"

fun RemoteMessage.convertToNotificationMessage(type: String): NotificationMessage {
    val dataMap = this.data
    val soundName = dataMap["soundname"] ?: ""
    val msgcnt = dataMap["msgcnt"] ?: ""
    val image = dataMap["image"] ?: ""
    val notId = dataMap["notId"] ?: ""
    val style = dataMap["style"] ?: ""
    val title = dataMap["title"] ?: ""
    val message = dataMap["message"] ?: ""
    val extraDataJson = dataMap["ejson"]
    val gson = Gson()
    // If "ejson" is missing, Gson returns null for the null string, so extraData ends up null.
    val extraData = gson.fromJson(extraDataJson, ExtraData::class.java)
    return NotificationMessage(
        extraData = extraData,
        image = image,
        message = message,
        msgcnt = msgcnt,
        notId = notId,
        soundname = soundName,
        type = type,
        style = style,
        title = title
    )
}

fun RemoteMessage.convertToMatchNotificationMessage(type: String): NotificationMessage {
    val dataMap = this.data
    val message = dataMap["twi_body"] ?: ""
    // A missing key falls back to 0, but a value that is present and not numeric makes toInt throw
    // NumberFormatException.
    val profileId = dataMap["profile_id"]?.toInt() ?: 0
    val receivingProfileId = dataMap["receiving_profile_id"]?.toInt() ?: 0

    // Fields that are not passed keep their defaults: extraData is null, and image, title, style
    // and the other strings are empty.
    return NotificationMessage(
        message = message,
        profileId = profileId,
        receivingProfileId = receivingProfileId,
        type = type
    )
}
