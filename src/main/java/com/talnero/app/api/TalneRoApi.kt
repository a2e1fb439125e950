/*
 * Declares the Retrofit endpoints of the REST backend, grouped by account, app status, profiles,
 * members, chats, hashtags and photos. Every method returns an RxJava Single, so the HTTP call
 * starts only on subscription and ends with either one parsed body or an error. Ids enter the URL
 * through @Path and filters through @Query. Request objects, lists and free-form HashMaps become
 * request bodies through the converter the Retrofit instance is built with. Several endpoints
 * share a path and differ only in HTTP method, query or body, so the annotation is what tells them
 * apart.
 */
package com.talnero.app.api

import com.talnero.app.api.requests.AuthenticationRequest
import com.talnero.app.api.requests.ChatInfoRequest
import com.talnero.app.api.requests.CheckUsernameRequest
import com.talnero.app.api.requests.CreateChatRequest
import com.talnero.app.api.requests.CreateProfileRequest
import com.talnero.app.api.requests.CreateSocialMediaRequest
import com.talnero.app.api.requests.MeasurmentPreferenceRequest
import com.talnero.app.api.requests.ReportProfileRequest
import com.talnero.app.api.requests.SaveProfileMemberRequest
import com.talnero.app.api.requests.SaveProfileRequest
import com.talnero.app.api.requests.SearchRequest
import com.talnero.app.api.requests.VerifyAccountRequest
import com.talnero.app.api.responses.AuthenticationResponse
import com.talnero.app.api.responses.CreateChatResponse
import com.talnero.app.api.responses.DeletedChatResponse
import com.talnero.app.api.responses.MinimumVersionResponse
import com.talnero.app.api.responses.ProfileCompletenessResponse
import com.talnero.app.api.responses.RegisterDeviceResponse
import com.talnero.app.api.responses.SuggestionsResponse
import com.talnero.app.api.responses.UsernameResponse
import com.talnero.app.api.responses.VerifyAccountResponse
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.data.models.InteractionResponse
import com.talnero.app.data.models.ServerStatusResponse

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The REST backend. Paths have no leading slash, like RefreshTokenApi's, so they are appended to the
 * base URL's path.
 */
interface TalneRoApi {

    // --- account ---
    @POST("account/authenticate")
    fun authenticate(@Body request: AuthenticationRequest): Single<AuthenticationResponse>

    /**
     * Posts the verification request to its own path after account/authenticate; the two calls
     * take different request types.
     */
    @POST("account/verify")
    fun verifyAccountCode(@Body request: VerifyAccountRequest): Single<VerifyAccountResponse>

    @GET("account")
    fun getAccount(): Single<Account>

    /**
     * A Single<Any> result leaves the response shape untyped, so the value mostly tells success
     * from error.
     */
    @POST("account/logout")
    fun logOut(): Single<Any>

    /**
     * Uses the same path as getAccount; only the HTTP method differs.
     */
    @DELETE("account")
    fun deleteAccount(): Single<Any>

    @PUT("account/measurement")
    fun saveMeasurmentPreferenceRequest(@Body request: MeasurmentPreferenceRequest): Single<Account>

    /**
     * Blocking and unblocking share this path and differ only by method. A block returns the
     * updated Account, while an unblock returns an untyped body.
     */
    @POST("account/blocks/{profileId}")
    fun blockProfile(@Path("profileId") profileId: Int): Single<Account>

    @DELETE("account/blocks/{profileId}")
    fun unblockProfile(@Path("profileId") profileId: Int): Single<Any>

    /**
     * Reporting is addressed under profiles/ and takes the report details as its body.
     */
    @POST("profiles/{profileId}/report")
    fun reportProfile(@Path("profileId") profileId: Int, @Body request: ReportProfileRequest): Single<Any>

    /**
     * HashMap bodies are serialized as objects keyed by the map's keys; ProfileService, for
     * example, sends {"token": ...} here.
     */
    @POST("devices")
    fun registerDevice(@Body body: HashMap<String, Any>): Single<RegisterDeviceResponse>

    /**
     * The body carries purchaseToken and sku as built by ProfileService, and the answer is the
     * Account.
     */
    @POST("purchases/verify")
    fun verifyPurchase(@Body body: HashMap<String, Any>): Single<Account>

    // --- app status ---
    @GET("app/minimum-version")
    fun minimumSupportedVersion(): Single<MinimumVersionResponse>

    @GET
    fun checkServerStatus(@Url url: String): Single<ServerStatusResponse>

    @GET("app/blocked-countries")
    fun getBlockedCountryCode(): Single<List<String>>

    // --- profiles ---
    @GET("profiles")
    fun getProfiles(): Single<List<Profile>>

    /**
     * Uses the same path as getProfiles with a for query added, so id 12 becomes profiles?for=12.
     */
    @GET("profiles")
    fun getProfilesForAccount(@Query("for") profileId: Int): Single<List<Profile>>

    @POST("profiles")
    fun createProfile(@Body request: CreateProfileRequest): Single<Profile>

    @DELETE("profiles/{profileId}")
    fun deleteProfile(@Path("profileId") profileId: Int): Single<Any>

    /**
     * saveProfile uses PUT with a full request object, while visibility and finishing have their
     * own sub-paths below.
     */
    @PUT("profiles/{profileId}")
    fun saveProfile(@Path("profileId") profileId: Int, @Body request: SaveProfileRequest): Single<Profile>

    @POST("profiles/{profileId}/finish")
    fun setProfileAsFinished(@Path("profileId") profileId: Int): Single<Profile>

    /**
     * The body is the one-field visible map that ProfileService builds.
     */
    @PUT("profiles/{profileId}/visibility")
    fun updateProfileVisibility(@Path("profileId") profileId: Int, @Body body: HashMap<String, Any>): Single<Profile>

    @GET("profiles/{profileId}/completeness")
    fun checkProfileCompleteness(@Path("profileId") profileId: Int): Single<ProfileCompletenessResponse>

    @POST("profiles/check-username")
    fun checkUsername(@Body request: CheckUsernameRequest): Single<UsernameResponse>

    /**
     * Both ids fill path segments, so 3 and 9 give profiles/3/profiles/9.
     */
    @GET("profiles/{profileId}/profiles/{targetProfileId}")
    fun getSingleProfile(
        @Path("profileId") profileId: Int,
        @Path("targetProfileId") targetProfileId: Int
    ): Single<Profile>

    /**
     * A POST with a body on the search path. The two GETs below use the same path but send query
     * parameters instead.
     */
    @POST("profiles/{profileId}/search")
    fun searchProfile(@Path("profileId") profileId: Int, @Body body: HashMap<String, Any>): Single<Profile>

    /**
     * Boolean queries go out as text, for example search?username=sam&scarcityBoost=true.
     */
    @GET("profiles/{profileId}/search")
    fun searchByUsername(
        @Path("profileId") profileId: Int,
        @Query("username") username: String,
        @Query("scarcityBoost") scarcityBoost: Boolean
    ): Single<List<Profile>>

    /**
     * Differs from searchByUsername only in sending tag in place of username.
     */
    @GET("profiles/{profileId}/search")
    fun searchByTag(
        @Path("profileId") profileId: Int,
        @Query("tag") tag: String,
        @Query("scarcityBoost") scarcityBoost: Boolean
    ): Single<List<Profile>>

    /**
     * The body holds profileIds and relationship as built in ProfileService.fetchMatchedProfiles.
     */
    @POST("profiles/{profileId}/matches")
    fun fetchMatchedProfiles(@Path("profileId") profileId: Int, @Body body: HashMap<String, Any>): Single<List<Profile>>

    @POST("profiles/{profileId}/social-media")
    fun createSocialMedia(
        @Path("profileId") profileId: Int,
        @Body request: CreateSocialMediaRequest
    ): Single<SocialMedia>

    /**
     * Update and delete address one entry through two path ids; update reuses the create request
     * type as its body.
     */
    @PUT("profiles/{profileId}/social-media/{socialMediaId}")
    fun updateSocialMedia(
        @Path("profileId") profileId: Int,
        @Path("socialMediaId") socialMediaId: Int,
        @Body request: CreateSocialMediaRequest
    ): Single<SocialMedia>

    @DELETE("profiles/{profileId}/social-media/{socialMediaId}")
    fun deleteSocialMedia(
        @Path("profileId") profileId: Int,
        @Path("socialMediaId") socialMediaId: Int
    ): Single<Any>

    // --- members ---
    @GET("members/{memberId}")
    fun getMember(@Path("memberId") memberId: Int): Single<Member>

    @PUT("members/{memberId}")
    fun saveProfileMember(@Path("memberId") memberId: Int, @Body request: SaveProfileMemberRequest): Single<Member>

    /**
     * The body is a bare array rather than an object; two bounds, for example, are sent as [25,
     * 40].
     */
    @PUT("members/{memberId}/age-range")
    fun saveAgeRangeFilter(@Path("memberId") memberId: Int, @Body ageRange: List<Int>): Single<Member>

    /**
     * The body is a bare array of strings; the path segment's name does not match the method's
     * name.
     */
    @PUT("members/{memberId}/see-and-seen-by")
    fun saveSeenAndBeSeenBy(@Path("memberId") memberId: Int, @Body seenAndBeSeenBy: List<String>): Single<Member>

    /**
     * Sending, resending and deleting an invite share the members/{memberId}/invite base and
     * return the Member; only the answer endpoint returns an Account.
     */
    @POST("members/{memberId}/invite")
    fun sendMemberInvite(@Path("memberId") memberId: Int, @Body body: HashMap<String, Any>): Single<Member>

    @POST("members/{memberId}/invite/resend")
    fun resendMemberInvite(@Path("memberId") memberId: Int): Single<Member>

    @DELETE("members/{memberId}/invite")
    fun deleteMemberInvite(@Path("memberId") memberId: Int): Single<Member>

    /**
     * answer is accept, decline or ignore.
     */
    @POST("members/{memberId}/invite/{answer}")
    fun answerMemberInvite(@Path("memberId") memberId: Int, @Path("answer") answer: String): Single<Account>

    // --- chats ---
    @POST("profiles/{profileId}/chats")
    fun createChat(@Path("profileId") profileId: Int, @Body request: CreateChatRequest): Single<CreateChatResponse>

    /**
     * Needs no body; only the profile id is sent.
     */
    @POST("profiles/{profileId}/chats/support")
    fun createSupportChat(@Path("profileId") profileId: Int): Single<CreateChatResponse>

    @GET("members/{memberId}/deleted-chats")
    fun getDeletedChats(@Path("memberId") memberId: Int): Single<List<DeletedChatResponse>>

    /**
     * The Kotlin parameter id fills {memberId}, because Retrofit binds path values by the
     * annotation's name, not the parameter's name.
     */
    @DELETE("members/{memberId}/deleted-chats/{deletedChatId}")
    fun removeDeletedChat(
        @Path("memberId") id: Int,
        @Path("deletedChatId") deletedChatId: Int
    ): Single<Any>

    @POST("profiles/{profileId}/chat-initiated/{targetProfileId}")
    fun sendChatInitiated(
        @Path("profileId") profileId: Int,
        @Path("targetProfileId") targetProfileId: Int
    ): Single<Any>

    /**
     * The response is the plain profile list, which PreferenceManager.saveConnections can store
     * per profile.
     */
    @GET("profiles/{profileId}/connections")
    fun getNewConnections(@Path("profileId") profileId: Int): Single<List<Profile>>

    /**
     * A POST that returns data, with the chat lookup request as its body.
     */
    @POST("profiles/{profileId}/chat-profiles")
    fun getChatProfilesInfo(@Path("profileId") profileId: Int, @Body request: ChatInfoRequest): Single<List<ChatProfile>>

    // --- hashtags ---
    @POST("profiles/{profileId}/preferences/suggestions")
    fun searchPreferenceSuggestions(@Path("profileId") profileId: Int, @Body request: SearchRequest): Single<SuggestionsResponse>

    @POST("profiles/{profileId}/boundaries/suggestions")
    fun searchBoundarySuggestions(@Path("profileId") profileId: Int, @Body request: SearchRequest): Single<SuggestionsResponse>

    /**
     * Creating and updating preference lists take free-form maps; an update also names the hashtag
     * in the path.
     */
    @POST("profiles/{profileId}/preferences")
    fun createPreferenceList(@Path("profileId") profileId: Int, @Body request: HashMap<String, Any>): Single<Hashtag>

    @PUT("profiles/{profileId}/preferences/{hashtagId}")
    fun updatePreferenceList(
        @Path("profileId") profileId: Int,
        @Path("hashtagId") hashtagId: Int,
        @Body request: HashMap<String, Any>
    ): Single<Hashtag>

    /**
     * Mirrors the preference list endpoints under boundaries, with the same body and result types.
     */
    @POST("profiles/{profileId}/boundaries")
    fun createBoundaryList(@Path("profileId") profileId: Int, @Body request: HashMap<String, Any>): Single<Hashtag>

    @PUT("profiles/{profileId}/boundaries/{hashtagId}")
    fun updateBoundaryList(
        @Path("profileId") profileId: Int,
        @Path("hashtagId") hashtagId: Int,
        @Body request: HashMap<String, Any>
    ): Single<Hashtag>

    // --- photos ---
    @Multipart
    @POST("profiles/{profileId}/photos")
    fun uploadPhoto(@Part file: MultipartBody.Part, @Path("profileId") profileId: Int): Single<Profile>

    /**
     * The parameter order is photoId first, then profileId. The accountId parameter fills
     * {profileId} through its annotation, so callers pass the photo id first.
     */
    @DELETE("profiles/{profileId}/photos/{photoId}")
    fun deletePhoto(@Path("photoId") photoId: Int, @Path("profileId") accountId: Int): Single<Any>

    /**
     * A null tag is left out of the query string, which gives the feed without a tag filter.
     */
    @GET("profiles/{profileId}/feed")
    fun getFeed(@Path("profileId") profileId: Int, @Query("tag") tag: String?): Single<List<Profile>>

    /**
     * action is a path segment, so one declaration covers every interaction kind; sparking profile
     * 5 from profile 2 posts to profiles/2/spark/5.
     */
    @POST("profiles/{profileId}/{action}/{targetProfileId}")
    fun interact(
        @Path("profileId") profileId: Int,
        @Path("action") action: String,
        @Path("targetProfileId") targetProfileId: Int
    ): Single<InteractionResponse>

    /**
     * Takes no body; the agreement is sent as a bare POST and answered with the Account.
     */
    @POST("account/rules")
    fun agreeToRules(): Single<Account>

    /**
     * Both ProfileService location methods post here, and they differ only in the keys their maps
     * carry.
     */
    @PUT("members/{memberId}/travel-location")
    fun updateTravelLocation(@Path("memberId") memberId: Int, @Body body: HashMap<String, Any>): Single<Member>
}
