/*
 * Runs the dashboard's server requests and publishes each result as a Resource in LiveData:
 * Loading while pending, then Success or Failure. Requests use the current profile, looked up by
 * the id in preferences and then in local storage; most methods return without posting anything
 * when there is none. call runs each request on the io scheduler, delivers on the main thread and
 * keeps the subscription in one CompositeDisposable, which clearDashboard and onCleared clear.
 * Interactions save the response locally, update the profile's relationship and the shared status
 * map, then publish account and match results.
 */
package com.talnero.app.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.ProfileServiceInterface
import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.interactionStatus
import com.talnero.app.data.models.InteractionResponse
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.status
import com.talnero.app.services.AccountServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import com.talnero.app.utils.InteractionStatus
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The dashboard: the card stack (discovery feed), the profile grid, and what the user does to a
 * profile (like, pass, spark, undo, block, report).
 */
class DashboardViewModel @Inject constructor(
    private val preferenceManager: PreferenceManagerInterface,
    private val localStorageManager: LocalStorageManagerInterface,
    private val accountService: AccountServiceInterface,
    private val profileService: ProfileServiceInterface
) : BaseViewModel() {

    /**
     * Holds every pending subscription made through call, sparkProfile and
     * updateInteractionStatus.
     */
    private val disposable = CompositeDisposable()

    private val profiles = MutableLiveData<Resource<Triple<List<Profile>, Account, Profile>>>()
    private val account = MutableLiveData<Resource<Account>>()
    val profileLiveData = MutableLiveData<Resource<Profile>>()
    private val spark = MutableLiveData<Resource<InteractionResponse>>()
    val interactionLiveData = MutableLiveData<Resource<Boolean>>()
    val unMatchLiveData = MutableLiveData<Resource<Boolean>>()
    val undoLiveData = MutableLiveData<Resource<Boolean>>()

    val gridResource = MutableLiveData<Resource<Triple<List<Profile>, Account?, Map<Int, InteractionStatus>>>>()
    val accountResource = MutableLiveData<Resource<Account>>()
    val currentAccountResource = MutableLiveData<Resource<Account>>()
    val interactionStatusResource = MutableLiveData<Resource<Map<Int, InteractionStatus>>>()
    /**
     * These nullable results can be set to null, so an observer that attaches later receives null
     * instead of an old result.
     */
    val profileResource = MutableLiveData<Resource<Profile>?>()
    val unmatchResourceSource = MutableLiveData<Resource<InteractionResponse>?>()
    val unmatchResource: LiveData<Resource<InteractionResponse>?> = unmatchResourceSource
    val matchedProfileResource = MutableLiveData<Resource<Pair<Profile, Account>>?>()
    val cacheResetResource = MutableLiveData<Resource<Boolean>>()
    val reportProfileResponse = MutableLiveData<Resource<Any>?>()

    /**
     * Maps profile id to status for the profiles in the grid. Only copies are published, so
     * observers never see later changes.
     */
    private val interactionStatuses = HashMap<Int, InteractionStatus>()
    /**
     * -1 means no tile is selected.
     */
    private var currentPosition = -1

    fun profilesLiveData(): LiveData<Resource<Triple<List<Profile>, Account, Profile>>> = profiles
    fun accountLiveData(): LiveData<Resource<Account>> = account
    fun profileLiveData(): LiveData<Resource<Profile>> = profileLiveData
    fun sparkLiveData(): LiveData<Resource<InteractionResponse>> = spark

    val localStorage: LocalStorageManagerInterface get() = localStorageManager

    /**
     * Null when preferences hold no current id, or when local storage has no profile for that id.
     */
    private fun currentProfile(): Profile? =
        preferenceManager.getCurrentProfileId()?.let { localStorageManager.getLocalProfile(it) }

    private fun <T : Any> call(request: Single<T>, onFailure: (String?) -> Unit, onSuccess: (T) -> Unit) {
        disposable.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<T>() {
                override fun onSuccess(t: T) = onSuccess(t)
                // Failures pass through BaseViewModel's handleError, and onFailure then gets the
                // message, which may be null.
                override fun onError(e: Throwable) = handleError(e) { onFailure(it?.message) }
            }))
    }

    /** The card stack: the feed of the current profile, optionally narrowed to a hashtag. */
    fun fetchProfiles(tag: String? = null) {
        // Without a current profile no Loading is posted either, so the stack keeps its last
        // result.
        val current = currentProfile() ?: return
        profiles.value = Resource.Loading()
        // The account is read first and the feed is requested only once it arrives, so a success
        // always carries both. An account failure reports through the same LiveData.
        localStorageManager.getAccount(accountService, { account ->
            call(profileService.getFeed(current.id, tag), { profiles.value = Resource.Failure(it) }) { feed ->
                profiles.value = Resource.Success(Triple(feed, account, current))
            }
        }, { e -> handleError(e) { profiles.value = Resource.Failure(it?.message) } })
    }

    /** The account (sparks) and the current profile, fresh from the server. */
    fun loadData() {
        call(accountService.getAccount(), { account.value = Resource.Failure(it) }) {
            localStorageManager.saveAccount(it)
            account.value = Resource.Success(it)
        }
        // Posted straight from local storage, without waiting for the account request above.
        currentProfile()?.let { profileLiveData.value = Resource.Success(it) }
    }

    fun reloadAccount() = loadData()

    fun refresh() {
        // The resync's success flag and message are ignored; the account and profile are loaded
        // either way.
        reSyncProfiles(profileService, localStorageManager) { _, _ -> loadData() }
    }

    /**
     * Counts grid loads; each request compares its own number with this count when it answers.
     */
    private var gridLoads = 0

    /** The grid: the profiles in the chosen relationships, or those carrying a searched tag. */
    fun refreshProfiles(
        isResetSearch: Boolean,
        isSearch: Boolean = true,
        filterTag: String = "",
        scarcityBoost: Boolean = false,
        isLoggedViaInvite: Boolean = false
    ) {
        val current = currentProfile() ?: return
        // Only a reset search clears the selection.
        if (isResetSearch) currentPosition = -1
        profileResource.value = Resource.Success(current)
        gridResource.value = Resource.Loading()
        // A tag search needs isSearch true and a non-empty tag. Otherwise the grid uses the
        // relationship filter stored in preferences; for example, isSearch true with tag "" still
        // loads the filtered grid.
        val request = if (isSearch && filterTag.isNotEmpty()) {
            profileService.searchByTag(current.id, filterTag, scarcityBoost)
        } else {
            profileService.fetchMatchedProfiles(current.id, emptyList(), preferenceManager.getRelationShipFilter())
        }
        // Only the latest load shows: an earlier one (a next page) answering later would replace a search.
        val load = ++gridLoads
        call(request, { if (load == gridLoads) gridResource.value = Resource.Failure(it) }) { list ->
            if (load != gridLoads) return@call
            // The map is rebuilt from scratch, so ids from the previous list don't stay in it.
            interactionStatuses.clear()
            list.forEach { interactionStatuses[it.id] = it.interactionStatus() }
            // The account is read from local storage and may be null.
            gridResource.value = Resource.Success(Triple(list, localStorageManager.getAccount(), HashMap(interactionStatuses)))
        }
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun resetSelection() {
        currentPosition = -1
    }

    /**
     * Several entry points send the same action: unlikeProfile, passProfile and hideProfile send
     * "pass", while dislikeProfile and muteProfile send "dislike".
     */
    fun likeProfile(profile: Profile, isRewound: Boolean = false) = interact(profile, "like")

    fun unlikeProfile(profile: Profile, bubblePlacement: Boolean = false) = interact(profile, "pass")

    fun dislikeProfile(profile: Profile, isSwiped: Boolean = true) = interact(profile, "dislike")

    fun passProfile(profile: Profile, isSwiped: Boolean) = interact(profile, "pass")

    fun hideProfile(profile: Profile, notify: Boolean) = interact(profile, "pass")

    fun muteProfile(profile: Profile, notify: Boolean) = interact(profile, "dislike")

    /** A swiped card has left the stack already; any other spark reports to the card stack to swipe it. */
    fun sparkProfile(profile: Profile, isSwiped: Boolean) {
        val current = currentProfile() ?: return
        // Loading, Success and Failure are posted only for a spark that was not swiped. The
        // observer receives the result in either case.
        if (!isSwiped) spark.value = Resource.Loading()
        disposable.add(profileService.interact(current.id, "spark", profile.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { if (!isSwiped) spark.value = Resource.Success(it) }
            .doOnError { if (!isSwiped) spark.value = Resource.Failure(it.message) }
            .subscribeWith(SparkProfileObserver(profile.id, this, profile, true)))
    }

    /** The left action of a viewed profile: like it, or take back the like or spark. */
    fun unmatchProfile(profile: Profile) = interact(profile, "unmatch")

    /**
     * A liked or sparked status is undone, a matched one is unmatched, and any other status is
     * liked.
     */
    fun handleInteraction(profile: Profile, status: InteractionStatus) = when (status) {
        InteractionStatus.LIKED, InteractionStatus.SPARKED -> interact(profile, "undo")
        InteractionStatus.MATCHED -> interact(profile, "unmatch")
        else -> interact(profile, "like")
    }

    /** A tile's status button: takes back the like, spark or pass that [status] shows. */
    fun updateInteractionStatus(profile: Profile, status: InteractionStatus) {
        val current = currentProfile() ?: return
        // The request is "undo" whatever the status; the status goes only to the observer.
        disposable.add(profileService.interact(current.id, "undo", profile.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UndoProfileInteractionObserver(profile.id, this, status, profile)))
    }

    fun updateProfileRelationship(profile: Profile, relationship: String?, notifyChange: Boolean = true) {
        profile.relationship = relationship
        interactionStatuses[profile.id] = profile.interactionStatus()
        // With notifyChange false only the map changes; the next published copy includes the
        // change.
        if (notifyChange) interactionStatusResource.value = Resource.Success(HashMap(interactionStatuses))
    }

    /** A match arrived for a profile: the grid is loaded again to show it. */
    fun handleMatch(profileId: Int) {
        // Loads the relationship-filtered grid, not a tag search, and keeps the current selection.
        refreshProfiles(false, false)
    }

    private fun interact(profile: Profile, action: String) {
        val current = currentProfile() ?: return
        // Only an unmatch publishes a failure; errors from other actions end in handleError.
        call(profileService.interact(current.id, action, profile.id), { message ->
            if (action == "unmatch") unmatchResourceSource.value = Resource.Failure(message)
        }) { response ->
            localStorageManager.saveInteractionResponse(profile.id, response)
            // The profile object is changed in place, so anyone holding the same instance sees the
            // new likedBy and relationship.
            profile.likedBy = response.likedBy
            updateProfileRelationship(profile, response.relationship)
            // With no locally stored account, neither the account nor a match is published, even
            // for a MATCHED response.
            localStorageManager.getAccount()?.let { account ->
                accountResource.value = Resource.Success(account)
                if (response.status() == InteractionStatus.MATCHED) {
                    matchedProfileResource.value = Resource.Success(Pair(profile, account))
                }
            }
            // Published after the relationship update, so an observer already sees the changed
            // status map.
            if (action == "unmatch") unmatchResourceSource.value = Resource.Success(response)
        }
    }

    fun blockProfile(profile: Profile) {
        // The account returned by the block is stored and sent to both account results; a failure
        // goes only to accountResource.
        call(accountService.blockProfile(profile.id), { accountResource.value = Resource.Failure(it) }) {
            localStorageManager.saveAccount(it)
            accountResource.value = Resource.Success(it)
            currentAccountResource.value = Resource.Success(it)
        }
    }

    fun reportProfile(profile: Profile, reason: String, details: String) {
        reportProfileResponse.value = Resource.Loading()
        call(accountService.reportProfile(profile.id, reason, details), { reportProfileResponse.value = Resource.Failure(it) }) {
            reportProfileResponse.value = Resource.Success(it)
        }
    }

    fun removeReported() {
        // Set to null, so the report result isn't delivered again to a new observer.
        reportProfileResponse.value = null
    }

    /** Called before leaving for another screen: no old profile result is replayed there. */
    fun prepareForNavigation() {
        // Set to null, so the screen opened next doesn't receive the old profile or match.
        profileResource.value = null
        matchedProfileResource.value = null
    }

    /** Called on log-out: every result goes, and no pending request delivers one. */
    fun clearDashboard() {
        // This is clear, not dispose: pending requests are cancelled and their results never
        // arrive, but later calls can still add new subscriptions.
        disposable.clear()
        interactionStatuses.clear()
        currentPosition = -1
        profileResource.value = null
        unmatchResourceSource.value = null
        matchedProfileResource.value = null
        reportProfileResponse.value = null
        gridResource.value = null
        accountResource.value = null
        currentAccountResource.value = null
        interactionStatusResource.value = null
    }

    /** Drops the stored profiles and loads them again from the server. */
    fun resetCache() {
        // Local profiles are dropped before the resync starts, and the outcome is reported through
        // cacheResetResource.
        cacheResetResource.value = Resource.Loading()
        localStorageManager.clearProfileCache()
        reSyncProfiles(profileService, localStorageManager) { success, message ->
            cacheResetResource.value = if (success) Resource.Success(true) else Resource.Failure(message)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels anything still pending when the view model goes away.
        disposable.clear()
    }
}
