/*
 * Models a push notification as the app routes and displays it. Only message and type are
 * required; the other fields default to empty strings, zero or null. The whole object is later
 * written to JSON with Gson and put into the activity intent.
 */
package com.talnero.app.fcm.notification

import com.google.gson.annotations.SerializedName

data class NotificationMessage(
    @SerializedName("ejson")
    val extraData: ExtraData? = null,
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("message")
    val message: String,
    @SerializedName("msgcnt")
    val msgcnt: String? = "",
    @SerializedName("notId")
    val notId: String? = "",
    @SerializedName("soundname")
    val soundname: String? = "",
    @SerializedName("type")
    val type: String,
    @SerializedName("style")
    val style: String? = "",
    @SerializedName("profile_id")
    val profileId: Int? = 0,
    @SerializedName("receiving_profile_id")
    val receivingProfileId: Int? = 0,
    @SerializedName("title")
    val title: String? = ""
)
