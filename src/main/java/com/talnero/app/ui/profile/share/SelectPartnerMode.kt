/*
 * Stores partner mode in app settings, then asks the profile view model to create a profile with
 * partner mode set.
 */
package com.talnero.app.ui.profile.share

import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.utils.AppSettings

internal class SelectPartnerMode(private val listener: InitViewModelListener) : Function0<Unit> {
    override fun invoke() {
        AppSettings.saveProfileMode(ProfileMode.PARTNER)
        listener.fragment.profileViewModel.createProfile(ProfileSelection(profileMode = ProfileMode.PARTNER))
    }
}
