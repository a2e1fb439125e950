package com.talnero.app.ui.custom.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.talnero.R
import com.talnero.app.ui.custom.rangeslider.RangeBar

/**
 * The age range a profile wants to see, MIN_AGE to MAX_AGE. A stored range outside those limits
 * or in the wrong order is shown corrected; the listener gets the new [low, high] whenever the
 * user moves a thumb.
 */
class AgeRangeFormLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val currentAgeRange = TextView(context).apply { id = R.id.currentAgeRange }
    private val rangeBar = RangeBar(context).apply {
        id = R.id.openRangeBar
        setBounds(MIN_AGE, MAX_AGE)
    }
    private var listener: AgeRangeChangeListener? = null

    init {
        orientation = VERTICAL
        addView(currentAgeRange)
        addView(rangeBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        rangeBar.onRangeChanged = { low, high ->
            showRange()
            listener?.onAgeRangeChanged(mutableListOf(low, high))
        }
        showRange()
    }

    /** ageRange is [low, high]; a missing value takes its limit. */
    fun setData(ageRange: List<Int>, listener: AgeRangeChangeListener) {
        this.listener = listener
        val low = ageRange.getOrNull(0) ?: MIN_AGE
        val high = ageRange.getOrNull(1) ?: MAX_AGE
        rangeBar.setRange(minOf(low, high), maxOf(low, high))
        showRange()
    }

    /** The range as shown, [low, high]. */
    fun getAgeRange(): List<Int> = listOf(rangeBar.leftValue, rangeBar.rightValue)

    private fun showRange() {
        currentAgeRange.text = context.getString(R.string.uicustom_age_range, rangeBar.leftValue, rangeBar.rightValue)
    }

    interface AgeRangeChangeListener {
        fun onAgeRangeChanged(list: MutableList<Int>)
    }

    companion object {
        const val MIN_AGE = 18
        const val MAX_AGE = 99
    }
}
