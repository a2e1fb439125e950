package com.talnero.app.utils

import android.view.View

/** A click listener that ignores repeated taps within a second (SafeClickListener). */
fun View.onThrottledClick(action: () -> Unit) {
    setOnClickListener(SafeClickListener { action() })
}
