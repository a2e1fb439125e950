/*
 * Renders a profile's interaction bar: a colored container with left and right action icons, a
 * center text label and a center spark button, all inflated from one layout. The host calls
 * setOptions with a ProfileInteractionLayoutOption. It sizes the icons and pads the container,
 * then picks colors, text and images from the interaction status and profile flags. Finally it
 * writes these to the views and wires the three click listeners to that option's callbacks.
 * Because it changes existing child views, any state a branch does not set carries over from the
 * previous call, such as the enabled flag, label visibility and spark count text.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.ids.ViewIds
import com.talnero.R
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.InteractionStatus
import com.talnero.app.utils.isFullyEmpty
import com.talnero.app.utils.setDimension
import com.talnero.app.utils.show

class ProfileInteractionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {


    /**
     * Inflates with attachToRoot true so the layout's children become descendants of this view and
     * every findViewById below can reach them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.open_profile_interaction_layout, this, true)
        ContextCompat.getColor(context, R.color.colorWhite)
    }

    /**
     * Pads the colored container by paddingHorizontal on the left and right and by paddingVertical
     * on the top and bottom. Both values are in dp and are converted to pixels through
     * AppUtils.dpToPx.
     */
    private fun applyPadding(paddingHorizontal: Int, paddingVertical: Int) {
        val mainViewColor = findViewById<RelativeLayout>(ViewIds.mainViewColor)
        mainViewColor.setPadding(
            AppUtils.dpToPx(paddingHorizontal), AppUtils.dpToPx(paddingVertical),
            AppUtils.dpToPx(paddingHorizontal), AppUtils.dpToPx(paddingVertical)
        )
    }

    fun setOptions(options: ProfileInteractionLayoutOption) {
        // Defaults used when a branch leaves a value unset: an empty label, the pass icon on the
        // left, the liked icon on the right, and black text on the undiscovered background.
        var centerText: String? = ""
        var sparkCountStr: String = ""
        var leftBtnImage = R.drawable.profile_status_pass_button
        var rightBtnImage = R.drawable.profile_status_liked_button
        var textColor = ContextCompat.getColor(context, R.color.colorBlack)
        var btnColor = ContextCompat.getColor(context, R.color.undiscoveredColor)

        // Both icons get the base size first, so a later branch's likedIconSize on the right
        // button wins and an enlarged size from a previous call is reset.
        findViewById<AppCompatImageView>(ViewIds.leftActionBtn).run {
            setDimension(options.iconSize)
        }
        findViewById<AppCompatImageView>(ViewIds.rightActionBtn).run {
            setDimension(options.iconSize)
        }

        applyPadding(options.paddingHorizontal, options.paddingVertical)

        val centerBtnlayout = findViewById<RelativeLayout>(ViewIds.centerActionBtnLayout)
        // Each branch only fills the locals and changes the right button and center layout
        // directly. The locals are written to the views after the when.
        when (options.interactionStatus) {
            // LIKED and SPARKED look the same: undo on the left, a disabled right button drawn at
            // likedIconSize, and the center spark layout hidden.
            InteractionStatus.LIKED, InteractionStatus.SPARKED -> {
                btnColor = ContextCompat.getColor(context, R.color.colorLike)
                textColor = ContextCompat.getColor(context, R.color.colorGreen)
                centerText = context.getString(R.string.liked)

                leftBtnImage = R.drawable.profile_status_undo_button
                rightBtnImage = R.drawable.profile_status_liked_button
                sparkCountStr = ""
                findViewById<AppCompatImageView>(ViewIds.rightActionBtn).run {
                    isEnabled = false
                    setDimension(options.likedIconSize)
                }
                centerBtnlayout.visibility = GONE
            }
            InteractionStatus.PASSED -> {
                // With likedBy set, only the right image depends on unSeenLikedByPassed. The right
                // button is enabled and keeps the base icon size.
                if (options.profile.likedBy) {
                    findViewById<AppCompatImageView>(ViewIds.rightActionBtn).run {
                        isEnabled = true
                    }
                    if(options.profile.unSeenLikedByPassed) {
                        btnColor = ContextCompat.getColor(context, R.color.colorPassed)
                        centerText = context.getString(R.string.passed)
                        textColor = ContextCompat.getColor(context, R.color.colorRed)
                        leftBtnImage = R.drawable.profile_status_undo_button
                        rightBtnImage = R.drawable.profile_status_undo_liked_by_button
                        centerBtnlayout.visibility = GONE
                        sparkCountStr = ""
                    }
                    else {
                        btnColor = ContextCompat.getColor(context, R.color.colorPassed)
                        centerText = context.getString(R.string.passed)
                        textColor = ContextCompat.getColor(context, R.color.colorRed)
                        leftBtnImage = R.drawable.profile_status_undo_button
                        rightBtnImage = R.drawable.profile_status_liked_you_button
                        centerBtnlayout.visibility = GONE
                        sparkCountStr = ""
                    }
                }
                else {
                    // A plain pass without likedBy looks like LIKED except for the passed icon.
                    // The right button is disabled and enlarged.
                    btnColor = ContextCompat.getColor(context, R.color.colorPassed)
                    textColor = ContextCompat.getColor(context, R.color.colorRed)
                    centerText = context.getString(R.string.passed)
                    leftBtnImage = R.drawable.profile_status_undo_button
                    sparkCountStr = ""
                    rightBtnImage = R.drawable.profile_status_passed_button
                    centerBtnlayout.visibility = GONE
                    findViewById<AppCompatImageView>(ViewIds.rightActionBtn).run {
                        isEnabled = false
                        setDimension(options.likedIconSize)
                    }
                }

            }

            // LIKES_YOU keeps the default pass image on the left and re-enables the right button.
            InteractionStatus.LIKES_YOU -> {
                btnColor = ContextCompat.getColor(context, R.color.likesYouColor)
                centerText = context.getString(R.string.likes_you)
                textColor = ContextCompat.getColor(context, R.color.colorRed)

                sparkCountStr = ""
                rightBtnImage = R.drawable.profile_status_likes_you_button
                centerBtnlayout.visibility = GONE
                findViewById<AppCompatImageView>(ViewIds.rightActionBtn).run {
                    isEnabled = true
                }
            }

            InteractionStatus.MATCHED -> {
                // A match keeps the right button enabled so its callback can still fire, with undo
                // on the left.
                btnColor = ContextCompat.getColor(context, R.color.colorMatched)
                centerText = context.getString(R.string.matched)
                textColor = ContextCompat.getColor(context, R.color.colorMatchedText)

                leftBtnImage = R.drawable.profile_status_undo_button
                sparkCountStr = ""
                rightBtnImage = R.drawable.profile_status_match_button
                centerBtnlayout.visibility = GONE
                findViewById<AppCompatImageView>(ViewIds.rightActionBtn).run {
                    isEnabled = true
                }
            }
            InteractionStatus.DEFAULT -> {
                // This is the only state that shows the center spark layout. centerText stays
                // empty, so the label text is cleared but the label's visibility is left
                // unchanged.
                sparkCountStr = ""
                btnColor = ContextCompat.getColor(context, R.color.undiscoveredColor)
                textColor = ContextCompat.getColor(context, R.color.colorBlack)
                rightBtnImage = R.drawable.profile_status_like_button
                findViewById<AppCompatImageView>(ViewIds.rightActionBtn).run {
                    isEnabled = true
                }
                findViewById<RelativeLayout>(ViewIds.centerActionBtnLayout).run {
                    visibility = VISIBLE
                }
                // Overrides the empty string set above. For example, a sparkCount of 3 becomes "3"
                // and is written to sparkCountText below.
                sparkCountStr = options.sparkCount.toString()
            }
            else -> {
                // Any other status keeps the default colors, empty label and right image, and
                // switches the left icon to undo. The right button's enabled state stays as the
                // previous call left it.
                centerBtnlayout.visibility = GONE
                sparkCountStr = ""
                leftBtnImage = R.drawable.profile_status_undo_button
            }
        }

        findViewById<RelativeLayout>(ViewIds.mainViewColor).setBackgroundColor(btnColor)

        // The label is only ever made visible here, never hidden, so its starting visibility comes
        // from the layout or an earlier call.
        if (!isFullyEmpty(centerText)) {
            findViewById<TextView>(ViewIds.centerTextLabel).run {
                visibility = VISIBLE
            }
        }

        // The text is set even when empty, which clears text left over from a previous status.
        findViewById<TextView>(ViewIds.centerTextLabel).run {
            text = centerText
        }
        findViewById<TextView>(ViewIds.centerTextLabel).run {
            setTextColor(textColor)
        }

        findViewById<AppCompatImageView>(ViewIds.leftActionBtn).run {
            setImageResource(leftBtnImage)
        }
        findViewById<AppCompatImageView>(ViewIds.rightActionBtn).run {
            setImageResource(rightBtnImage)
        }
        // Only DEFAULT produces a non-empty count, so in every other state sparkCountText keeps
        // whatever text it had before.
        if (!isFullyEmpty(sparkCountStr)) {
            findViewById<TextView>(ViewIds.sparkCountText).run {
                text = sparkCountStr
            }
        }

        // New listeners replace the previous ones on every call. Each reads its callback from
        // options at click time, so a null callback makes the tap do nothing.
        findViewById<AppCompatImageView>(ViewIds.leftActionBtn).setOnClickListener(
            LeftActionListener(
                options
            )
        )
        findViewById<AppCompatImageView>(ViewIds.rightActionBtn).setOnClickListener(
            RightActionListener(
                options
            )
        )
        findViewById<RelativeLayout>(ViewIds.centerActionBtnLayout).setOnClickListener(
            CenterActionListener(
                options
            )
        )
    }
}
