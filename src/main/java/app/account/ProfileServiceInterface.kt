package app.account

import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.api.requests.CheckUsernameRequest
import com.talnero.app.api.requests.CreateProfileRequest
import com.talnero.app.api.requests.CreateSocialMediaRequest
import com.talnero.app.api.requests.SaveProfileMemberRequest
import com.talnero.app.api.requests.SaveProfileRequest
import com.talnero.app.api.responses.ProfileCompletenessResponse
import com.talnero.app.api.responses.RegisterDeviceResponse
import com.talnero.app.api.responses.UsernameResponse
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.data.models.InteractionResponse
import io.reactivex.Single

/**
 * Profiles, their members, invites between accounts, social media, search, device and purchase
 * registration on the backend.
 */
interface ProfileServiceInterface {
    /** The signed-in account's profiles. */
    fun getProfile(): Single<List<Profile>>

    /** Blocking: the profiles shown with profileId; call it off the main thread. */
    fun getProfilesForAccount(profileId: Int): List<Profile>

    fun createProfile(request: CreateProfileRequest): Single<Profile>
    fun deleteProfile(profileId: Int): Single<Any>
    fun saveProfile(profileId: Int, request: SaveProfileRequest): Single<Profile>
    fun setProfileAsFinished(profileId: Int): Single<Profile>
    fun updateProfileVisibility(profileId: Int, visible: Boolean): Single<Profile>
    fun checkProfileCompleteness(profileId: Int): Single<ProfileCompletenessResponse>
    fun checkUsername(request: CheckUsernameRequest): Single<UsernameResponse>
    fun getSingleProfile(profileId: Int, targetProfileId: Int): Single<Profile>

    fun searchProfile(profileId: Int, username: String, tagIds: List<Int>, relationship: RelationshipFilter): Single<Profile>
    fun searchByUsername(profileId: Int, username: String, scarcityBoost: Boolean): Single<List<Profile>>
    fun searchByTag(profileId: Int, tag: String, scarcityBoost: Boolean): Single<List<Profile>>
    fun fetchMatchedProfiles(profileId: Int, profileIds: List<Int>, relationship: RelationshipFilter): Single<List<Profile>>

    /** The member as stored now, with a fresh chat token. */
    fun getMember(memberId: Int): Single<Member>
    fun saveProfileMember(memberId: Int, request: SaveProfileMemberRequest): Single<Member>
    fun saveAgeRangeFilter(memberId: Int, ageRange: List<Int>): Single<Member>
    fun saveSeenAndBeSeenBy(memberId: Int, seenAndBeSeenBy: List<String>): Single<Member>

    fun sendMemberInvite(memberId: Int, username: String, phoneNumber: String): Single<Member>
    fun resendMemberInvite(memberId: Int): Single<Member>
    fun deleteMemberInvite(memberId: Int): Single<Member>
    fun acceptMemberInvite(memberId: Int): Single<Account>
    fun declineMemberInvite(memberId: Int): Single<Account>
    fun ignoreMemberInvite(memberId: Int): Single<Account>

    fun createSocialMedia(profileId: Int, request: CreateSocialMediaRequest): Single<SocialMedia>
    fun updateSocialMedia(profileId: Int, socialMediaId: Int, request: CreateSocialMediaRequest): Single<SocialMedia>
    fun deleteSocialMedia(profileId: Int, socialMediaId: Int): Single<Any>

    /** Registers the device's push token with the backend. */
    fun registerDevice(pushToken: String): Single<RegisterDeviceResponse>

    /** Has the backend check a store purchase; answers the account with what it bought. */
    fun verifyPurchase(purchaseToken: String, sku: String): Single<Account>

    fun getFeed(profileId: Int, tag: String?): Single<List<Profile>>
    /** action: like, pass, dislike, spark, undo or unmatch. */
    fun interact(profileId: Int, action: String, targetProfileId: Int): Single<InteractionResponse>
    fun agreeToRules(): Single<Account>
    fun updateTravelLocation(memberId: Int, locationText: String, active: Boolean): Single<Member>
    /** With travelActive false, the member's travel locations are turned off too. */
    fun updateLocation(memberId: Int, latitude: Double, longitude: Double, travelActive: Boolean = true): Single<Member>
}
