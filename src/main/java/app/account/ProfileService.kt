/*
 * Implements the profile service by forwarding each call to the Retrofit TalneRoApi. Almost every
 * method returns the API's Single unchanged, so no request is made until the caller subscribes,
 * and the class keeps no state of its own. Where an endpoint takes a free-form body, the method
 * builds a HashMap whose keys become the body's field names. The three invite answers become fixed
 * path words on one endpoint, and both location updates post to the same travel-location endpoint.
 * The one method that does not stay lazy is getProfilesForAccount, which blocks.
 */
package app.account

import com.talnero.app.api.TalneRoApi
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.api.models.getList
import com.talnero.app.api.requests.CheckUsernameRequest
import com.talnero.app.api.requests.CreateProfileRequest
import com.talnero.app.api.requests.CreateSocialMediaRequest
import com.talnero.app.api.requests.SaveProfileMemberRequest
import com.talnero.app.api.requests.SaveProfileRequest
import javax.inject.Inject

/**
 * ProfileServiceInterface over the backend. The relationship filters go out as the names
 * RelationshipFilter.getList() gives.
 */
class ProfileService @Inject constructor(private val api: TalneRoApi) : ProfileServiceInterface {

    override fun getProfile() = api.getProfiles()

    /**
     * blockingGet subscribes at once and waits on the calling thread until the request finishes.
     * It returns the list directly, and an error from the request is thrown from this call rather
     * than delivered through a Single.
     */
    override fun getProfilesForAccount(profileId: Int) = api.getProfilesForAccount(profileId).blockingGet()

    override fun createProfile(request: CreateProfileRequest) = api.createProfile(request)

    override fun deleteProfile(profileId: Int) = api.deleteProfile(profileId)

    override fun saveProfile(profileId: Int, request: SaveProfileRequest) = api.saveProfile(profileId, request)

    override fun setProfileAsFinished(profileId: Int) = api.setProfileAsFinished(profileId)

    /**
     * The body is a one-field object, so visible = false is sent as {"visible": false}; the key
     * must match the name the endpoint reads.
     */
    override fun updateProfileVisibility(profileId: Int, visible: Boolean) =
        api.updateProfileVisibility(profileId, hashMapOf<String, Any>("visible" to visible))

    override fun checkProfileCompleteness(profileId: Int) = api.checkProfileCompleteness(profileId)

    override fun checkUsername(request: CheckUsernameRequest) = api.checkUsername(request)

    override fun getSingleProfile(profileId: Int, targetProfileId: Int) = api.getSingleProfile(profileId, targetProfileId)

    /**
     * Unlike the two GET searches below, this one posts a body. Its keys are username, tagIds and
     * relationship, where tagIds is sent as an array and relationship holds the list that
     * getList() returns for the filter.
     */
    override fun searchProfile(profileId: Int, username: String, tagIds: List<Int>, relationship: RelationshipFilter) =
        api.searchProfile(profileId, hashMapOf<String, Any>("username" to username, "tagIds" to tagIds, "relationship" to relationship.getList()))

    override fun searchByUsername(profileId: Int, username: String, scarcityBoost: Boolean) =
        api.searchByUsername(profileId, username, scarcityBoost)

    override fun searchByTag(profileId: Int, tag: String, scarcityBoost: Boolean) =
        api.searchByTag(profileId, tag, scarcityBoost)

    /**
     * Uses the same relationship encoding as searchProfile; profileIds is sent as an array of the
     * ids to fetch.
     */
    override fun fetchMatchedProfiles(profileId: Int, profileIds: List<Int>, relationship: RelationshipFilter) =
        api.fetchMatchedProfiles(profileId, hashMapOf<String, Any>("profileIds" to profileIds, "relationship" to relationship.getList()))

    override fun getMember(memberId: Int) = api.getMember(memberId)

    override fun saveProfileMember(memberId: Int, request: SaveProfileMemberRequest) = api.saveProfileMember(memberId, request)

    override fun saveAgeRangeFilter(memberId: Int, ageRange: List<Int>) = api.saveAgeRangeFilter(memberId, ageRange)

    override fun saveSeenAndBeSeenBy(memberId: Int, seenAndBeSeenBy: List<String>) =
        api.saveSeenAndBeSeenBy(memberId, seenAndBeSeenBy)

    /**
     * Both username and phoneNumber are always put in the body, even when one of them is an empty
     * string.
     */
    override fun sendMemberInvite(memberId: Int, username: String, phoneNumber: String) =
        api.sendMemberInvite(memberId, hashMapOf<String, Any>("username" to username, "phoneNumber" to phoneNumber))

    override fun resendMemberInvite(memberId: Int) = api.resendMemberInvite(memberId)

    override fun deleteMemberInvite(memberId: Int) = api.deleteMemberInvite(memberId)

    /**
     * Accept, decline and ignore share one endpoint and differ only in the last path segment; here
     * the request goes to members/{memberId}/invite/accept.
     */
    override fun acceptMemberInvite(memberId: Int) = api.answerMemberInvite(memberId, "accept")

    override fun declineMemberInvite(memberId: Int) = api.answerMemberInvite(memberId, "decline")

    override fun ignoreMemberInvite(memberId: Int) = api.answerMemberInvite(memberId, "ignore")

    override fun createSocialMedia(profileId: Int, request: CreateSocialMediaRequest) = api.createSocialMedia(profileId, request)

    override fun updateSocialMedia(profileId: Int, socialMediaId: Int, request: CreateSocialMediaRequest) =
        api.updateSocialMedia(profileId, socialMediaId, request)

    override fun deleteSocialMedia(profileId: Int, socialMediaId: Int) = api.deleteSocialMedia(profileId, socialMediaId)

    /**
     * The push token is sent as the only field, under the key token.
     */
    override fun registerDevice(pushToken: String) = api.registerDevice(hashMapOf<String, Any>("token" to pushToken))

    override fun verifyPurchase(purchaseToken: String, sku: String) =
        api.verifyPurchase(hashMapOf<String, Any>("purchaseToken" to purchaseToken, "sku" to sku))

    override fun getFeed(profileId: Int, tag: String?) = api.getFeed(profileId, tag)

    /**
     * The action string is placed raw into the URL path, so profile 2 liking profile 5 posts to
     * profiles/2/like/5.
     */
    override fun interact(profileId: Int, action: String, targetProfileId: Int) = api.interact(profileId, action, targetProfileId)

    override fun agreeToRules() = api.agreeToRules()

    /**
     * Sends only location_text and active, with no coordinates.
     */
    override fun updateTravelLocation(memberId: Int, locationText: String, active: Boolean) =
        api.updateTravelLocation(memberId, hashMapOf<String, Any>("location_text" to locationText, "active" to active))

    /**
     * Posts to the same endpoint as updateTravelLocation. The two calls differ only in their body
     * keys: this one sends latitude and longitude instead of location_text, and passes
     * travelActive under active.
     */
    override fun updateLocation(memberId: Int, latitude: Double, longitude: Double, travelActive: Boolean) =
        api.updateTravelLocation(memberId, hashMapOf<String, Any>("latitude" to latitude, "longitude" to longitude, "active" to travelActive))
}
