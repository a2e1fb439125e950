/*
 * Draws a vertical column of coloured dots comparing the viewer's hashtags with another profile's.
 * Purple dots count shared preference tags. Red dots count the viewer's boundary tags that appear
 * among the other profile's preferences or boundaries. When the total exceeds six, both counts are
 * scaled down before drawing.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talnero.R
import com.talnero.app.data.database.entities.getHashTagListString
import com.talnero.app.utils.AppUtils
import kotlin.math.roundToInt

class CorrespondenceDotLayout : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyle, defStyleRes) {

        // The inflated content is removed by the first removeAllViews in setOptions, and only the
        // dots remain after that.
        LayoutInflater.from(context).inflate(R.layout.correspondence_dots_layout, this, true)
        orientation = VERTICAL
        gravity = Gravity.END
    }

    fun setOptions(options: CorrespondenceDotLayoutOptions) {
        // No dots for one's own profile. Dots from an earlier call are also removed here.
        if (options.currentProfile.id != options.profile.id) {
            val currentPreference = options.currentProfile.preferenceLists.getHashTagListString().toMutableList()
            val currentBoundaries = options.currentProfile.boundaryLists.getHashTagListString().toMutableList()
            val otherPreference = options.profile.preferenceLists.getHashTagListString().toMutableList()
            val otherBoundaries = options.profile.boundaryLists.getHashTagListString().toMutableList()


            // intersect works on sets, so a tag repeated within one list counts only once.
            var numberOfSimilarity = currentPreference.intersect(otherPreference).size
            // A viewer boundary that is both a preference and a boundary of the other profile adds
            // two red dots.
            var numberOfDifferences = currentBoundaries.intersect(otherPreference).size + currentBoundaries.intersect(otherBoundaries).size

            var numberOfDots = numberOfSimilarity + numberOfDifferences

            if (numberOfDots > 6){
                // scale both counts proportionally so that about six dots are shown
                val d = 6.0 / numberOfDots
                // For example, with 5 similar and 4 conflicting tags the total is 9 and d = 6/9.
                // The counts become 3.33 rounded to 3 and 2.67 rounded to 3, giving 6 dots.
                numberOfSimilarity  = (numberOfSimilarity * d ).roundToInt()
                numberOfDifferences = (numberOfDifferences * d).roundToInt()
            }

            removeAllViews()

            // When a count is zero, the range 1..0 is empty and no dots of that colour are added.
            for (s in 1..numberOfSimilarity) {
                val dot = LinearLayout(context)
                // Ids are derived from the colour and position, so they are the same on every
                // call.
                dot.id = "similar-$s".hashCode()
                dot.layoutParams = LayoutParams(AppUtils.dpToPx(10), AppUtils.dpToPx(10))
                dot.setMargins(bottom = AppUtils.dpToPx(4))
                dot.background = ContextCompat.getDrawable(context, R.drawable.ic_ellipse_purple_dot)
                addView(dot)
            }

            // Red dots are added after the purple ones, so in this vertical layout they always sit
            // below them.
            for (c in 1..numberOfDifferences) {
                val dot = View(context)
                dot.id = "conflict-$c".hashCode()
                dot.layoutParams = LayoutParams(AppUtils.dpToPx(10), AppUtils.dpToPx(10))
                dot.setMargins(bottom = AppUtils.dpToPx(4))
                dot.background = ContextCompat.getDrawable(context, R.drawable.ic_ellipse_red_dot)
                addView(dot)
            }

        } else {
            removeAllViews()
        }
    }

}
