/*
 * One login parameter, serialized as {"resume": value} inside AuthenticationMessage.params.
 */
package com.talnero.app.services.scarletwebsocket.data

import com.google.gson.annotations.SerializedName

data class Param(
    @SerializedName("resume")
    private val resume: String
)
