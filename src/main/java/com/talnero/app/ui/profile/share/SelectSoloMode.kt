/*
 * Saves solo mode to app settings, then asks the profile view model to create a profile in solo
 * mode.
 */
package com.talnero.app.ui.profile.share

import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.utils.AppSettings

internal class SelectSoloMode(private val listener: InitViewModelListener) : Function0<Unit> {
    override fun invoke() {
        AppSettings.saveProfileMode(ProfileMode.SOLO)
        listener.fragment.profileViewModel.createProfile(ProfileSelection(profileMode = ProfileMode.SOLO))
    }
}
