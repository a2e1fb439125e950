package com.talnero.app.ui.custom.rangeslider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.talnero.R

/**
 * A two-thumb bar over the whole numbers min..max: the track, the highlight between the thumbs
 * and the two thumbs with their value labels. A thumb never passes the other; a released thumb
 * snaps to the nearest value and the new range is reported.
 */
class RangeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var min = 0
        private set
    var max = 100
        private set
    var leftValue = 0
        private set
    var rightValue = 100
        private set

    /** Called with the low and high value when a thumb is released. */
    var onRangeChanged: ((Int, Int) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val color = ContextCompat.getColor(context, R.color.colorPrimary)
    private var track: RangeSliderTrack? = null
    private var highlight: RangeSliderHighlight? = null
    private val leftThumb = RangeSlider(context)
    private val rightThumb = RangeSlider(context)
    private var dragged: RangeSlider? = null

    init {
        minimumHeight = (56 * density).toInt()
    }

    fun setBounds(min: Int, max: Int) {
        this.min = min
        this.max = max
        setRange(leftValue, rightValue)
        layoutParts()
    }

    /** Places the thumbs on the given values, kept within the bounds and in order. */
    fun setRange(low: Int, high: Int) {
        leftValue = low.coerceIn(min, max)
        rightValue = high.coerceIn(leftValue, max)
        placeThumbs()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutParts()
    }

    private fun layoutParts() {
        if (width == 0 || max <= min) return
        val pad = 24 * density
        val y = height * 0.65f
        track = RangeSliderTrack(context, pad, y, width - 2 * pad, max - min + 1, 0f, color, 4 * density, Color.LTGRAY, true)
        highlight = RangeSliderHighlight(context, y, 4 * density, color)
        listOf(leftThumb, rightThumb).forEach {
            it.configure(context, y, 12f, color, Color.DKGRAY, 10 * density, color, Color.WHITE, 2 * density, 10 * density, 14 * density, false)
        }
        placeThumbs()
    }

    private fun placeThumbs() {
        val t = track ?: return
        val step = (t.endX - t.startX) / (max - min)
        leftThumb.x = t.startX + (leftValue - min) * step
        rightThumb.x = t.startX + (rightValue - min) * step
        leftThumb.setXValue(leftValue.toString())
        rightThumb.setXValue(rightValue.toString())
    }

    override fun onDraw(canvas: Canvas) {
        val t = track ?: return
        t.drawTrack(canvas)
        highlight?.drawHighlight(canvas, leftThumb, rightThumb)
        leftThumb.draw(canvas)
        rightThumb.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val t = track ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; on a tie the right one, or the left one when both sit
                // at the maximum, so two stacked thumbs can part.
                dragged = if (Math.abs(event.x - leftThumb.x) < Math.abs(event.x - rightThumb.x) ||
                    leftValue == max) leftThumb else rightThumb
                dragged?.press()
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> dragged?.let { thumb ->
                thumb.x = if (thumb === leftThumb) event.x.coerceIn(t.startX, rightThumb.x) else event.x.coerceIn(leftThumb.x, t.endX)
                thumb.setXValue((min + t.indexOfThumb(thumb)).toString())
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged?.let { thumb ->
                thumb.release()
                dragged = null
                setRange(min + t.indexOfThumb(leftThumb), min + t.indexOfThumb(rightThumb))
                onRangeChanged?.invoke(leftValue, rightValue)
            }
        }
        return true
    }
}
