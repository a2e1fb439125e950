package com.talnero.app.utils

import android.view.View
import android.widget.EditText

/** The same as afterTextChanged (ExtensionsKt.kt). */
fun EditText.afterTextChanged2(listener: (String) -> Unit) = afterTextChanged(listener)

/** A click listener that ignores repeated taps within a second (SafeClickListener). */
fun View.onThrottledClick(action: () -> Unit) {
    setOnClickListener(SafeClickListener { action() })
}
