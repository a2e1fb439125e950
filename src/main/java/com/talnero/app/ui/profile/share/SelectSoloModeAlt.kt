/*
 * Records solo mode in app settings before requesting a solo-mode profile, the same steps as the
 * other solo-mode handler.
 */
package com.talnero.app.ui.profile.share

import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.utils.AppSettings

internal class SelectSoloModeAlt(private val listener: InitViewModelListener) : Function0<Unit> {
    override fun invoke() {
        AppSettings.saveProfileMode(ProfileMode.SOLO)
        listener.fragment.profileViewModel.createProfile(ProfileSelection(profileMode = ProfileMode.SOLO))
    }
}
