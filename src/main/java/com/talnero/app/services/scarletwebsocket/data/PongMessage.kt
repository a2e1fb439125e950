/*
 * Single-field body; Gson writes it as {"msg":"pong"} by default.
 */
package com.talnero.app.services.scarletwebsocket.data

data class PongMessage(
    private val msg: String = "pong"
)
