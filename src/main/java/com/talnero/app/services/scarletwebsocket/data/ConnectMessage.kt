/*
 * Handshake body: msg "connect", version "1", supported versions ["1"].
 */
package com.talnero.app.services.scarletwebsocket.data

data class ConnectMessage(
    private val msg: String = "connect",
    private val version: String = "1",
    private val support: List<String> = listOf("1")
)
