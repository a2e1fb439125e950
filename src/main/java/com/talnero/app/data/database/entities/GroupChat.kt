/*
 * Extension functions on lists of group chats and on single chats filter chats, collect the other
 * participants' profile ids, name and classify chats, and format their times. Participant ids come
 * from customFields.profiles when it is present and otherwise from the underscore-separated fname,
 * and the naming and id-collecting helpers build on that lookup. Both time formatters return
 * relative text for moments up to one day old, a "MMM d, YYYY" date for older ones, and an empty
 * string for future moments.
 */
package com.talnero.app.data.database.entities

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.talnero.app.api.ServerConfig
import com.talnero.app.utils.Logger
import com.talnero.app.utils.ResourceUtil
import com.talnero.app.utils.Util
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

/**
 * Keeps a chat only if at least one member id appears in chatIds, so an empty chatIds yields an
 * empty list.
 */
fun List<GroupChat>.filterWith(chatIds: List<String>): List<GroupChat> = filter { chat ->
  val ids = chat.members.map { it.id }
  return@filter chatIds.intersect(ids).isNotEmpty()
}

fun List<GroupChat>.getAllOtherChatProfileIds(): List<Int> {
  var list: List<Int> = listOf()
  forEach {
    list = list.plus(it.getOtherProfilesInThisChat())
  }
  // Duplicates across chats collapse, e.g. [3, 5] and [5, 7] give [3, 5, 7].
  return list.distinct()
}

fun List<GroupChat>.clean(): List<GroupChat> = filter { it.id != "GENERAL" && it.name != "general" }

fun GroupChat.getCachedGroupName(mResourceUtil: ResourceUtil): String {
  return when {
    // Announcement is tested first because announcementName contains "support", so an announcement
    // chat also passes isSupport.
    isAnnouncement() -> "Announcement"
    isSupport() -> "Support"
    else -> {
      val otherProfileIds = getOtherProfilesInThisChat()
      val profiles = mResourceUtil.getProfilesByIds(otherProfileIds)
      // Null profiles pass the filter and join as empty text, e.g. Ann, #open and Bo give "Ann &
      // Bo".
      return profiles.filter { it?.displayName != "#open" }
        .joinToString(" & ") { it?.displayName ?: "" }
    }
  }
}

fun GroupChat.isSupport(): Boolean {
  return fname.contains("support") || (name?.contains("support") ?: false)
}

fun GroupChat.isAnnouncement(): Boolean {
  return fname.contains(announcementName) || (name?.contains(announcementName) ?: false)
}

fun GroupChat.isDeletedChat(): Boolean {
  return id.startsWith("Deleted_")
}

fun GroupChat.getTime(): String {
  val time = try {
    // updatedAt is first read as a JSON object with a date field, and plain timestamp text falls
    // through to the catch.
    val timestamp = Gson().fromJson(updatedAt.toString(), UpdatedAt::class.java).date
    timestamp
  } catch (e: JsonSyntaxException) {
    // Not a JSON object: parse the raw ISO timestamp instead
    // The trailing Z marks UTC, so the text is read in UTC.
    val jsStringFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
      .apply { timeZone = TimeZone.getTimeZone("UTC") }
    val dateObject = jsStringFormatter.parse(updatedAt.toString()).time
    dateObject
  }

  val updatedAt = DateTime(time)

  // A moment in the future falls through to the empty result.
  if (updatedAt.isBeforeNow) {
    val now = Util.toUtcDateTime(DateTime.now(DateTimeZone.UTC))
    val daysDiff = Days.daysBetween(updatedAt, now).days
    return when {
      // A daysBetween of 0 or 1 gives relative text, e.g. a message 30 hours old counts as 1 day.
      daysDiff <= 1 -> Util.getTimeAgo(updatedAt)
      else -> DateTimeFormat.forPattern("MMM d, YYYY").print(updatedAt)
    }
  }

  return ""
}

fun GroupChat.getTimeAgo(): String {
  try {
    val jodaPatternString = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    val jodaTimeFormatter = DateTimeFormat.forPattern(jodaPatternString).withZone(DateTimeZone.UTC)
    val parsedDate = jodaTimeFormatter.parseDateTime(lastMessage?.timestamp)
    val utcDateTime = parsedDate

    if (utcDateTime.isBeforeNow) {
      val now = Util.toUtcDateTime(DateTime.now(DateTimeZone.UTC))
      val daysDiff = Days.daysBetween(utcDateTime, now).days
      return when {
        daysDiff <= 1 -> Util.getTimeAgo(utcDateTime)
        else -> DateTimeFormat.forPattern("MMM d, YYYY").print(utcDateTime)
      }
    }
  } catch (e: Exception) {
    Logger.debug("getTimeAgo", "$e")
  }
  return ""
}

fun GroupChat.getProfileIds(): List<String> {
  // Doubled or edge underscores leave empty pieces, which are dropped, e.g. "_12__34" gives ["12",
  // "34"].
  return fname.split("_").filter { it.isNotEmpty() }
}

fun GroupChat.getOtherProfileId(): Pair<Int, Int>? {
  // This is null when profiles is missing or holds only the chat's own profile_id.
  val otherProfileId = customFields?.profiles?.firstOrNull { it != profile_id }
  return if (otherProfileId != null) {
    Pair(profile_id, otherProfileId)
  } else null
}

fun GroupChat.getMemberCount(): String {
  return (members.size - 1).toString()
}

fun GroupChat.getOtherProfilesInThisChat(): List<Int> {
  return try {
    val otherProfile = customFields?.profiles?.filter { it != profile_id }
    // A present but empty profiles list is returned as is, and fname is parsed only when profiles
    // is null; a non-numeric piece throws and gives an empty list.
    otherProfile ?: getProfileIds().filter { it.toInt() != profile_id }.map { it.toInt() }
  } catch (e: Exception) {
    listOf()
  }
}

fun GroupChat.hasMoreThan2profiles(): Boolean {
  return (customFields?.profiles?.size ?: 0) > 2
}

fun LastMessage.isImage(): Boolean = attachments.isNullOrEmpty().not()

fun String.isSupport(): Boolean {
  // These rules differ from GroupChat.isSupport, which checks only for "support".
  return startsWith("#open") || startsWith("openadmin") || contains("support")
}

fun String.getProfileAvatar(chatId: String?, chatToken: String?): String {
  return if (this == "openadmin") "https://images.example/admin-avatar.jpg"
  else "${ServerConfig.chatMediaUrl}/avatar/$this?rc_uid=$chatId&rc_token=$chatToken"
}

const val announcementName = "_support_announcements_"
