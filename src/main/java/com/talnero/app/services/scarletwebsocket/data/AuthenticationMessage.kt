/*
 * Login request whose id, method and msg default to fixed strings; Gson still serializes these
 * private fields.
 */
package com.talnero.app.services.scarletwebsocket.data

import com.google.gson.annotations.SerializedName

data class AuthenticationMessage(
    private val id: String  = "AuthenticationMessage",
    private val method: String = "login",
    private val msg: String = "method",
    @SerializedName("params")
    private val params: List<Param>
)
