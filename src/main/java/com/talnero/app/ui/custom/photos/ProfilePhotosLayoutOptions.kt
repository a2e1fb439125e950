package com.talnero.app.ui.custom.photos

import com.talnero.app.data.database.entities.Photo

/**
 * The photos to page through, the pager's view id, and the close button with its callback.
 */
data class ProfilePhotosLayoutOptions(
    val photos: List<Photo>,
    val id: Int,
    val showCloseButton: Boolean = false,
    val onClose: (() -> Unit)? = null
)
