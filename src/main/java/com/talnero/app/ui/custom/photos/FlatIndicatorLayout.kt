package com.talnero.app.ui.custom.photos

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

/**
 * A row of flat bars, one per page of the bound pager; the current page's bar is opaque, the
 * others show the background colour.
 */
class FlatIndicatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null
    private var barColor = Color.WHITE
    private var inactiveColor = Color.argb(80, 255, 255, 255)

    /** Rebuilds the bars when the pager's adapter reports a change. */
    val dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() = createBars()
    }

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        orientation = HORIZONTAL
    }

    /**
     * alpha (0-255) is the opacity of the bars of the other pages; color is the bars' colour
     * resource.
     */
    fun initBackgroundColor(alpha: Int, @ColorRes color: Int) {
        barColor = ContextCompat.getColor(context, color)
        inactiveColor = Color.argb(alpha, Color.red(barColor), Color.green(barColor), Color.blue(barColor))
        createBars()
    }

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager.addOnPageChangeListener(pageListener)
        createBars()
    }

    private fun createBars() {
        removeAllViews()
        val count = viewPager?.adapter?.count ?: 0
        val margin = (2 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            addView(View(context), LayoutParams(0, (3 * resources.displayMetrics.density).toInt(), 1f).apply {
                setMargins(margin, 0, margin, 0)
            })
        }
        select(viewPager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundColor(if (i == position) barColor else inactiveColor)
        }
    }
}
