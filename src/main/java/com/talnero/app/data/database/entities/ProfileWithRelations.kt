package com.talnero.app.data.database.entities

import com.talnero.app.data.models.ProfileMode

/**
 * Extension functions for ProfileWithRelations to simplify common operations
 */

/**
 * Gets the first Profile from the list, populated from its relations
 */
fun List<ProfileWithRelations>.getProfile(): Profile? {
    // Returns null for an empty list. Otherwise it writes the relation data into the stored
    // Profile object itself and returns that same object.
    return this.firstOrNull()?.let { relations ->
        val profile = relations.profile
        // Populate the properties from relations
        profile.socialMediaAccounts = relations.socialMediaAccount
        // Preference and boundary lists both come from the same hashtags list, each getter
        // selecting its own entries.
        profile.preferenceLists = relations.hashtags.getPreferenceList()
        profile.boundaryLists = relations.hashtags.getBoundaryList()
        profile.photos = relations.photos
        profile.members = relations.members
        profile
    }
}

/**
 * Gets the ProfileMode for this ProfileWithRelations
 */
fun ProfileWithRelations.getProfileMode(): ProfileMode {
    // Zero members, and three or more, also fall back to SOLO.
    return when (members.size) {
        1 -> ProfileMode.SOLO
        2 -> ProfileMode.PARTNER
        else -> ProfileMode.SOLO // Default fallback
    }
}

/**
 * Gets a combined display name based on profile type
 */
fun ProfileWithRelations.getCombinedDisplayName(): String {
    // Needed because zero members maps to SOLO, and that branch reads members[0].
    if (members.isEmpty()) return ""

    val mode = getProfileMode()
    return when (mode) {
        // With three or more members this is SOLO, so only the first member's name is shown.
        ProfileMode.SOLO -> members[0].display_name ?: ""
        ProfileMode.PARTNER, ProfileMode.PARTNER_PLUS -> {
            if (members.size >= 2) {
                val name1 = members[0].display_name
                val name2 = members[1].display_name

                when {
                    // Names "Ann" and "Bo" give "Ann & Bo". "Ann" with a null or empty second name
                    // gives "Ann". Two empty names give "".
                    !name1.isNullOrEmpty() && !name2.isNullOrEmpty() -> "$name1 & $name2"
                    !name1.isNullOrEmpty() && name2.isNullOrEmpty() -> name1
                    !name2.isNullOrEmpty() && name1.isNullOrEmpty() -> name2
                    else -> ""
                }
            } else {
                members[0].display_name ?: ""
            }
        }
    }
}

/**
 * Gets a combined age/gender/orientation string based on profile type
 */
fun ProfileWithRelations.getCombinedAgeGenderOrientation(): String {
    // Same guard as in getCombinedDisplayName: SOLO indexes members[0] even when there are no
    // members.
    if (members.isEmpty()) return ""

    val mode = getProfileMode()
    return when (mode) {
        ProfileMode.SOLO -> this.members[0].getAgeGenderOrientation()
        ProfileMode.PARTNER, ProfileMode.PARTNER_PLUS -> {
            if (members.size < 2) {
                members[0].getAgeGenderOrientation()
            } else {
                val firstPerson = this.members[0].getAgeGenderOrientation()
                val secondPerson = this.members[1].getAgeGenderOrientation()

                // Only the second line is dropped when blank. A blank first line with a non-blank
                // second gives "\n" plus the second.
                if (secondPerson.trim().isNotEmpty()) {
                    "$firstPerson\n$secondPerson"
                } else {
                    firstPerson
                }
            }
        }
    }
}

/**
 * Gets the profile photo URL from a ProfileWithRelations
 */
fun ProfileWithRelations.getProfilePhoto(): String? = photos.firstOrNull()?.grid_url

/**
 * Checks if this ProfileWithRelations represents a solo profile
 */
fun ProfileWithRelations.isSoloProfile(): Boolean =
    this.members.isNotEmpty() && this.members.size == 1

/**
 * Checks if this ProfileWithRelations represents a partner profile
 */
fun ProfileWithRelations.isPartnerProfile(): Boolean =
    this.members.isNotEmpty() && members.size == 2

/**
 * Checks if any member has not yet claimed their spot (account_id = 0)
 * while the profile is finished.
 */
fun ProfileWithRelations.partnerYetToClaimMember(): Boolean {
    // Check if any member has account_id = 0 (unclaimed) and profile is finished
    val hasUnclaimedMember = members.any { it.account_id == 0 }
    // Only an explicit true counts as finished.
    return hasUnclaimedMember && profile.finished == true
}


/**
 * Gets the first solo profile from a list of ProfileWithRelations
 */
fun List<ProfileWithRelations>.getSoloProfile(): Profile? {
    // Returns the first match in list order. Entries with zero or 3+ members never match. The
    // Profile is returned without its relation fields being populated.
    return this.find { it.members.size == 1 }?.profile
}

/**
 * Gets the first partner profile from a list
 */
fun List<ProfileWithRelations>.getPartnerProfile(): Profile? {
    return this.find { it.members.size == 2 }?.profile
}

/**
 * Gets the first solo profile with relations from a list of ProfileWithRelations
 */
fun List<ProfileWithRelations>.getSoloProfileWithRelation(): ProfileWithRelations? {
    return this.find { it.members.size == 1 }
}

/**
 * Gets the first partner profile with relations from a list
 */
fun List<ProfileWithRelations>.getPartnerProfileWithRelation(): ProfileWithRelations? {
    return this.find { it.members.size == 2 }
}


/**
 * Gets all Profiles from a list of ProfileWithRelations
 */
fun List<ProfileWithRelations>.profiles(): List<Profile> {
    // Like getProfile, this fills each stored Profile in place.
    return this.map { relations ->
        val profile = relations.profile
        // Populate the properties from relations
        profile.socialMediaAccounts = relations.socialMediaAccount
        profile.preferenceLists = relations.hashtags.getPreferenceList()
        profile.boundaryLists = relations.hashtags.getBoundaryList()
        profile.photos = relations.photos
        profile.members = relations.members
        profile
    }
}

// ===== Profile Status Extension Functions =====

/**
 * Gets the Profile of the first entry; throws if the list is empty
 */
fun List<ProfileWithRelations>.profile(): Profile = this.first().profile

/**
 * Gets the profile mode name ("solo", "partner" or "none") of the first profile
 */
fun List<ProfileWithRelations>.profileMode(): String? {
    return when {
        this.isEmpty() -> null
        else -> {
            // This reads Profile.members, the field that getProfile and profiles() assign. It does
            // not read the relation's own members list.
            val memberCount = this.first().profile.members.size
            when (memberCount) {
                1 -> "solo"
                2 -> "partner"
                else -> "none"
            }
        }
    }
}

/**
 * Checks if the list has no profile
 */
fun List<ProfileWithRelations>.hasNoProfile(): Boolean = this.isEmpty()

/**
 * Checks if any profile is complete
 */
fun List<ProfileWithRelations>.hasOneCompleteProfile(): Boolean =
    this.isNotEmpty() && this.any { it.profile.complete == true }

/**
 * Checks if any profile is finished
 */
fun List<ProfileWithRelations>.hasOneFinishedProfile(): Boolean =
    this.isNotEmpty() && this.any { it.profile.finished == true }

/**
 * Checks that no profile is either finished or complete
 */
fun List<ProfileWithRelations>.hasNoCompleteAndFinishedProfile(): Boolean =
    this.isNotEmpty() && this.all { it.profile.finished != true && it.profile.complete != true }

/**
 * Checks if any profiles have both complete and finished profiles
 */
fun List<ProfileWithRelations>.hasOneCompleteAndFinishedProfile(): Boolean =
    this.isNotEmpty() && this.any { it.profile.finished == true && it.profile.complete == true }

/**
 * Checks if pending finished
 */
fun List<ProfileWithRelations>.hasPendingFinishedProfile(): Boolean =
    this.isNotEmpty() && this.all { it.profile.finished != true }

/**
 * Checks if profiles needs to finish
 */
fun List<ProfileWithRelations>.needsToFinishProfile(): Boolean =
    this.isNotEmpty() && this.all { it.profile.finished != true }
