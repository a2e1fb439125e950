/*
 * Turns a finished member save into the profile save, so the profile request starts only after the
 * member saves succeed.
 */
package com.talnero.app.ui.profile.setup.edit

import com.talnero.app.api.requests.SaveProfileRequest
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Profile
import app.account.ProfileServiceInterface
import io.reactivex.Single
import io.reactivex.functions.Function

class ProfileSaveMapper(
    private val profileService: ProfileServiceInterface,
    private val profileId: Int,
    private val request: SaveProfileRequest
) : Function<Member, Single<Profile>> {

    /**
     * The member result is ignored; it only orders the calls.
     */
    override fun apply(member: Member): Single<Profile> {
        return profileService.saveProfile(profileId, request)
    }
}
