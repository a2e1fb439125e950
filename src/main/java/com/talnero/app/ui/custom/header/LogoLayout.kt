/*
 * Builds the header logo as a vertical LinearLayout inflated from logo_layout. Construction wires
 * the toggle's tap stream and applies the default solo mode, so the toggle stays unclickable until
 * applyProfileMode is called with completed = true. Each accepted tap flips the image's selected
 * state and then calls the callback from the options most recently passed to setOptions. That
 * callback is read at tap time, so options can be set after construction. setProfile and
 * setAuthenticatedState both set the two side texts' visibility, so whichever runs last decides
 * it.
 */
package com.talnero.app.ui.custom.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.talnero.R
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.setDimension
import com.talnero.app.utils.show
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.logo_layout.view.*

import java.util.concurrent.TimeUnit

class LogoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    /** What a tap on the logo does besides the toggle: the host opens the profile switch. */
    private var options = HeaderLayoutAuthenticatedOptions()

    init {

        // Attaching to this must come first, because setupLogoToggle and applyProfileMode reach
        // the inflated children through the synthetic accessors.
        LayoutInflater.from(context).inflate(R.layout.logo_layout, this, true)
        orientation = VERTICAL
        setupLogoToggle()
        // Uses the defaults, SOLO with completed = false, until a caller supplies the real mode.
        applyProfileMode()
    }

    // Toggles the logo's selected state and hands the tap on, ignoring repeated taps within one second
    private fun setupLogoToggle() {
        RxView.clicks(logoImageToggle)
                .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The state is flipped before the callback runs, so the callback already sees
                    // the new selected value.
                    appCompatImageView.isSelected = !appCompatImageView.isSelected
                    // With no callback set, a tap only flips the selected state.
                    options.logoHeaderIconClicked?.invoke()
                }, NoOpErrorConsumer)
    }

    fun setOptions(options: HeaderLayoutAuthenticatedOptions) {
        this.options = options
    }

    fun setAuthenticatedState(authState: AuthenticatedStates) {
        when (authState) {
            AuthenticatedStates.AUTHENTICATED -> {
                textLeft.visibility = View.GONE
                textRight.visibility = View.GONE
            }
            AuthenticatedStates.UNAUTHENTICATED -> {
                textLeft.visibility = View.GONE
                textRight.visibility = View.GONE
            }
        }
    }

    fun setProfile(profile: Profile) {
        // A count of 0 hides both texts, and a count of 3 shows them.
        val hasHashtag = profile.sparkedByCount > 0
        textLeft.show(hasHashtag)
        textRight.show(hasHashtag)
    }


    fun applyProfileMode(profileMode: ProfileMode = ProfileMode.SOLO, completed: Boolean = false) {
        // Every mode other than SOLO gets the partnered logo.
        appCompatImageView.setImageResource(if (profileMode == ProfileMode.SOLO) {
            R.mipmap.logo_solo


        } else R.mipmap.logo_open_partnered)
        // SOLO passes 50 and every other mode passes 90. The unit depends on setDimension.
        appCompatImageView.setDimension(if (profileMode == ProfileMode.SOLO) 50 else 90)
        // Taps reach the click stream only once completed is true. The default is false.
        logoImageToggle.isClickable = completed
    }
}
