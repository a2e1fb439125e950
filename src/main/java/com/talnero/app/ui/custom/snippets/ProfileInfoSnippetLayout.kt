/*
 * Fills the compact profile header with the name, membership badge, age/gender/orientation,
 * handle, distance, last-seen time and a match indicator, all in one caller-chosen text color.
 * setOptions reads everything from ProfileInfoSnippetOptions, and the account only decides the
 * distance unit. Clicks on the badge are throttled and turned by the nested BadgeClickEventPoster
 * into a MembershipBadgeClickedEvent on the default EventBus, so the reaction lives with whoever
 * subscribes to that bus.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.talnero.R
import com.talnero.app.data.database.entities.getCombinedAgeGenderOrientation
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.database.entities.isSupportMember
import com.talnero.app.ui.MembershipBadgeClickedEvent
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.show
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class ProfileInfoSnippetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.open_profile_info_snippet, this, true)
    }

    fun setOptions(options: ProfileInfoSnippetOptions) {

        findViewById<TextView>(R.id.displayName).text = options.profile.getCombinedDisplayName()
        findViewById<AppCompatImageView>(R.id.membershipBadge).show(options.profile.isSupportMember())
        // Each call subscribes again. throttleFirst passes the first click and drops any others
        // within UiConstants.DELAY_MILLIS after it, and stream errors go to NoOpErrorConsumer.
        RxView.clicks(findViewById<AppCompatImageView>(R.id.membershipBadge)).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BadgeClickEventPoster(), NoOpErrorConsumer)

        findViewById<TextView>(R.id.ageOrientationGender).text = options.profile.getCombinedAgeGenderOrientation()
        val username = options.profile.username
        if (username != null) {
            // The handle appears only when it is marked visible and has a value, prefixed with
            // "@". A null username leaves the view untouched.
            val showUserName = username.visible && username.value != null
            findViewById<TextView>(R.id.userName).visibility = if (showUserName) VISIBLE else GONE
            if (showUserName) {
                findViewById<TextView>(R.id.userName).text = "@" + username.value
            }
        }

        // distance is given in meters
        val distance = options.profile.distance
        // A missing account falls back to miles.
        val shouldUseKilometers: Boolean = options.account?.use_kilometers ?: false
        val displayUnit = when (shouldUseKilometers) {
            true -> "km"
            false -> "mi"
        }
        // Kilometres come from dividing metres by 1000. Miles are rounded to the nearest whole
        // number, e.g. 1500 m × 0.000621371192 ≈ 0.93, which rounds to 1 mi.
        val displayDistanceValue = when (shouldUseKilometers) {
            true -> distance / 1000
            false -> (distance * 0.000621371192).roundToInt()
        }

        // Values below 1 show as "<1", so 400 m in miles (≈0.25, rounded to 0) reads "<1 mi".
        findViewById<TextView>(R.id.distance).text = String.format(
            "%s $displayUnit",
            if (displayDistanceValue < 1) "<1" else displayDistanceValue.toString()
        )

        // options.textColor is a color resource id, resolved here to an actual color value for all
        // the text views below.
        val textColor = ContextCompat.getColor(context, options.textColor)

        findViewById<TextView>(R.id.displayName).setTextColor(textColor)
        findViewById<TextView>(R.id.ageOrientationGender).setTextColor(textColor)
        findViewById<TextView>(R.id.userName).setTextColor(textColor)
        findViewById<TextView>(R.id.distance).setTextColor(textColor)
        findViewById<TextView>(R.id.lastSeen).setTextColor(textColor)
        // Tints the distance text's start drawable to match. This expects the layout to give that
        // TextView a drawable at index 0.
        findViewById<TextView>(R.id.distance).compoundDrawablesRelative[0].setTint(textColor)

        val lastSeen = options.profile.lastSeen
        if (lastSeen != null) {
            // With no last-seen value the view keeps its previous text.
            findViewById<TextView>(R.id.lastSeen).text = AppUtils.formatDateTime(DateTime(lastSeen))
        }

        // The dot view gets both the viewed profile and the current user's profile so it can
        // compare them.
        findViewById<CorrespondenceDotLayout>(R.id.matchedDotLayout).setOptions(
            CorrespondenceDotLayoutOptions(
                options.profile, options.currentProfile
            )
        )
    }

    /**
     * Posts a new MembershipBadgeClickedEvent on the default bus for each passed click; the click
     * value is ignored.
     */
    class BadgeClickEventPoster<T> : Consumer<T> {
        override fun accept(t: T) {
            EventBus.getDefault().post(MembershipBadgeClickedEvent())
        }

    }
}
