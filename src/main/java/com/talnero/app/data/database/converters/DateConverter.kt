/*
 * Room calls this pair to store a Date as text in a fixed pattern and parse it back, both ways
 * through Joda LocalDate, so only the calendar day is kept.
 */
package com.talnero.app.data.database.converters

import androidx.room.TypeConverter
import com.talnero.app.utils.isANumber
import com.talnero.app.utils.timestampToString
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromObject(value: String): Date? {
        // numeric values are timestamps and are turned into a date string first
        return if (value.isANumber())
            // LocalDate drops the parsed time, and toDate gives that day's start in the default
            // zone.
            LocalDate.parse(
                timestampToString(value.toLong()), DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ).toDate()
        else
            LocalDate.parse(
                value, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ).toDate()
    }

    @TypeConverter
    fun toObject(date: Date): String? {
        val dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // The Z is a literal, not a UTC conversion: a Date at 14:30 is stored as its day followed
        // by T00:00:00.000Z.
        return dtf.print(LocalDate.fromDateFields(date).toLocalDateTime(LocalTime.MIDNIGHT))
    }
}
