/*
 * Extension helpers that turn relationship filter flags into filter names and error bodies into
 * newline-joined messages for display.
 */
package com.talnero.app.api.models

/**
 * Flags are checked in a fixed order, so names always come out in that order. With no flag set,
 * the list is empty.
 */
fun RelationshipFilter.getList(): List<String> {
    val list = mutableListOf<String>()
    if(none) {
        list.add("none")
    }
    if(matched) {
        list.add("matched")
    }
    if(liked) {
        list.add("liked")
    }
    if (liked) {
        list.add("sparked")
    }
    if (passed) {
        list.add("passed")
    }
    if(liked_by) {
        list.add("liked_by")
    }
    return list
}

val solo = listOf("F", "M", "X")
val partnered = listOf("FM", "FX", "MX", "FF", "MM", "XX")

/**
 * Display name, orientation and gender errors become fixed texts, while dob, fmx, username and
 * pronoun messages pass through as sent. For example, a bad display name plus one dob error gives
 * two lines.
 */
fun ErrorBody.getProfileEditError(): String {
    val showableMessage = mutableListOf<String>()

    if(validation.displayNameError.isNotEmpty()) {
        showableMessage.add("Display name contained invalid characters")
    }

    for (msg in validation.dobErrors) {
        showableMessage.add(msg)
    }

    if(validation.orientationError.isNotEmpty()) {
        showableMessage.add("Orientation selected contained invalid characters")
    }

    if(validation.genderError.isNotEmpty()) {
        showableMessage.add("Invalid gender selected")
    }

    for (msg in validation.fmxErrors) {
        showableMessage.add(msg)
    }

    for (msg in validation.usernameError) {
        showableMessage.add(msg)
    }

    for (msg in validation.pronounsError) {
        showableMessage.add(msg)
    }
    return showableMessage.joinToString("\n")
}

fun ErrorBody.getPhoneInviteError(): String {
    val showableMessage = mutableListOf<String>()
    for (msg in validation.phoneNumberError) {
        showableMessage.add(msg)
    }
    return showableMessage.joinToString("\n")
}

fun ErrorBody.getReportProfileError(): String {
    val showableMessage = mutableListOf<String>()
    for (msg in validation.reasonError) {
        showableMessage.add(msg)
    }
    return showableMessage.joinToString("\n")
}

/**
 * Returns true only when none of the five flags checked here is set.
 */
fun RelationshipFilter.isAllEmpty(): Boolean {
    if (none || matched || liked || passed || liked_by) {
        return false
    }
    return true
}
