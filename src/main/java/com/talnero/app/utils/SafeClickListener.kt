/*
 * Wraps a click callback so that clicks arriving within intervalMillis of the last accepted click
 * are dropped.
 */
package com.talnero.app.utils

import android.os.SystemClock
import android.view.View
import com.talnero.app.ui.UiConstants

class SafeClickListener(private val intervalMillis: Int = UiConstants.DELAY_MILLIS, private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, and the initial value of zero lets the first click
        // through.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < intervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
