/*
 * Exposes getter functions of Profile, ProfileWithRelations and Account as read-only extension
 * properties. Each property calls its function on every read, so nothing is cached and each read
 * reflects the current field values.
 */
package com.talnero.app.data.database.entities

import com.talnero.app.data.models.Invite
import com.talnero.app.data.models.ProfileMode

/*
 * Property names some callers use for the getter functions in Account.kt, Profile.kt and
 * ProfileWithRelations.kt.
 */
val Profile.avatarPhoto: String? get() = getAvatarPhoto()

val Profile.combinedDisplayName: String? get() = getCombinedDisplayName()

val ProfileWithRelations.combinedDisplayName: String get() = getCombinedDisplayName()

val ProfileWithRelations.combinedAgeGenderOrientation: String get() = getCombinedAgeGenderOrientation()

val ProfileWithRelations.profilePhoto: String? get() = getProfilePhoto()

val ProfileWithRelations.profileMode: ProfileMode get() = getProfileMode()

val Account.receivedInvites: Invite? get() = getReceivedInvites()

/**
 * The getter calls the function isBanned(), not this property, so the shared name causes no
 * recursion; the three below work the same way.
 */
val Account.isBanned: Boolean get() = isBanned()

val Account.isStrike: Boolean get() = isStrike()

val Account.isSuspended: Boolean get() = isSuspended()

val Account.isWarning: Boolean get() = isWarning()
