/*
 * Single-field body; Gson writes it as {"msg":"ping"} by default.
 */
package com.talnero.app.services.scarletwebsocket.data

data class PingMessage(
    private val msg: String = "ping"
)
