/*
 * Loads the account owner's age range, distance unit, travel location, visibility choices and
 * boundary hashtags from local storage into LiveData, and sends each edit to the account, profile
 * or hashtag service. getBoundaryList has to run first, because it sets accountOwner, boundaryList
 * and profileMode, which the save methods read. Each remote call is an RxJava Single that runs off
 * the main thread and is observed on the main thread. Its result is saved to local storage, and
 * the subscription is held in one CompositeDisposable that is cleared in onCleared. Failures go
 * through handleError into a Failure on one of the LiveData, usually fmxResource.
 * setProfilesAsFinished marks the solo profile, the partner profile or both as finished, depending
 * on the app-wide profile mode.
 */
package com.talnero.app.ui.profile.setup.boundaries

import androidx.lifecycle.MutableLiveData
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.TravelLocation
import com.talnero.app.data.database.entities.getPaddedLocalBoundaryHashTag
import com.talnero.app.data.database.entities.getPaddedLocalPreferenceHashTag
import com.talnero.app.data.database.entities.getPartnerProfile
import com.talnero.app.data.database.entities.getProfileMode
import com.talnero.app.data.database.entities.getSeenAndBeSeenBy
import com.talnero.app.data.database.entities.getSoloProfile
import com.talnero.app.data.models.FMX
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.Resource
import app.preference.PreferenceManagerInterface
import com.talnero.app.services.AccountServiceInterface
import com.talnero.app.services.HashtagServiceInterface
import app.account.ProfileServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.ResourceUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * All collaborators are injected. The ViewModel keeps only the state that getBoundaryList loads.
 */
class ProfileBoundariesViewModel
@Inject
constructor(private val mLocalStorageManager: LocalStorageManagerInterface, private val mPreferenceManager: PreferenceManagerInterface, private val mAccountService: AccountServiceInterface, private val mAnalyticsManager: AnalyticsManager, private val mResourceUtil: ResourceUtil, private val mHashtagService: HashtagServiceInterface, private val mProfileService: ProfileServiceInterface) : BaseViewModel() {

    // This is set only when getBoundaryList finds an owner member. The two save methods that use
    // its id throw UninitializedPropertyAccessException if they are called before that.
    private lateinit var accountOwner: Member
    // This holds every subscription made here, so onCleared can dispose any request still pending.
    private val disposable = CompositeDisposable()

    private val _ageRangeFilter = MutableLiveData<Resource<List<Int>>?>()
    val ageRangeFilter: MutableLiveData<Resource<List<Int>>?> = _ageRangeFilter

    private val _flagProfileAsFinishedResource = MutableLiveData<Resource<Boolean>?>()
    val flagProfileAsFinishedResource: MutableLiveData<Resource<Boolean>?> = _flagProfileAsFinishedResource

    private val _fmxResource = MutableLiveData<Resource<Pair<ProfileMode, List<FMX>>>?>()
    val fmxResource: MutableLiveData<Resource<Pair<ProfileMode, List<FMX>>>?> = _fmxResource

    // The Triple holds the first padded boundary hashtag, the profile mode it was built for, and
    // the current profile id.
    private val _hashtagListResource = MutableLiveData<Resource<Triple<Hashtag, ProfileMode, Int>>?>()
    val hashtagListResource: MutableLiveData<Resource<Triple<Hashtag, ProfileMode, Int>>?> = _hashtagListResource

    // The Pair holds the account's kilometre flag and the owner's first travel location, or null
    // if there is none.
    private val _userKmResource = MutableLiveData<Resource<Pair<Boolean, TravelLocation?>>?>()
    val userKmResource: MutableLiveData<Resource<Pair<Boolean, TravelLocation?>>?> = _userKmResource

    // This holds the boundary names for profileMode. It is filled by getBoundaryList and refreshed
    // after each boundary save.
    private lateinit var boundaryList: List<String>
    // This stays SOLO until getBoundaryList reads the mode from the first stored profile.
    private var profileMode: ProfileMode = ProfileMode.SOLO

    // Clearing the disposables stops callbacks from posting to LiveData after the ViewModel is
    // gone.
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    // Nothing happens without a current profile id. profiles.first() throws if local storage has
    // no profile for that id.
    fun getBoundaryList() {
        mPreferenceManager.getCurrentProfileId()?.let { profileId ->
            val profiles = mLocalStorageManager.getProfile(profileId)
            mLocalStorageManager.getAccount(
                mAccountService, { account ->
                    profileMode = profiles.first().getProfileMode()
                    mLocalStorageManager.getAccountOwnerMember(profileId, (account).id)?.let { owner ->
                        accountOwner = owner
                        // The age range is published only when the owner has one, so observers
                        // keep their previous value otherwise.
                        owner.age_range_filter?.let {
                            _ageRangeFilter.value = Resource.Success(it)
                        }
                        _userKmResource.value = Resource.Success(Pair(account.use_kilometers, accountOwner.travel_locations?.firstOrNull()))
                        _fmxResource.value = Resource.Success(Pair(profileMode, owner.getSeenAndBeSeenBy()))

                        // The names are stored in boundaryList, because saveBoundaryHashTag pads
                        // against the same list later.
                        boundaryList = mResourceUtil.getBoundaryNames(profileMode)
                        // Stored boundary hashtags are padded out to the boundary names, and only
                        // the first entry of the padded list is published.
                        mLocalStorageManager.getBoundaryHashtagList(profileId).getPaddedLocalBoundaryHashTag(boundaryList, profileId).let {
                            _hashtagListResource.value = Resource.Success(Triple(it.first(), profileMode, profileId))
                        }

                    }
                }, { throwable -> handleError(throwable) { _fmxResource.value = Resource.Failure(it?.message) } }
            )
        }
    }

    // This resets four one-shot results so they are not delivered again. hashtagListResource keeps
    // its last value.
    fun navigationComplete() {
        _ageRangeFilter.value = null
        _flagProfileAsFinishedResource.value = null
        _userKmResource.value = null
        _fmxResource.value = null
    }

    fun setProfilesAsFinished() {
        // Build out a default
        var observable: Single<Profile> = Single.just(Profile(1, 1))

        mLocalStorageManager.getProfiles().let { profiles ->
            when (AppSettings.getProfileMode()) {
                ProfileMode.SOLO -> profiles.getSoloProfile()?.let { solo ->
                    observable = mProfileService.setProfileAsFinished(solo.id)
                }
                ProfileMode.PARTNER -> profiles.getPartnerProfile()?.let { partner ->
                    observable = mProfileService.setProfileAsFinished(partner.id)
                }
                // Both profiles are finished one after the other. The solo result is saved locally
                // inside flatMap before the partner request starts. The final onSuccess then saves
                // the partner result.
                ProfileMode.PARTNER_PLUS -> {
                    profiles.getSoloProfile()?.let { soloProfile ->
                        observable = mProfileService.setProfileAsFinished(soloProfile.id)
                    }

                    profiles.getPartnerProfile()?.let { partnerProfile ->
                        observable = observable.flatMap {
                            mLocalStorageManager.saveProfile(it)
                            mProfileService.setProfileAsFinished(partnerProfile.id)
                        }
                    }
                }
                null -> { // Do nothing
                }
            }
        }

        // Loading is posted before subscribing, so observers see it before any result.
        _flagProfileAsFinishedResource.value = Resource.Loading()
        disposable.add(
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                object : DisposableSingleObserver<Profile>() {
                    override fun onSuccess(value: Profile) {
                        mLocalStorageManager.saveProfile(value)
                        // The analytics event is logged only after the finished profile has been
                        // saved locally.
                        mAnalyticsManager.logEvent(AnalyticsManager.AnalyticObject.FINISHED_FILLING_IN_PROFILE)
                        _flagProfileAsFinishedResource.value = Resource.Success(true)
                    }

                    override fun onError(throwable: Throwable) {
                        handleError(throwable) {
                            _flagProfileAsFinishedResource.value = Resource.Failure(it?.message)
                        }
                    }
                },
            ),
        )
    }

    fun saveAgeRangeFilterChanges(ageRange: List<Int>) {
        // A range is sent only when it has at least two values, for example [25, 40]. A
        // one-element or empty list is dropped silently.
        if (ageRange.size > 1) {
            disposable.add(
                mProfileService.saveAgeRangeFilter(accountOwner.id, ageRange).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    object : DisposableSingleObserver<Member>() {
                        override fun onSuccess(value: Member) {
                            // Only the local copy is updated. No success value is posted for this
                            // save.
                            mLocalStorageManager.saveMember(value)
                        }

                        override fun onError(throwable: Throwable) {
                            handleError(throwable) {
                                // Errors from this save are posted on fmxResource, not on
                                // ageRangeFilter.
                                _fmxResource.value = Resource.Failure(it?.message)
                            }
                        }
                    },
                ),
            )
        }
    }

    fun saveSeenAndBeSeeByChanges(selected: List<String>) {
        // An empty selection is never sent, so the last saved visibility choice stays in place.
        if (selected.isNotEmpty()) {
            disposable.add(
                mProfileService.saveSeenAndBeSeenBy(accountOwner.id, selected).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    object : DisposableSingleObserver<Member>() {
                        override fun onSuccess(value: Member) {
                            // The member returned by the service replaces the local copy, and no
                            // LiveData is updated on success.
                            mLocalStorageManager.saveMember(value)
                        }

                        override fun onError(throwable: Throwable) {
                            handleError(throwable) {
                                _fmxResource.value = Resource.Failure(it?.message)
                            }
                        }
                    },
                ),
            )
        }
    }

    // Unlike the other save methods, this call needs no prior getBoundaryList, because it does not
    // use accountOwner.
    fun saveUseKilometer(useKilometers: Boolean) {
        disposable.add(
            mAccountService.saveMeasurementPreference(useKilometers).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableSingleObserver<Account>() {
                        override fun onError(throwable: Throwable) {
                            handleError(throwable) {
                                _fmxResource.value = Resource.Failure(it?.message)
                            }
                        }

                        override fun onSuccess(value: Account) {
                            // The saved account is not re-published to userKmResource.
                            mLocalStorageManager.saveAccount(value)
                        }
                    },
                ),
        )
    }

    /** Creates or updates a boundary hashtag **/

    fun saveBoundaryHashTag(hashtag: Hashtag) {
        // The save is skipped when there is no current profile id.
        mPreferenceManager.getCurrentProfileId()?.let { profileId ->

            val observable = if (hashtag.id == 0) {
                // An id of 0 marks a hashtag that the server has not created yet. Any other id is
                // updated in place.
                mHashtagService.createBoundary(profileId, hashtag)
            } else {
                mHashtagService.updateBoundary(profileId, hashtag)
            }

            disposable.add(
                observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    object : DisposableSingleObserver<Hashtag>() {
                        override fun onSuccess(value: Hashtag) {
                            // The tag from the submitted hashtag overwrites the one in the server
                            // response before the local save.
                            value.apply { tag = hashtag.tag }.let { upDatedHashtag ->
                                mLocalStorageManager.saveHashTag(upDatedHashtag, profileId, "boundary").also {
                                    (it.getPaddedLocalPreferenceHashTag(boundaryList, profileId) as MutableList<Hashtag>).let { paddedList ->
                                        boundaryList = mResourceUtil.getBoundaryNames(profileMode)

                                        val boundaryPaddedList = mLocalStorageManager.getBoundaryHashtagList(profileId).getPaddedLocalBoundaryHashTag(boundaryList, profileId)
                                        // The first padded boundary hashtag is published again, so
                                        // observers see the saved value.
                                        _hashtagListResource.value = Resource.Success(Triple(boundaryPaddedList.first(), profileMode, profileId))
                                    }
                                }
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            handleError(throwable) {
                                // Create and update failures are both reported on
                                // hashtagListResource.
                                _hashtagListResource.value = Resource.Failure(it?.message)
                            }
                        }
                    },
                ),
            )
        }
    }
}
