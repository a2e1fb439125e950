/*
 * Holds a photo URI; selected defaults to false and type to 0.
 */
package com.talnero.app.ui.dashboard.chat

data class ChatPhoto(val uri: String, val selected: Boolean = false, val type: Int = 0)
