/*
 * Extension helpers over profiles, hashtags and photos that turn raw entity fields into answers
 * for the UI. Relationship checks lowercase the `relationship` string and compare it with fixed
 * literals, and `interactionStatus` maps that string to an `InteractionStatus`. Name and age text
 * depend on `getProfileMode`, which uses the member count to choose between one member's text and
 * two members' text, and the name and tag filters build on these. Hashtag helpers validate,
 * flatten, pad with defaults and build request maps. The padding helpers change their receiver
 * list in place, so callers see the added items in their own list.
 */
package com.talnero.app.data.database.entities

import com.talnero.app.data.models.ProfileMode
import com.talnero.app.ui.custom.photogrid.PhotoGridItem
import com.talnero.app.utils.InteractionStatus
import java.util.Locale

/**
 * An empty list returns false, so the result matches `getCompleteProfile() != null`.
 */
fun List<Profile>.hasOneCompleteProfile(): Boolean {
    if (isEmpty()) return false
    for (it in this) {
        // A null complete flag counts as not complete, as in getCompleteProfile.
        if (it.complete == true) {
            return true
        }
    }
    return false
}

fun List<Profile>.getCompleteProfile() = find { it.complete == true }

/**
 * True while the tag count is below 30; at 30 or more no tag can be added.
 */
fun Hashtag.canAcceptMoreTag() = this.tags.size < 30

/**
 * Compares without regard to case, so "Yoga" matches a stored "yoga".
 */
fun Hashtag.containsTag(tag: String) = this.tags.any {
    it.equals(tag, ignoreCase = true)
}

fun Profile.likesYou(): Boolean {
    return this.likedBy
}

fun Profile.sparkedBy(): Boolean {
    return this.sparkedBy
}

fun Profile.unSeenLikedByPassed(): Boolean {
    return this.unSeenLikedByPassed
}

fun Profile.sparked(): Boolean {
    // A null `relationship` gives null, which never equals the literal, so these checks return
    // false when no relationship is set.
    return this.relationship?.toLowerCase(Locale.getDefault()) == "sparked"
}

fun Profile.likedByPassed(): Boolean {
    return this.relationship?.toLowerCase(Locale.getDefault()) == "liked_by_passed"
}

fun Profile.likeBySparked(): Boolean {
    // Matches the relationship value "sparked_by_passed".
    return this.relationship?.toLowerCase(Locale.getDefault()) == "sparked_by_passed"
}

fun Profile.liked(): Boolean {
    return this.relationship?.toLowerCase(Locale.getDefault()) == "liked"
}

fun Profile.none(): Boolean {

    return this.relationship?.toLowerCase(Locale.getDefault()) == "none"
}

fun Profile.passed(): Boolean {
    return this.relationship?.toLowerCase(Locale.getDefault()) == "passed"
}

fun Profile.matched(): Boolean {
    return this.relationship?.toLowerCase(Locale.getDefault()) == "matched"
}

/**
 * Returns `chatInitiated` of the first matched entry with this `profile_id`; no match or null
 * `matched_profiles` gives false.
 */
fun Profile.hadChat(id: Int): Boolean {
    this.matched_profiles?.forEach {
        if (it.profile_id == id)
            return it.chatInitiated
    }
    return false
}

fun Profile.isOpenTeam(): Boolean {
    // The name test is exact and case-sensitive; `getCombinedDisplayName` gives "" on failure, so
    // only `id == 0` can match then.
    return this.getCombinedDisplayName() == "#open team" || this.id == 0
}

fun Profile.hasSparkedBy() = sparkedByCount > 0


fun Profile.isSupportMember(): Boolean {
    // True if any member is a subscriber; no members gives false.
    var supported = false
    members.forEach {
        if (it.subscriber) {
            supported = true
        }
    }
    return supported
}


fun Profile.interactionStatus(): InteractionStatus {
    // Values such as "none", "sparked_by_passed" or a null relationship fall to the else branch,
    // where `likedBy` decides: relationship "NONE" with `likedBy` true gives LIKES_YOU.
    return when (relationship?.toLowerCase(Locale.getDefault())) {
        "matched" -> InteractionStatus.MATCHED
        "sparked" -> InteractionStatus.SPARKED
        "passed" -> InteractionStatus.PASSED
        "liked" -> InteractionStatus.LIKED
        else -> {
            if (likedBy)
                InteractionStatus.LIKES_YOU
            else InteractionStatus.DEFAULT
        }
    }
}

/**
 * Keeps list order and duplicate ids.
 */
fun List<Profile>.getIds(): List<Int> {
    val ids = mutableListOf<Int>()
    for (element in this) {
        ids += element.id
    }
    return ids.toList()
}


fun List<Profile>.getChatIds(): List<String> {
    val ids = mutableListOf<String>()
    // Collects every member's non-null `chatId`, in profile order and then member order.
    forEach { profile ->
        profile.members.forEach {
            it.chatId?.let { chatId -> ids.add(chatId) }
        }
    }
    return ids
}

fun List<Profile>.mapProfileDisplayName(): Map<Int, String> {
    val mapIDToDisplayName = mutableMapOf<Int, String>()
    for (element in this) {
        val id = element.id
        val name = element.getCombinedDisplayName()
        // Null names are skipped, but "" from a failed name lookup is stored; a repeated id keeps
        // the last name.
        if (name != null) mapIDToDisplayName[id] = name
    }
    return mapIDToDisplayName
}


/**
 * Null when the profile has no photos.
 */
fun Profile.getGridPhoto() = this.photos.firstOrNull()?.grid_url

fun Profile.getAvatarPhoto() = this.photos.firstOrNull()?.avatar_url

fun List<Profile>.filterByTag(tag: String): List<Profile> {
    val locale = Locale.getDefault()
    // A profile is kept if any tag in any of its preference lists equals `tag`, ignoring case
    // under the default locale. For example, "Hiking" matches a stored "hiking".
    return this.filter { profile ->
        var flag = false
        profile.preferenceLists.forEach { list ->
            list.tags.map { item ->
                item.toLowerCase(locale)
            }.forEach {
                if (it == tag.toLowerCase(locale))
                    flag = true
            }
        }
        flag
    }
}

fun List<Profile>.filterByUsername(username: String): List<Profile> {
    val locale = Locale.getDefault()
    return this.filter { profile ->
        val displayName = profile.getCombinedDisplayName()
            ?.toLowerCase(locale)
        // Substring match ignoring case, so "am" matches "Sam & Alex". An empty username keeps
        // every profile whose name is not null.
        displayName?.contains(username.toLowerCase(locale)) == true
    }
}


fun Profile.getProfileMode(): ProfileMode {
    // Only exactly two members gives PARTNER; 0, 1 or 3 or more give SOLO.
    when (this.members.size) {
        1 -> return ProfileMode.SOLO
        2 -> return ProfileMode.PARTNER
    }
    return ProfileMode.SOLO
}

/**
 * The second check alone already implies at least one tag.
 */
fun List<Hashtag>.validateTagList() = this.sumBy { it.tags.size } > 0 && this.validateHashtagListItems()

fun List<Hashtag>.getPreferenceList() = this.filter { it.hash_tag_type == "preference" }

fun List<Hashtag>.getBoundaryList() = this.filter { it.hash_tag_type == "boundary" }

fun List<Hashtag>.validateHashtagListItems(): Boolean {
    for (i in this) {
        // True if any visible hashtag has at least one tag; hidden hashtags are ignored.
        if (i.visible) {
            if (i.tags.size > 0) {
                return true
            }
        }
    }
    return false
}


fun List<Hashtag>.getHashTagListString(): List<String> {
    // Flattens all tags in lowercase, keeping duplicates.
    val result = mutableListOf<String>()
    this.forEach {
        it.tags.forEach { t ->
            result.add(t.toLowerCase())
        }
    }
    return result
}

fun List<Hashtag>.getPreferenceListString() = this.filter {
    it.hash_tag_type == "preference"
}.map { it.name }

// Pads the receiver list itself with default preference hashtags up to three entries.
fun List<Hashtag>.getPaddedLocalPreferenceHashTag(
    defaultList: List<String>,
    profile_id: Int
): List<Hashtag> {
    // The cast needs the receiver to be a mutable list at runtime. The range `size..2` decides how
    // much is added: from size 0 indexes 0, 1 and 2 are added, from size 1 indexes 1 and 2, and
    // from size 3 or more nothing. `defaultList` must hold each index added, and only index 0 gets
    // `true` as its last argument.
    val result = this as MutableList<Hashtag>
    for (i in this.size..2) {
        result += Hashtag(
            0,
            0,
            profile_id,
            defaultList[i],
            "preference",
            mutableListOf(),
            i == 0
        )
    }
    return result
}

// Pads the receiver list itself with default boundary hashtags up to two entries.
fun List<Hashtag>.getPaddedLocalBoundaryHashTag(
    defaultList: List<String>,
    profile_id: Int
): List<Hashtag> {
    // Same as the preference padding but up to two entries of type "boundary". From empty it adds
    // indexes 0 and 1.
    val result = this as MutableList<Hashtag>
    for (i in this.size..1) {
        result += Hashtag(
            0,
            0,
            profile_id,
            defaultList[i],
            "boundary",
            mutableListOf(),
            i == 0
        )
    }
    return result
}

fun Hashtag.getHashtagRequest(instanceName: String): HashMap<String, Any> {
    // The tags go under the caller-chosen key `instanceName`, beside fixed "name" and "visible"
    // keys.
    return hashMapOf(
        "name" to name,
        instanceName to tags,
        "visible" to visible
    )
}


fun List<Photo>.photoItems(): List<PhotoGridItem> {
    val items = mutableListOf<PhotoGridItem>()
    forEach { photo ->
        val imageUrl = if (indexOf(photo) == 0) photo.card_url else photo.grid_url
        items.add(
            PhotoGridItem(
                photo.id.toString(),
                imagePath = imageUrl
            )
        )
    }
    // Pads the grid to 8 items with empty ones. With 3 photos, 5 padding items are added.
    while (items.size <= 7) {
        items.add(
            PhotoGridItem(
                "id",
                imagePath = ""
            )
        )
    }
    // More than eight photos are returned without trimming.
    return items
}

fun Profile.getCombinedDisplayName(): String? {
    // Solo returns the first member's name, which may be null. Two members join as "Sam & Alex",
    // or give just the first name when the second is null. No members throws on `members[0]`, and
    // the catch turns that into "".
    return try {
        val members = this.members
        val memberOneDisplayName = members[0].display_name
        if (this.getProfileMode() == ProfileMode.SOLO) {
            return memberOneDisplayName
        } else {
            val memberTwoDisplayName = members[1].display_name
            if (memberTwoDisplayName != null) {
                "$memberOneDisplayName & $memberTwoDisplayName"
            } else {
                memberOneDisplayName
            }
        }
    } catch (e: Exception) {
        ""
    }
}

fun Profile.getCombinedAgeGenderOrientation(): String {
    // Two members are joined with a newline unless the second text is blank.
    return if (this.members.isEmpty()) {
        ""
    } else {
        val member1AgeGenderOrientation = this.members[0].getAgeGenderOrientation()
        if (this.getProfileMode() == ProfileMode.SOLO) {
            member1AgeGenderOrientation
        } else {
            val member2AgeGenderOrientation = this.members[1].getAgeGenderOrientation()
            if (member2AgeGenderOrientation.trim().isNotEmpty()) {
                "$member1AgeGenderOrientation\n$member2AgeGenderOrientation"
            } else {
                member1AgeGenderOrientation
            }
        }
    }
}
