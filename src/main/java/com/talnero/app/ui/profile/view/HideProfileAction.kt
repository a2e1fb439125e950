/*
 * Binds one profile to the fragment, so that invoking it asks the fragment's view model to hide
 * that profile.
 */
package com.talnero.app.ui.profile.view

import com.talnero.app.data.database.entities.Profile

internal class HideProfileAction(
    private val profile: Profile,
    private val fragment: ViewProfileDialogFragment,
) : Function0<Unit> {
    override fun invoke(): Unit = run {
        // The view model is looked up when this runs, not when the action is built.
        ViewProfileDialogFragment.viewModelOf(fragment).hideProfile(profile, false)
    }
}
