package com.talnero.app.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Shows and hides the soft keyboard, and tells a listener when it opens or closes. */
object KeyboardVisibilityHelper {

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(isVisible: Boolean)
    }

    /**
     * The keyboard counts as open when it covers more than a quarter of the window. With an
     * [owner], the listener ends when the owner is destroyed.
     */
    fun register(activity: Activity, listener: KeyboardVisibilityListener, owner: LifecycleOwner? = null) {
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
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) root.viewTreeObserver.removeOnGlobalLayoutListener(onLayout)
        })
    }

    fun hideKeyboardFromView(view: View) = AppUtils.hideKeyboardForView(view)

    fun hideKeyboard(activity: Activity?) {
        activity?.let { AppUtils.hideKeyboardFromActivity(it) }
    }

    fun forceShowKeyboard(context: Context) = AppUtils.forceShowKeyboard(context)
}
