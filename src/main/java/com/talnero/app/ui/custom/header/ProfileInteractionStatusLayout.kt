/*
 * Inflates profile_interaction_status_layout into this LinearLayout and resolves five status
 * colors from resources when the view is constructed.
 */
package com.talnero.app.ui.custom.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.talnero.R

class ProfileInteractionStatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_interaction_status_layout, this, true)
    }

    /**
     * These properties are initialised in declaration order after the init block, so inflation
     * happens first. Each color is resolved once per instance, so resource changes need a new
     * view.
     */
    private val colorLike = ContextCompat.getColor(context, R.color.colorLike)
    private val colorPassed = ContextCompat.getColor(context, R.color.colorPassed)
    private val colorMatched = ContextCompat.getColor(context, R.color.colorMatched)
    private val colorNone = ContextCompat.getColor(context, R.color.colorWhite)
    private val colorLikesYou = ContextCompat.getColor(context, R.color.likesYouColor)
}
