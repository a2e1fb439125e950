/*
 * Turns a notification's groupName into a list of profile id strings.
 */
package com.talnero.app.fcm.notification

/**
 * For example, "12__34" gives ["12", "34"], and a null groupName gives an empty list.
 */
fun ExtraData.getProfileIds() =
    groupName?.split("_")?.filter { it.isNotEmpty() } ?: listOf()
