/*
 * General Gson target; every field is nullable, so any missing key stays null.
 */
package com.talnero.app.services.scarletwebsocket.data

import com.google.gson.annotations.SerializedName

/**
 * result and fields are typed Any, so Gson fills them with maps, lists, strings or numbers.
 */
data class Response(
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("result")
    var result: Any? = null,
    @SerializedName("fields")
    var fields: Any? = null,
    @SerializedName("collection")
    var collection: String? = null,
    @SerializedName("server_id")
    private var serverId: String? = null,
    @SerializedName("session")
    private var session: String? = null
)
