/*
 * A chip view that sets its own size, margins, outline and colours. On construction it gets
 * wrap-content layout params with a height of AppUtils.dpToPx(30) and right and bottom margins. It
 * also gets a primary stroke and a white background. applyStyle then lowers the height to
 * dpToPx(24) and sets the stroke width and corner radius. onMeasure runs applyStyle again after
 * each measure, and setChipColors can replace the colours at any time.
 */
package com.talnero.app.ui.custom

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.talnero.R
import com.talnero.app.utils.AppUtils
import com.robertlevonyan.views.chip.Chip

class TagChip(context: Context) : Chip(context, null, 0) {
    init {
        initLayout()
    }


    private fun initLayout() {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(30))
        layoutParams.setMargins(0, 0, AppUtils.dpToPx(5), AppUtils.dpToPx(4))
        setLayoutParams(layoutParams)
        // The colours are set once here, so those setChipColors gives stay after a measure.
        setStrokeColor(resources.getColor(R.color.colorPrimary))
        changeBackgroundColor(resources.getColor(R.color.colorWhite))
        applyStyle()
    }

    private fun applyStyle() {
        // These are the params set in initLayout, so the margins stay; only the width and height
        // are overwritten.
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = AppUtils.dpToPx(24)
        layoutParams = params
        setStrokeSize(2)
        setCornerRadius(AppUtils.dpToPx(4))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        applyStyle()
        requestLayout()
    }

    fun setChipColors(backgroundColor: Int, strokeColor: Int, textColor: Int = Color.parseColor("#585980")) {
        changeBackgroundColor(backgroundColor)
        setStrokeColor(strokeColor)
        setTextColor(textColor)
        requestLayout()
    }

}
