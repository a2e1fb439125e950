/*
 * Draws a light-grey line under each row of a RecyclerView. getItemOffsets reserves that line's
 * height below each item, and onDraw paints into that space, from the list's left padding to its
 * right padding. Only the children currently laid out are painted.
 */
package com.talnero.app.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A thin grey line under every row of a vertical list. */
class HorizontalDividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * The density is truncated and kept at one pixel or more: density 2.75 gives 2 px, and 0.75 or
     * a null context gives 1 px.
     */
    private val height = maxOf(1, (context?.resources?.displayMetrics?.density ?: 1f).toInt())
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (child.bottom + height).toFloat(), paint)
        }
    }
}
