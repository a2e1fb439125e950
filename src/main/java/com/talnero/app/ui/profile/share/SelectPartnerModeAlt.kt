/*
 * Saves partner mode to app settings, then requests a new partner-mode profile from the profile
 * view model, with no loading state shown first.
 */
package com.talnero.app.ui.profile.share

import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.utils.AppSettings

internal class SelectPartnerModeAlt(private val listener: InitViewModelListener) : Function0<Unit> {
    override fun invoke() {
        AppSettings.saveProfileMode(ProfileMode.PARTNER)
        listener.fragment.profileViewModel.createProfile(ProfileSelection(profileMode = ProfileMode.PARTNER))
    }
}
