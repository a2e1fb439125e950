package com.talnero.app.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Shows and hides the soft keyboard, and tells a listener when it opens or closes. */
object KeyboardVisibilityHelper {

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(isVisible: Boolean)
    }

    /** The keyboard counts as open when it covers more than a quarter of the window. Returns the layout listener, to remove it. */
    fun register(activity: Activity, listener: KeyboardVisibilityListener): ViewTreeObserver.OnGlobalLayoutListener {
        val root = activity.window.decorView.rootView
        var wasVisible = false
        val onLayout = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val isVisible = root.height - visible.bottom > root.height / 4
            if (isVisible != wasVisible) {
                wasVisible = isVisible
                listener.onKeyboardVisibilityChanged(isVisible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(onLayout)
        return onLayout
    }

    fun hideKeyboardFromView(view: View) = AppUtils.hideKeyboardForView(view)

    fun hideKeyboard(activity: Activity?) {
        activity?.let { AppUtils.hideKeyboardFromActivity(it) }
    }

    fun forceShowKeyboard(context: Context) = AppUtils.forceShowKeyboard(context)
}
