/*
 * Extension functions that read an Account's invites, rules timestamp, sparks and moderation
 * actions, and turn them into counts or yes/no answers. A null list counts as empty, giving 0 or
 * false.
 */
package com.talnero.app.data.database.entities

import com.talnero.app.data.models.Invite

fun com.talnero.app.data.database.entities.Account.getPendingInvites(): Int {
    // Counts invites that are neither declined nor ignored; three invites with one declined give
    // 2.
    return this@getPendingInvites.invites?.count { !it.declined && !it.ignored } ?: 0
}

fun com.talnero.app.data.database.entities.Account.getReceivedInvites(): Invite? {
    // Takes the first invite in list order without checking its state, and returns null for a null
    // or empty list.
    return this.invites?.firstOrNull()
}

fun com.talnero.app.data.database.entities.Account.hasAgreedToRules(): Boolean {
    return this.rulesAgreedTs != null
}

fun com.talnero.app.data.database.entities.Account.hasReceivedPendingInvites(): Boolean {
    return (this.invites?.size ?: 0) > 0
}

fun com.talnero.app.data.database.entities.Account.hasSparks(): Boolean {
    return this.sparks > 0
}

fun com.talnero.app.data.database.entities.Account.isBanned(): Boolean {
    // The type must match exactly, including case, so "ban" is not counted.
    return this.moderationActions?.any { it.type == "Ban" } ?: false
}

fun com.talnero.app.data.database.entities.Account.isStrike(): Boolean {
    return this.moderationActions?.any { it.type == "Strike" } ?: false
}

fun com.talnero.app.data.database.entities.Account.isSuspended(): Boolean {
    return this.moderationActions?.any { it.type == "Suspension" } ?: false
}

fun com.talnero.app.data.database.entities.Account.isWarning(): Boolean {
    return this.moderationActions?.any { it.type == "Warning" } ?: false
}
