/*
 * Blocks a given profile only after the user answers a confirmation dialog, then closes the
 * profile dialog.
 */
package com.talnero.app.ui.profile.view

import com.talnero.R
import com.talnero.app.data.database.entities.Profile

internal class BlockProfileAction(private val fragment: ViewProfileDialogFragment) : Function1<Profile, Unit> {
    override fun invoke(profile: Profile): Unit = blockProfile(profile)

    private fun blockProfile(profile: Profile) {
        // Nothing is blocked here directly; the block waits on the dialog callback below.
        showBlockProfileDialog(profile)
    }

    private fun showBlockProfileDialog(profile: Profile) {
        // All four texts come from the fragment's string resources, so the fragment must be
        // attached when this runs.
        val title = fragment.getString(R.string.block_profile_title)
        val body = fragment.getString(R.string.block_profile_message)
        val blockLabel = fragment.getString(R.string.block_user)
        val cancelTitle = fragment.getString(R.string.cancel)
        fragment.showConfirmDialog(title, body, blockLabel, cancelTitle) {
            // The view model is fetched when the callback runs, and the block request is made
            // before the dismissal below.
            ViewProfileDialogFragment.viewModelOf(fragment).blockProfile(profile)
            // A blocked profile is no longer shown.
            fragment.dismissDialog()
        }
    }
}
