package com.talnero.app.utils

import com.talnero.app.data.models.APP_VERSION_CODE
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

object Util {

    fun toUtcDateTime(dateTime: DateTime): DateTime = dateTime.withZone(DateTimeZone.UTC)

    /**
     * "just now" under a minute, then minutes, hours and days ago; a time in the future counts as
     * now.
     */
    fun getTimeAgo(dateTime: DateTime): String {
        val elapsed = Duration(dateTime, DateTime.now(DateTimeZone.UTC))
        return when {
            elapsed.standardMinutes < 1 -> "just now"
            elapsed.standardHours < 1 -> "${elapsed.standardMinutes}m ago"
            elapsed.standardDays < 1 -> "${elapsed.standardHours}h ago"
            else -> "${elapsed.standardDays}d ago"
        }
    }

    fun getAppVersion(): String = "V$APP_VERSION_CODE"
}
