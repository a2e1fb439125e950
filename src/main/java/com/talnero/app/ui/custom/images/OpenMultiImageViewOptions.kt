/*
 * Holds a group chat and a ProfileResources instance together as one immutable value.
 */
package com.talnero.app.ui.custom.images

import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.utils.ProfileResources

data class OpenMultiImageViewOptions(
    val groupChat: GroupChat,
    val mResourceUtil: ProfileResources)
