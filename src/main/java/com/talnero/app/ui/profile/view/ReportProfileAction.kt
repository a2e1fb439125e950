/*
 * Opens the report dialog for a profile by sending a navigation command through the fragment's
 * navigation view model, not by navigating directly.
 */
package com.talnero.app.ui.profile.view

import com.talnero.app.data.database.entities.Profile
import com.talnero.app.ui.NavigationCommand

internal class ReportProfileAction(private val fragment: ViewProfileDialogFragment) : Function1<Profile, Unit> {
    override fun invoke(profile: Profile): Unit = reportProfile(profile)

    private fun reportProfile(profile: Profile) {
        val navigationViewModel = ViewProfileDialogFragment.navigationViewModel(fragment)
        // The directions object carries the profile to the report dialog as its argument.
        val directions = ViewProfileDialogFragmentDirections.reportProfileDialog(profile)
        navigationViewModel.navigate(NavigationCommand.WithDirection(directions))
    }
}
