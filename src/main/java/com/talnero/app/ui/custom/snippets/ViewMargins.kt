package com.talnero.app.ui.custom.snippets

import android.view.View
import android.view.ViewGroup

/**
 * Sets the margins of the view's current layout params, which must support margins; a side not
 * given becomes 0.
 */
fun View.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
    layoutParams = layoutParams
}
