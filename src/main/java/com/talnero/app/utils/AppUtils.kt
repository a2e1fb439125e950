package com.talnero.app.utils

import android.content.res.Resources
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Screen measures and display formats the views share.
 */
object AppUtils {
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** e.g. "Feb 16, 2021 2:38 PM" in the device's time zone. */
    fun formatDateTime(dateTime: DateTime): String = DateTimeFormat.forPattern("MMM d, yyyy h:mm a").print(dateTime)
}
