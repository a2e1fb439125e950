package com.talnero.app.ui.dashboard.grid

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The profile grid's layout manager. The grid redraws through notifyDataSetChanged on a list that
 * is refilled in place, so predictive item animations are off.
 */
class OpenGridLayoutManagerWrapper(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean = false

    /**
     * Every profile takes one column; span positions are cached as the grid only grows by pages.
     */
    fun setupSpanSize() {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }.apply { isSpanIndexCacheEnabled = true }
    }
}
