/*
 * Holds a JSON "args" array as untyped elements; null when absent.
 */
package com.talnero.app.services.scarletwebsocket.data

import com.google.gson.annotations.SerializedName

data class ChangeArgsResponse(
    @SerializedName("args")
    var args: List<Any>? = null
)
