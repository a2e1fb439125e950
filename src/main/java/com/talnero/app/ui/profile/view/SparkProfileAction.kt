/*
 * Plays a sparkle-and-vibrate effect over the profile layout, then asks the view model to spark
 * the bound profile.
 */
package com.talnero.app.ui.profile.view

import android.widget.RelativeLayout
import app.ids.ViewIds
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.utils.extension.showSparkleAndVibrate

internal class SparkProfileAction(
    private val profile: Profile,
    private val fragment: ViewProfileDialogFragment,
) : Function0<Unit> {
    override fun invoke(): Unit = run {
        // The cast throws if the cached view is missing or is not a RelativeLayout.
        val layout = fragment.findCachedViewById(ViewIds.profileParentLayout) as RelativeLayout
        // The effect gets SparkCompleteAction's invoke, which does nothing; both numbers are
        // passed on unchanged.
        fragment.showSparkleAndVibrate(layout, SparkCompleteAction::invoke, 6000L, 1500000)
        ViewProfileDialogFragment.viewModelOf(fragment).sparkProfile(profile, false)
    }
}
