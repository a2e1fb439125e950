/*
 * Keeps an in-memory copy of the profile being edited, checks it, and sends edits to the server
 * while keeping local storage and the LiveData streams in step. fetchProfile must run first,
 * because it fills profileChanges and oldUserName, which the temp-change, username-check and save
 * methods read or change. The saveTemp methods change profileChanges in place and send a UserData
 * snapshot over EventBus; saveProfileChanges then checks that same object and, only when nothing
 * fails, saves the members and then the profile. Photo and social media calls go straight to the
 * server, and on success the list returned by local storage is published. Each subscription joins
 * one CompositeDisposable that onCleared clears.
 */
package com.talnero.app.ui.profile.setup.edit

import androidx.lifecycle.MutableLiveData
import com.bugfender.sdk.Bugfender
import com.google.gson.Gson
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.api.models.ErrorBody
import com.talnero.app.api.models.getProfileEditError
import com.talnero.app.api.requests.CheckUsernameRequest
import com.talnero.app.api.requests.CreateSocialMediaRequest
import com.talnero.app.api.requests.SaveProfileMemberRequest
import com.talnero.app.api.requests.SaveProfileRequest
import com.talnero.app.api.responses.UsernameResponse
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.ProfileWithRelations
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.data.database.entities.getCombinedAgeGenderOrientation
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.database.entities.getProfileMode
import com.talnero.app.data.database.entities.isPartnerProfile
import com.talnero.app.data.database.entities.validFMX
import com.talnero.app.data.models.ProfileError
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.UserData
import com.talnero.app.data.models.VisibilityField
import com.talnero.app.data.models.isInValidGenderIdentity
import com.talnero.app.data.models.isInValidOrientation
import com.talnero.app.data.models.sanitize
import app.preference.PreferenceManagerInterface
import com.talnero.app.services.PhotoServiceInterface
import app.account.ProfileServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import com.talnero.app.utils.isFemale
import com.talnero.app.utils.isFullyEmpty
import com.talnero.app.utils.isGenderBinary
import com.talnero.app.utils.isMale
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ProfileEditViewModel @Inject constructor(
    private val mLocalStorageManager: LocalStorageManagerInterface,
    private val mPhotoService: PhotoServiceInterface,
    private val mProfileService: ProfileServiceInterface,
    private val mAnalyticsManager: AnalyticsManager,
    private val mPreferenceManager: PreferenceManagerInterface
) : BaseViewModel() {

    /**
     * The working copy of the profile being edited, set by fetchProfile and changed in place by
     * the saveTemp methods; reading it before fetchProfile finds a profile throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileChanges: ProfileWithRelations
    /**
     * Reset at the start of each saveProfileChanges and set true just before the server save; a
     * failed save is only logged while it is true.
     */
    private var validationComplete = false
    /**
     * The username as last loaded; a null stored username becomes the string "null" through
     * toString, so a typed "null" counts as unchanged.
     */
    private lateinit var oldUserName: String
    private val disposable = CompositeDisposable()
    private val _profileResource = MutableLiveData<Resource<Pair<Profile, ProfileMode>>>()
    val profileResource: MutableLiveData<Resource<Pair<Profile, ProfileMode>>> = _profileResource
    private val _memberResource = MutableLiveData<Resource<Pair<List<Member>, Boolean>>>()
    val memberResource: MutableLiveData<Resource<Pair<List<Member>, Boolean>>> = _memberResource
    private val _socialMediaResource = MutableLiveData<Resource<List<SocialMedia>>>()
    val socialMediaResource: MutableLiveData<Resource<List<SocialMedia>>> = _socialMediaResource
    private val _profilePhotoResource = MutableLiveData<Resource<List<Photo>>>()
    val profilePhotoResource: MutableLiveData<Resource<List<Photo>>> = _profilePhotoResource
    private val _profileSavedResource = MutableLiveData<Resource<Boolean>>()
    val profileSavedResource: MutableLiveData<Resource<Boolean>> = _profileSavedResource
    /**
     * Validation result as a Triple: one error list per member in member order, the profile-level
     * list (username and availability), and the single photo error.
     */
    private val _profileErrorResource = MutableLiveData<Resource<Triple<List<List<ProfileError>>, List<ProfileError>, ProfileError>>>()
    val profileErrorResource: MutableLiveData<Resource<Triple<List<List<ProfileError>>, List<ProfileError>, ProfileError>>> =
        _profileErrorResource
    private val userData = UserData()
    /**
     * Starts true and changes only through checkUserNameAvailability, so a stale "taken" result
     * blocks saving until a new check or a revert to the old name.
     */
    private var usernameIsAvailable = true
    private val enforcedMinimumAge = 18
    /**
     * Clears the one-shot result streams after the screen has reacted, so a re-subscribing
     * observer does not act on the same result again; profile and error streams are left as they
     * are.
     */
    fun navigationComplete() {
        _socialMediaResource.value = null
        _memberResource.value = null
        _profilePhotoResource.value = null
        _socialMediaResource.value = null
        _profileSavedResource.value = null
    }

    /**
     * Checks the working copy field by field, tracks an analytics event for each failed rule, and
     * saves only when no error has showError set; otherwise it posts the full error set, including
     * passing entries, so the UI can clear old markers as well as show new ones.
     */
    fun saveProfileChanges() {
        validationComplete = false
        var profileError = emptyList<ProfileError>()
        var photoError = emptyList<ProfileError>()
        val relations = profileChanges

        // all error stuff below
        val showPhotoError = _profilePhotoResource.value?.data?.isEmpty() ?: true
        // The photo list always holds exactly this one entry, so photoError.first() further down
        // cannot fail.
        photoError += ProfileError("photo", 0, showError = showPhotoError)
        if (showPhotoError) {
            mAnalyticsManager.track(AnalyticsManager.AnalyticObject.FAILED_PRIMARY_IMAGE_VALIDATION)
        }
        val username = relations.profile.username?.value
        // Passes only for a non-null username that is not fully empty and has at least 2
        // characters; for example "a" fails on length and null fails outright.
        val showUsernameError = !(username != null && !username.isFullyEmpty() && username.length >= 2)
        profileError += ProfileError("username", 0, showError = showUsernameError)
        if (showUsernameError) {
            mAnalyticsManager.track(AnalyticsManager.AnalyticObject.FAILED_USERNAME_VALIDATION)
        }
        // Uses the last availability answer; no new server check is made here.
        val showUsernameAvailabilityError = !usernameIsAvailable
        profileError += ProfileError(
            "username-availability",
            0,
            showError = showUsernameAvailabilityError
        )
        val items = mutableListOf<MutableList<ProfileError>>()
        mAnalyticsManager.trackBoolean(relations.members.size == 1)
        // Builds one error list per member, in member order, so the UI can match each list to the
        // member at the same position.
        relations.members.forEach {
            val memberError = mutableListOf<ProfileError>()
            val memberIndex = relations.members.indexOf(it)
            val showDisplayNameError = it.display_name.isNullOrBlank() || it.display_name.isNullOrEmpty()
            memberError += ProfileError(
                "display_name",
                showError = showDisplayNameError,
                index = memberIndex
            )
            if (showDisplayNameError) {
                mAnalyticsManager.track(AnalyticsManager.AnalyticObject.FAILED_DISPLAY_NAME_VALIDATION)
            }
            // Fails when the birth date value is blank or missing, or when the stored age is below
            // 18; for example an age of 17 fails even with a date set.
            val showDOBError = it.date_of_birth?.value.isNullOrBlank() || it.age < enforcedMinimumAge
            memberError += ProfileError(
                "dob", showError = showDOBError, index = memberIndex
            )
            if (showDOBError) {
                mAnalyticsManager.track(AnalyticsManager.AnalyticObject.FAILED_DOB_VALIDATION)
            }
            // A member with no orientation set passes; only a set value that isInValidOrientation
            // rejects raises the error.
            val showOrientationError = it.orientation?.let { orientation -> orientation.isInValidOrientation() } ?: false
            memberError += ProfileError(
                "orientation",
                showError = showOrientationError, index = memberIndex
            )
            if (showOrientationError) {
                mAnalyticsManager.track(AnalyticsManager.AnalyticObject.FAILED_ORIENTATION_VALIDATION)
            }
            val showGenderIdentityError = it.gender?.let { gender -> gender.isInValidGenderIdentity() } ?: false
            memberError += ProfileError( "gender", showError = showGenderIdentityError, index = memberIndex)
            // For a male or female gender this overwrites fmx before the gender-binary check
            // below, so validFMX sees the forced value; the member in profileChanges stays changed
            // even if validation then fails.
            it.gender?.value?.let { gender ->
                mAnalyticsManager.trackGenderIdentity(!gender.isMale())
                if (gender.isMale()) {
                    it.fmx = listOf(false, true, false)
                }
                if (gender.isFemale()) {
                    it.fmx = listOf(true, false, false)
                }
            }

            if (showGenderIdentityError) {
                mAnalyticsManager.track(AnalyticsManager.AnalyticObject.FAILED_GENDER_IDENTITY_VALIDATION)
            }
            // Raised only when the gender counts as binary and the member's fmx fails validFMX; no
            // gender means no error.
            val showGenderBinaryError =
                ((it.gender?.value?.let { value ->
                    value.isGenderBinary()
                } ?: false) && !it.validFMX())
            memberError += ProfileError(
                "gender-binary",
                showError = (showGenderBinaryError),
                index = memberIndex
            )
            if (showGenderBinaryError) {
                mAnalyticsManager.track(AnalyticsManager.AnalyticObject.FAILED_SHOW_ME_WITH_VALIDATION)
            }
            items.add(memberError)
        }
        // Counts only entries whose showError is true, since every rule adds an entry whether it
        // passed or not.
        val totalPhotoErrors = photoError.filter { err -> err.showError }.size
        var totalMemberErrors = 0
        items.forEach {
            totalMemberErrors += it.filter { err -> err.showError }.size
        }
        val totalProfileErrors = profileError.filter { err -> err.showError }.size

        // For example, one member with a blank display name gives totalMemberErrors = 1, so
        // nothing is sent and the error Triple is posted.
        if (totalMemberErrors == 0 && totalProfileErrors == 0 && totalPhotoErrors == 0) {
            validationComplete = true
            saveProfileChangesToServer(relations)
        } else {
            // postValue delivers on the main thread later, unlike the setValue calls used
            // elsewhere here.
            _profileErrorResource.postValue(
                Resource.Success(
                    Triple(
                        items,
                        profileError,
                        photoError.first()
                    )
                )
            )
        }
    }

    /**
     * Clearing the disposables stops the pending server calls, so their callbacks no longer write
     * to this model's LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * Does nothing when no id can be read from fetchChatToken; the id is parsed with toInt and
     * used as the profile id for the upload.
     */
    fun uploadPhoto(photoUrl: String) {
        mPreferenceManager.fetchChatToken()?.toInt()?.let { profileId ->
            _profilePhotoResource.value = Resource.Loading()
            val uploadSingle: Single<Profile> = mPhotoService.uploadPhoto(photoUrl, profileId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())

            val uploadObserver = object : DisposableSingleObserver<Profile>() {
                // Stores the returned profile first, then reads the photo list back from local
                // storage, so the published list matches what was stored.
                override fun onSuccess(profile: Profile) {
                    mLocalStorageManager.saveProfile(profile)
                    _profilePhotoResource.value = Resource.Success(
                        mLocalStorageManager.getPhotos(profileId = profileId)
                    )
                }

                // Sends the failure and then the locally stored photo list right after it, so the
                // screen leaves the loading state with the last known photos.
                override fun onError(e: Throwable) {
                    handleError(e) { error ->
                        _profilePhotoResource.value = Resource.Failure(error?.message)
                        _profilePhotoResource.value = Resource.Success(
                            mLocalStorageManager.getPhotos(
                                profileId = profileId
                            )
                        )
                    }
                }
            }
            uploadSingle.subscribe(uploadObserver)
            disposable.add(uploadObserver)
        }
    }

    /**
     * Loads the stored profile and publishes its parts to the four streams; with no stored profile
     * only a failure is posted and profileChanges stays unset.
     */
    fun fetchProfile() {
        mPreferenceManager.fetchChatToken()?.toInt()?.let {
            mLocalStorageManager.getProfile(it).also { relations ->
                if (relations.isNotEmpty()) {
                    // Only the first stored relation is used, as both the baseline username and
                    // the working copy.
                    oldUserName = relations.first().profile.username?.value.toString()
                    profileChanges = relations.first()
                    _profileResource.value = Resource.Success(
                        relations.first().profile to relations.first().getProfileMode()
                    )
                    _memberResource.value = Resource.Success(
                        relations.first().members to relations.first().isPartnerProfile()
                    )
                    _socialMediaResource.value =
                        Resource.Success(relations.first().socialMediaAccount)
                    _profilePhotoResource.value = Resource.Success(relations.first().photos)
                } else {
                    _profileResource.value = Resource.Failure("No profile found")
                }
            }
        }
    }

    /**
     * A null name is ignored; a name equal to oldUserName is marked available with no request; a
     * changed but fully empty name sends no request and keeps the previous availability.
     */
    fun checkUserNameAvailability(username: String?) {
        username?.let {
            if (oldUserName != it) {
                if (!it.isFullyEmpty()) {
                    // The name is trimmed only for the request; the comparison with oldUserName
                    // uses the untrimmed text.
                    val usernameSingle: Single<UsernameResponse> =
                        mProfileService.checkUsername(CheckUsernameRequest(it.trim()))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())

                    val usernameObserver = object : DisposableSingleObserver<UsernameResponse>() {
                        override fun onSuccess(usernameResponse: UsernameResponse) {
                            // The answer is stored for saveProfileChanges and also sent over
                            // EventBus as a one-entry error list, so the field can update before
                            // any save.
                            usernameIsAvailable = usernameResponse.available
                            EventBus.getDefault().post(
                                listOf(ProfileError("username", 0, showError = !usernameResponse.available))
                            )
                        }

                        // A failed check is reported on the profile stream, not the username
                        // field, and usernameIsAvailable keeps its last value.
                        override fun onError(e: Throwable) {
                            handleError(e) { error ->
                                _profileResource.value = Resource.Failure(
                                    error?.let { body -> body.getProfileEditError() }
                                )
                            }
                        }
                    }
                    usernameSingle.subscribe(usernameObserver)
                    disposable.add(usernameObserver)
                }
            } else {
                usernameIsAvailable = true
            }
        }
    }

    /**
     * Shows loading, deletes on the server, then removes the photo locally and publishes the list
     * that local storage returns.
     */
    fun deletePhoto(photoId: Int) {
        mPreferenceManager.fetchChatToken()?.toInt()?.let { profileId ->
            _profilePhotoResource.value = Resource.Loading()
            val deleteSingle: Single<Any> = mPhotoService.deletePhoto(profileId, photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val deleteObserver = object : DisposableSingleObserver<Any>() {
                override fun onSuccess(any: Any) {
                    _profilePhotoResource.value =
                        Resource.Success(
                            mLocalStorageManager.deletePhoto(
                                id = photoId,
                                profileId = profileId
                            )
                        )
                }

                override fun onError(e: Throwable) {
                    handleError(e) {
                        // These two error codes are handled like success: the photo is still
                        // removed locally, so the server and local copies stay in step.
                        if (it?.code == "DELETED" || it?.code == "AS_FORBIDDEN") {
                            _profilePhotoResource.value = Resource.Success(
                                mLocalStorageManager.deletePhoto(
                                    id = photoId,
                                    profileId = profileId
                                )
                            )
                        } else {
                            _profilePhotoResource.value = Resource.Failure(it?.message)
                        }
                    }
                }
            }
            deleteSingle.subscribe(deleteObserver)
            disposable.add(deleteObserver)
        }
    }

    /**
     * Writes one profile field into the working copy; only the listed field names have an effect,
     * and list is read only for "social_media".
     */
    fun saveTempProfileChanges(
        fieldName: String,
        value: String,
        visibility: Boolean,
        list: List<SocialMedia>
    ) {
        profileChanges.profile.let {
            val field = VisibilityField(value, visibility)
            if (fieldName == "username") {
                it.username = field
                // The broadcast username is empty when the field is hidden, so listeners never get
                // a hidden name.
                userData.user_name = if (visibility) value else ""
                EventBus.getDefault().post(userData)
            }
            if (fieldName == "about") {
                it.about = field
            }
            if (fieldName == "relationship_status") {
                it.relationship_status = field
            }
            if (fieldName == "relationship_type") {
                it.relationship_type = field
            }
            if (fieldName == "social_media") {
                it.socialMediaAccounts = list
            }
        }
    }

    /**
     * Writes one field of the member at memberPosition, which must be a valid index into members,
     * then broadcasts the recomputed summary on every call, even for an unknown field name.
     */
    fun saveTempMemberChanges(
        memberPosition: Int,
        fieldName: String,
        value: String,
        visibility: Boolean,
        list: List<Boolean>
    ) {
        profileChanges.members[memberPosition].let {
            val field = VisibilityField(value, visibility)
            if (fieldName == "orientation") {
                it.orientation = field
            }
            if (fieldName == "dob") {
                it.date_of_birth = field
            }
            if (fieldName == "pronouns") {
                it.pronouns = field
            }
            if (fieldName == "gender") {
                it.gender = field
            }
            // toInt throws NumberFormatException for text that is not a whole number, for example
            // "18.5".
            if(fieldName == "age") {
                it.age = value.toInt()
            }
            if(fieldName == "display_name") {
                it.display_name = value
            }
            if(fieldName == "fmx") {
                it.fmx = list
            }
        }
        // The display name in userData is only replaced when a combined name exists; otherwise the
        // previous value stays.
        profileChanges.getCombinedDisplayName()?.let {
            userData.display_name = it
        }
        userData.age_orientation_gender = profileChanges.getCombinedAgeGenderOrientation()
        EventBus.getDefault().post(userData)
    }

    /**
     * Saves the first member, the second member for a partner profile, and then the profile, as
     * one chain, so any failure stops the later saves and goes to onError; members must have at
     * least one entry.
     */
    private fun saveProfileChangesToServer(relations: ProfileWithRelations) {
        val profile = relations.profile
        val members = relations.members
        // Missing profile fields are sent as empty VisibilityField values, and the username is
        // sent sanitized.
        val request = SaveProfileRequest(
            username = profile.username?.sanitize() ?: VisibilityField(),
            about = profile.about ?: VisibilityField(),
            relationshipStatus = profile.relationship_status ?: VisibilityField(),
            relationshipType = profile.relationship_type ?: VisibilityField()
        )
        // Without an id the save ends quietly: no loading or failure value is posted.
        when (val profileId = mPreferenceManager.fetchChatToken()?.toInt()) {
            null -> {
                return
            }
            else -> {
                _profileSavedResource.value = Resource.Loading()
                val updateObserver = object : DisposableSingleObserver<Profile>() {
                    override fun onSuccess(profile: Profile) {
                        mLocalStorageManager.saveProfile(profile)
                        // A null finished flag is reported as false.
                        _profileSavedResource.value = Resource.Success(profile.finished ?: false)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e) { error ->
                            if (validationComplete) error?.let { logSaveError(request, it, profileId) }
                            _profileSavedResource.value = Resource.Failure(
                                error?.let { body -> body.getProfileEditError() }
                            )
                        }
                    }
                }
                // Null member fields are sent as empty values, an empty display name, or an fmx of
                // three false flags.
                var memberSingle: Single<Member> = mProfileService.saveProfileMember(
                    members[0].id, SaveProfileMemberRequest(
                        pronouns = members[0].pronouns
                            ?: VisibilityField(),
                        date_of_birth = members[0].date_of_birth
                            ?: VisibilityField(),
                        orientation = members[0].orientation
                            ?: VisibilityField(),
                        gender = members[0].gender ?: VisibilityField(),
                        display_name = members[0].display_name ?: "",
                        fmx = members[0].fmx ?: listOf(false, false, false)
                    )
                )
                // flatMap starts the second member save only after the first one succeeds.
                if (relations.isPartnerProfile()) {
                    memberSingle = memberSingle
                        .flatMap {
                            mProfileService.saveProfileMember(
                                members[1].id, SaveProfileMemberRequest(
                                    pronouns = members[1].pronouns
                                        ?: VisibilityField(),
                                    date_of_birth = members[1].date_of_birth
                                        ?: VisibilityField(),
                                    orientation = members[1].orientation
                                        ?: VisibilityField(),
                                    gender = members[1].gender ?: VisibilityField(),
                                    display_name = members[1].display_name ?: "",
                                    fmx = members[1].fmx ?: listOf(false, false, false)
                                )
                            )
                        }
                }

                // subscribeOn applies to the whole upstream chain; ProfileSaveMapper then starts
                // the profile save only after the member saves succeed.
                val updateSingle: Single<Profile> = memberSingle.subscribeOn(Schedulers.io())
                    .flatMap(
                        ProfileSaveMapper(
                            profileService = mProfileService,
                            profileId = profileId,
                            request = request
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())

                updateSingle.subscribe(updateObserver)
                disposable.add(updateObserver)
            }
        }
    }

    /**
     * Sends one issue to Bugfender with the account id, profile id, phone number, and the request
     * and error body as Gson JSON; a missing account shows as null in the text.
     */
    private fun logSaveError(
        request: SaveProfileRequest,
        error: ErrorBody,
        profileId: Int
    ) {
        val account = mLocalStorageManager.getAccount()
        val phoneNumber = account?.phoneNumber
        val accountId = account?.id
        val errorMessage = Gson().toJson(error)

        Bugfender.sendIssue(
            "validationIssues",
            "accountId: $accountId \nprofileId: $profileId  \nphoneNumber: $phoneNumber " +
                    "\nrequestSent: ${Gson().toJson(request)}" +
                    " \nerrorMessage: $errorMessage"
        )
    }

    /**
     * Picks the call from type: "changed" updates, "added" creates, and any other value deletes
     * the given account; each path publishes the list returned by local storage.
     */
    fun saveSocialMediaChanges(
        socialMedia: SocialMedia,
        type: String
    ) {
        mPreferenceManager.fetchChatToken()?.toInt()?.let { profileId ->
            val info = CreateSocialMediaRequest(socialMedia.platform, socialMedia.user)
            if (type == "changed") {
                val updateSingle: Single<SocialMedia> =
                    mProfileService.updateSocialMedia(profileId, socialMedia.id, info)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                val updateObserver = object : DisposableSingleObserver<SocialMedia>() {

                    override fun onSuccess(socialMedia: SocialMedia) {
                        // The server's social media object gets the local profile id before it is
                        // stored, so it is saved against this profile.
                        socialMedia.profile_id = profileId
                        _socialMediaResource.value =
                            Resource.Success(
                                mLocalStorageManager.updateSocialMedia(
                                    socialMedia,
                                    profileId
                                )
                            )
                    }

                    override fun onError(e: Throwable) {
                        handleError(e) {
                            _socialMediaResource.value = Resource.Failure(it?.message)
                        }
                    }
                }
                updateSingle.subscribe(updateObserver)
                disposable.add(updateObserver)
            } else if (type == "added") {
                val saveSingle: Single<SocialMedia> =
                    mProfileService.createSocialMedia(profileId, info)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                val saveObserver = object : DisposableSingleObserver<SocialMedia>() {

                    override fun onSuccess(socialMedia: SocialMedia) {
                        socialMedia.profile_id = profileId
                        _socialMediaResource.value =
                            Resource.Success(
                                mLocalStorageManager.saveSocialMedia(
                                    socialMedia,
                                    profileId
                                )
                            )
                    }

                    override fun onError(e: Throwable) {
                        handleError(e) {
                            _socialMediaResource.value = Resource.Failure(it?.message)
                        }
                    }
                }
                saveSingle.subscribe(saveObserver)
                disposable.add(saveObserver)
            } else {
                val deleteSingle: Single<Any> =
                    mProfileService.deleteSocialMedia(profileId, socialMedia.id)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                val deleteObserver = object : DisposableSingleObserver<Any>() {

                    override fun onSuccess(any: Any) {
                        _socialMediaResource.value =
                            Resource.Success(
                                mLocalStorageManager.deleteSocialMedia(
                                    socialMedia,
                                    profileId
                                )
                            )
                    }

                    override fun onError(e: Throwable) {
                        handleError(e) {
                            // As with photos, these two codes still remove the account locally
                            // instead of reporting a failure.
                            if (it?.code == "DELETED" || it?.code == "AS_FORBIDDEN") {
                                _socialMediaResource.value =
                                    Resource.Success(
                                        mLocalStorageManager.deleteSocialMedia(
                                            socialMedia,
                                            profileId
                                        )
                                    )
                            } else {
                                _socialMediaResource.value = Resource.Failure(it?.message)
                            }
                        }
                    }
                }
                deleteSingle.subscribe(deleteObserver)
                disposable.add(deleteObserver)
            }
        }
    }
}
