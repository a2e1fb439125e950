/*
 * Gson holder for "username", null when the JSON lacks it.
 */
package com.talnero.app.services.scarletwebsocket.data

import com.google.gson.annotations.SerializedName

data class Fields(
    @SerializedName("username")
    var username: String? = null
)
