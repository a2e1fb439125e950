/*
 * Adds one spacing value around RecyclerView items so that a gap between neighbours is not
 * doubled. Every item gets left and top spacing. The side it shares with the next item is spaced
 * only at the end: the last item, the last column, or the last row. The layout kind is either
 * given or resolved from the layout manager.
 */
package com.talnero.app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration @JvmOverloads constructor(
    spacing: Int,
    private var displayMode: Int = GRID
) : RecyclerView.ItemDecoration() {

    private val spacing: Int

    init {
        this.spacing = spacing
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val holder = parent.getChildViewHolder(view)
        val layoutPosition = holder.adapterPosition
        val itemCount = state.itemCount

        applySpacing(outRect, parent.layoutManager, layoutPosition, itemCount)
    }

    private fun applySpacing(
        outRect: Rect,
        layoutManager: RecyclerView.LayoutManager?,
        layoutPosition: Int,
        itemCount: Int
    ) {

        // A mode of -1 is resolved on first use and then stored, so every later item reuses it.
        // This path needs a layout manager to be attached.
        if (displayMode == -1) {
            displayMode = resolveDisplayMode(layoutManager)
        }

        when (displayMode) {

            HORIZONTAL -> {
                outRect.left = spacing
                outRect.right =
                    if (layoutPosition == itemCount - 1) spacing else 0
                outRect.bottom = spacing
                outRect.top = spacing
            }

            VERTICAL -> {
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing
                outRect.bottom = if (layoutPosition == itemCount - 1) spacing else 0
            }

            // Outside a GridLayoutManager the grid mode sets no offsets at all.
            GRID -> if (layoutManager is GridLayoutManager) {
                val spanCount = layoutManager.spanCount
                // a partly filled last row still counts as a row
                val rows = (itemCount + spanCount - 1) / spanCount

                outRect.left = spacing
                // Column and row come from the position alone, as if each item took one span. With
                // 3 spans and 7 items, rows = 3. Position 5 is in the last column, so it gets
                // right spacing. Position 6 is in row 2, the last row, so it gets bottom spacing.
                outRect.right = if (layoutPosition % spanCount != spanCount - 1) 0 else spacing
                outRect.top = spacing
                outRect.bottom = if (layoutPosition / spanCount == rows - 1) {
                    spacing
                } else {
                    0
                }
            }
        }
    }

    private fun resolveDisplayMode(layoutManager: RecyclerView.LayoutManager?): Int {
        if (layoutManager is GridLayoutManager) return GRID
        // Managers that are not grids are told apart by scroll direction. A null manager fails at
        // the !! here.
        return if (layoutManager!!.canScrollHorizontally()) HORIZONTAL else VERTICAL
    }

    companion object {

        private const val HORIZONTAL = 0

        private const val VERTICAL = 1

        private const val GRID = 2
    }

}
