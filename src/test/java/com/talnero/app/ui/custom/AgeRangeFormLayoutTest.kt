/*
 * Checks AgeRangeFormLayout against out-of-range, reversed and empty input, and against thumb
 * drags on its RangeBar. Every value reaches the form through setData, and the listener copies
 * each reported list into reported. getAgeRange reads the stored range back. The drag test lays
 * the form out first, then sends down, move and up events at pixel positions computed from the
 * bar's width.
 */
package com.talnero.app.ui.custom

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.talnero.R
import com.talnero.app.ui.custom.forms.AgeRangeFormLayout
import com.talnero.app.ui.custom.rangeslider.RangeBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The age range stays within 18–99 and in order, as shown and as reported. */
@RunWith(RobolectricTestRunner::class)
class AgeRangeFormLayoutTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val reported = mutableListOf<List<Int>>()
    private val form = AgeRangeFormLayout(activity)
    private val listener = object : AgeRangeFormLayout.AgeRangeChangeListener {
        override fun onAgeRangeChanged(list: MutableList<Int>) {
            reported.add(list.toList())
        }
    }

    /**
     * Measures and lays the form out at exactly 1000 by 300 px; without this the bar's width is
     * zero and every position derived from it is meaningless.
     */
    private fun layOut() {
        form.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        form.layout(0, 0, 1000, 300)
    }

    @Test
    fun storedRangeIsCorrectedToLimitsAndOrder() {
        form.setData(listOf(10, 120), listener)
        assertEquals(listOf(18, 99), form.getAgeRange())
        form.setData(listOf(40, 25), listener)
        assertEquals(listOf(25, 40), form.getAgeRange())
        form.setData(emptyList(), listener)
        assertEquals(listOf(18, 99), form.getAgeRange())
    }

    @Test
    fun draggingAThumbPastTheOtherStopsAtIt() {
        layOut()
        form.setData(listOf(25, 40), listener)
        val bar = form.findViewById<RangeBar>(R.id.openRangeBar)
        val y = bar.height * 0.65f
        fun touch(action: Int, x: Float) {
            val now = SystemClock.uptimeMillis()
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        // Grab the left thumb (25) and drag it far to the right, past the right thumb (40).
        val step = (bar.width - 2 * 24 * bar.resources.displayMetrics.density) / (99 - 18)
        val left25 = 24 * bar.resources.displayMetrics.density + (25 - 18) * step
        touch(MotionEvent.ACTION_DOWN, left25)
        touch(MotionEvent.ACTION_MOVE, bar.width.toFloat())
        touch(MotionEvent.ACTION_UP, bar.width.toFloat())
        // Exactly one report for the whole gesture, with the left thumb stopped at the right
        // thumb's 40 rather than crossing it.
        assertEquals(listOf(listOf(40, 40)), reported)
        assertEquals(listOf(40, 40), form.getAgeRange())

        // Both thumbs stacked at 99: a touch there takes the left thumb, so the two part again.
        form.setData(listOf(99, 99), listener)
        val end = bar.width - 24 * bar.resources.displayMetrics.density
        touch(MotionEvent.ACTION_DOWN, end)
        touch(MotionEvent.ACTION_MOVE, bar.width / 2f)
        touch(MotionEvent.ACTION_UP, bar.width / 2f)
        assertEquals(99, form.getAgeRange()[1])
        // Half the bar width maps to about 58.5 under the same formula, so the 50..70 window
        // allows for rounding.
        assertTrue(form.getAgeRange()[0] in 50..70)
    }
}
