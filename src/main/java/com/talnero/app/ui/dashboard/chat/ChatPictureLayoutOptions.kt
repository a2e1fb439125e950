/*
 * Holds two optional callbacks, null by default, for picking or requesting photos.
 */
package com.talnero.app.ui.dashboard.chat

data class ChatPictureLayoutOptions(
    val onChatPhotoSelected: ((ChatPhoto) -> Unit)? = null,
    val onNewPhotoRequested: (() -> Unit)? = null
)
