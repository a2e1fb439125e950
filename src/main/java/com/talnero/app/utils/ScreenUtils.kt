/*
 * Returns the screen height in pixels; a null activity yields empty metrics, so the result is 0.
 */
package com.talnero.app.utils

import android.app.Activity
import android.util.DisplayMetrics

object ScreenUtils {
    fun getScreenHeight(activity: Activity?): Int {
        val metrics = activity?.resources?.displayMetrics ?: DisplayMetrics()
        return metrics.heightPixels
    }
}
