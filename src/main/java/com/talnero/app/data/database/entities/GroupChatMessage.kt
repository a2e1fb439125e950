/*
 * Extensions on messages build an attachment image URL, detect image messages and recognise admin
 * senders.
 */
package com.talnero.app.data.database.entities

import com.talnero.app.api.ServerConfig

fun GroupChatMessage.getImageUrl(): String {
  return "${ServerConfig.chatMediaUrl}${attachments?.firstOrNull()?.titleLink}"
}

fun Sender.isAdmin(): Boolean {
  // Either the fixed id or the username is enough.
  return id == "7oS2hAgiwx38p4K8W" || username == "openadmin"
}

fun GroupChatMessage.isImage(): Boolean = attachments.isNullOrEmpty().not()
