/*
 * Treats the server as down only when both message and title are non-empty.
 */
package com.talnero.app.data.models

fun ServerStatusResponse.serverIsDown() : Boolean = message.isNotEmpty() && title.isNotEmpty()
