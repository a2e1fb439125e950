/*
 * Extension helpers turn Member data and related lists into a profile label, a chat sender, FMX
 * filter items and flags for alternate locations and completeness. Each function reads only its
 * receiver and returns a new value, with no shared state, so call order does not matter.
 */
package com.talnero.app.data.database.entities

import com.talnero.app.api.models.solo
import com.talnero.app.data.models.FMX

fun Member.getAgeGenderOrientation(): String {
    var result = ""
    // A missing visibility object counts as visible.
    val showAge = date_of_birth?.visible ?: true
    val showOrientation = orientation?.visible ?: true
    val showGender = gender?.visible ?: true
    if (showAge && age != 0)
        result += "$age *"
    if (showOrientation)
        result += " ${orientation?.value ?: ""}"
    // A null gender makes this test false, so the gender is skipped; for age 30, orientation
    // "Gay", gender "Man" the result is "30 * Gay Man".
    if (showGender && gender?.value?.contains("Gender Identity *") == false) {
        result += " ${gender?.value ?: ""}"
    }
    return result
}

fun Member.getSender(): Sender {
    return Sender(
        id = chatId ?: "",
        name = "")
}

fun Member.validFMX(): Boolean {
    // A null fmx gives false; otherwise true if any element is true.
    val isValid = (fmx?.any() {
        it
    } ?: false)

    return isValid
}

fun Member.getSeenAndBeSeenBy() : List<FMX> {
    val fmxItems = mutableListOf<FMX>()

    listOf(
        "F", "M", "X",
        "FM", "FX", "MX",
        "FF", "MM", "XX",
    ).forEach {
        fmxItems.add(
            FMX(
                name = it,
                selected = see_and_seen_by_filter?.contains(it) ?: false,
                type = if (solo.contains(it)) {
                    "solo"
                } else {
                    "partnered"
                }
            )
        )
    }

    return fmxItems
}

//true if at least one location passed contains 'Active = true'
fun List<TravelLocation>.useAlternateLocation(): Boolean {
    var hasActiveLocation = false
    this.forEach { item ->
        if (item.active) {
            hasActiveLocation = true
        }
    }
    return hasActiveLocation
}

//if at least one location passed contains 'Active = true'
//return that location otherwise return null
fun List<TravelLocation>.getActiveAlternateLocation(): TravelLocation? {
    // If several items are active, the last one wins, because later matches overwrite earlier
    // ones.
    var activeLocation: TravelLocation? = null
    if (this.isEmpty()) return null
    this.forEach { item ->
        if (item.active) {
            activeLocation = item
        }
    }
    return activeLocation
}

//check all memebers in memberList contain 'complete=true'
fun List<Member>.allMemberComplete(): Boolean {
    // An empty list gives true, and a null complete counts as incomplete.
    return this.all { member ->
        member.complete == true
    }
}

fun List<Boolean>?.getBooleanFMX() : List<Boolean> {
    return if (this.isNullOrEmpty()) {
        return listOf(false, false, false)
    } else {
        var mutable = this.toMutableList()

        // Pads short lists with false, so [true] becomes [true, false, false]; longer lists come
        // back unchanged.
        if (mutable.size < 3) {
            while (mutable.size < 3) {
                mutable.add(false)
            }
        }

        return mutable
    }
}
