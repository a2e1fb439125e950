/*
 * Defers each filtering request by DELAY_MS on the main thread, so only the last text typed within
 * that window is filtered.
 */
package com.talnero.app.ui.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * An auto-complete field that asks for suggestions only once typing pauses, showing the loading
 * indicator until they are filtered.
 */
class DelayAutoCompleteTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatAutoCompleteTextView(context, attrs) {

    private var loadingIndicator: ProgressBar? = null
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun setLoadingIndicator(progressBar: ProgressBar) {
        loadingIndicator = progressBar
    }

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        // Shown at once on each keystroke and hidden only in onFilterComplete, so it stays visible
        // through the wait.
        loadingIndicator?.visibility = View.VISIBLE
        pending?.let { handler.removeCallbacks(it) }
        // Cancelling the previous runnable restarts the wait: keys at 0 ms and 300 ms give one
        // filter, with the second text, at 1050 ms.
        pending = Runnable { super.performFiltering(text, keyCode) }.also { handler.postDelayed(it, DELAY_MS) }
    }

    override fun onFilterComplete(count: Int) {
        loadingIndicator?.visibility = View.GONE
        super.onFilterComplete(count)
    }

    private companion object {
        const val DELAY_MS = 750L
    }
}
