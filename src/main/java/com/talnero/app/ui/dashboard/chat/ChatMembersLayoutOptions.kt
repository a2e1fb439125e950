/*
 * Bundles a group chat, a profile resource helper and optional callbacks; the profile callback
 * receives an Int.
 */
package com.talnero.app.ui.dashboard.chat

import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.utils.ProfileResources

data class ChatMembersLayoutOptions(
    val groupChat: GroupChat,
    val onProfileClicked: ((Int) -> Unit)?,
    val onBackButtonClicked: (() -> Unit)?,
    val onMoreOptionClicked: (() -> Unit)?,
    val resourceUtil: ProfileResources
)
