/*
 * Builds the share-profile screen state. It reads the solo and partner profiles from local
 * storage, asks the server whether each one is complete, and publishes the result as
 * ShareProfileOptions through profilesResource. loadProfiles shows local data first, then runs the
 * three-argument reSyncProfiles, fetches the account, and filters again, so the screen can receive
 * several emissions in a row. The visibility, delete and invite actions each call the service,
 * update local storage, and then either reload or resync. Every request runs on a new thread,
 * delivers on the main thread, and is held in one CompositeDisposable that is cleared in
 * onCleared.
 */
package com.talnero.app.ui.profile.share

import androidx.lifecycle.MutableLiveData
import com.talnero.app.api.models.getPhoneInviteError
import com.talnero.app.api.responses.ProfileCompletenessResponse
import com.talnero.app.api.responses.isComplete
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.ProfileWithRelations
import com.talnero.app.data.database.entities.getPartnerProfileWithRelation
import com.talnero.app.data.database.entities.getProfileMode
import com.talnero.app.data.database.entities.getSoloProfileWithRelation
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.ShareProfileOptions
import app.preference.PreferenceManagerInterface
import com.talnero.app.services.AccountServiceInterface
import app.account.ProfileServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import javax.inject.Inject

class ShareProfileViewModel @Inject constructor(
    private val mLocalStorageManager: LocalStorageManagerInterface,
    private val mProfileService: ProfileServiceInterface,
    private val mAccountService: AccountServiceInterface,
    private val mPreferenceManager: PreferenceManagerInterface
) : BaseViewModel(), Serializable {

    /**
     * Written by several flows as Loading, Success with the built options, or Failure with a
     * message, so observers must handle all three states at any time.
     */
    private val _profilesResource = MutableLiveData<Resource<ShareProfileOptions>>()
    val profilesResource: MutableLiveData<Resource<ShareProfileOptions>>
        get() = _profilesResource

    private val _invitesResource = MutableLiveData<Resource<Boolean>>()
    val invitesResource: MutableLiveData<Resource<Boolean>>
        get() = _invitesResource

    private val _noProfileResource = MutableLiveData<Resource<Boolean>>()
    val noProfileResource: MutableLiveData<Resource<Boolean>>
        get() = _noProfileResource

    /**
     * Both entries start true and are changed only by a successful completeness check. They are
     * kept across reloads, so a failed or skipped check reuses the last known value.
     */
    val completeStatus = mutableMapOf(SOLO to true, PARTNER to true)

    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Disposes all pending observers so no callback writes LiveData after the ViewModel is
        // gone; clear leaves the container usable.
        disposable.clear()
        super.onCleared()
    }

    fun loadProfiles() {
        // Without a stored current profile id, nothing is emitted and no sync starts.
        val currentProfileId = mPreferenceManager.getCurrentProfileId() ?: return
        // Holds a list; filterProfiles uses only its first element.
        var currentProfile = mLocalStorageManager.getProfile(currentProfileId)

        // Show the locally stored profiles first, then refresh them from the server
        val account = mLocalStorageManager.getAccount()
        // Skipping this when no account is cached means the first emission waits for the server
        // round trip below.
        if (account != null) {
            filterProfiles(currentProfileId, currentProfile, account)
        }

        // The callback reports success and a message. On failure only a Failure is emitted, and
        // the account is not fetched.
        reSyncProfiles(mProfileService, mLocalStorageManager) { isSuccess, message ->
            if (!isSuccess) {
                _profilesResource.setValue(Resource.Failure(message))
                return@reSyncProfiles
            }

            val accountObserver = object : DisposableSingleObserver<Account>() {
                override fun onSuccess(account: Account) {
                    mLocalStorageManager.saveAccount(account)

                    // Read again after the resync so the options are built from the stored data,
                    // not the values read before syncing.
                    currentProfile = mLocalStorageManager.getProfile(currentProfileId)
                    filterProfiles(currentProfileId, currentProfile, account)
                }

                override fun onError(e: Throwable) {
                    handleError(e) {
                        _profilesResource.setValue(Resource.Failure(it?.message))
                    }
                }
            }
            mAccountService.getAccount()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(accountObserver)
            // Tracked so onCleared can cancel it.
            disposable.add(accountObserver)
        }
    }

    /**
     * loadProfiles runs its own resync as well, so a successful call here leads to a second resync
     * before the options are rebuilt.
     */
    fun reSyncProfiles() {
        reSyncProfiles(mProfileService, mLocalStorageManager) { isSuccess, message ->
            if (isSuccess) {
                loadProfiles()
                return@reSyncProfiles
            }

            _profilesResource.setValue(Resource.Failure(message))
        }
    }

    private fun filterProfiles(currentProfileId: Int, currentProfile: List<ProfileWithRelations>, account: Account) {
        val profiles = mLocalStorageManager.getProfiles()
        val soloProfile = profiles.getSoloProfileWithRelation()
        val partnerProfile = profiles.getPartnerProfileWithRelation()

        // Example: solo id 5, partner id 8 and current id 12 make both flags false, so the
        // no-profile branch below runs.
        val soloIsCurrentProfile = soloProfile != null && soloProfile.profile.id == currentProfileId
        val partnerIsCurrentProfile = partnerProfile != null && partnerProfile.profile.id == currentProfileId
        if (!soloIsCurrentProfile && !partnerIsCurrentProfile) {
            // Clears the shown-share flag and signals the screen through noProfileResource; no
            // options are emitted on this path.
            mPreferenceManager.setShownShareProfile(false)
            _noProfileResource.setValue(Resource.Success(true))

            return
        }

        // Each profile gets its own completeness check, and each finished check emits a full set
        // of options. When both profiles exist, two results are emitted, in whichever order the
        // checks finish. Each emission reads both profiles' statuses as currently held in
        // completeStatus.
        val showProfiles = {
            displayProfiles(
                partnerProfile, soloProfile, soloIsCurrentProfile, partnerIsCurrentProfile, completeStatus[SOLO] ?: true, completeStatus[PARTNER] ?: true, currentProfile.first(), account
            )
        }

        // The early return above guarantees at least one of the two profiles exists, so at least
        // one check, and therefore one emission, happens.
        soloProfile?.let {
            getProfileCompleteStatus(it.profile.id, SOLO, showProfiles)
        }

        partnerProfile?.let {
            getProfileCompleteStatus(it.profile.id, PARTNER, showProfiles)
        }
    }

    private fun displayProfiles(
        partnerProfile: ProfileWithRelations?,
        soloProfile: ProfileWithRelations?,
        soloIsCurrentProfile: Boolean,
        partnerIsCurrentProfile: Boolean,
        soloIsComplete: Boolean,
        partnerIsComplete: Boolean,
        currentProfile: ProfileWithRelations,
        account: Account
    ) {
        // A missing partner profile is looked up as id 0.
        val unclaimedMember = mLocalStorageManager.getUnClaimedMember(partnerProfile?.profile?.id ?: 0)
        val claimedMember = mLocalStorageManager.getClaimedMember()
        // Completeness flags come from the caller, which reads them from completeStatus at
        // emission time, so an emission can mix a fresh status with an older one.
        val options = ShareProfileOptions(soloProfile, partnerProfile, currentProfile.getProfileMode(), unclaimedMember, claimedMember, account, soloIsCurrentProfile, partnerIsCurrentProfile, soloIsComplete, partnerIsComplete)
        _profilesResource.setValue(Resource.Success(options))
    }

    private fun getProfileCompleteStatus(profileId: Int, key: String, completed: () -> Unit) {
        // An id of 0 skips the request and emits at once with the current status.
        if (profileId != 0) {
            val completenessObserver = object : DisposableSingleObserver<ProfileCompletenessResponse>() {
                override fun onSuccess(profileCompleteStatus: ProfileCompletenessResponse) {
                    // Runs on the main thread because of observeOn below, so this write and the
                    // reads in showProfiles never race.
                    completeStatus[key] = profileCompleteStatus.isComplete()
                    completed()
                }

                // An error still emits options, keeping the previous status for this key.
                override fun onError(e: Throwable) = completed()
            }
            mProfileService.checkProfileCompleteness(profileId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(completenessObserver)
            disposable.add(completenessObserver)
        } else {
            completed()
        }
    }

    fun updateProfileVisibility(profileId: Int, visibility: Boolean) {
        val visibilityObserver = object : DisposableSingleObserver<Profile>() {
            override fun onSuccess(profile: Profile) {
                // The saved profile is picked up by the full reload that follows, which also
                // resyncs from the server.
                mLocalStorageManager.saveProfile(profile)
                loadProfiles()
            }

            override fun onError(e: Throwable) {
                handleError(e) {
                    _profilesResource.setValue(Resource.Failure(it?.message))
                }
            }
        }
        mProfileService.updateProfileVisibility(profileId, visibility)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(visibilityObserver)
        disposable.add(visibilityObserver)
    }

    fun deleteProfile(profileId: Int) {
        // Set before the request so the screen shows progress until the resync emits.
        _profilesResource.setValue(Resource.Loading())
        val deleteObserver = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(any: Any) {
                deleteProfileLocally(profileId)
                reSyncProfiles()
            }

            override fun onError(e: Throwable) {
                handleError(e) {
                    // The server answering that the profile is already deleted or forbidden is
                    // treated like success, so the profile is removed locally and the list
                    // resynced anyway.
                    if (it?.code == "DELETED" || it?.code == "AS_FORBIDDEN") {
                        deleteProfileLocally(profileId)
                        reSyncProfiles()
                    } else {
                        _profilesResource.setValue(Resource.Failure(it?.message))
                    }
                }
            }
        }
        mProfileService.deleteProfile(profileId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(deleteObserver)
        disposable.add(deleteObserver)
    }

    private fun deleteProfileLocally(id: Int) {
        // The current id is moved to the first remaining profile. If none remain, the stored id is
        // left unchanged, and it no longer matches a stored profile.
        mLocalStorageManager.deleteProfileById(id)
        val availableProfiles = mLocalStorageManager.getProfiles()
        if (availableProfiles.isNotEmpty())
            mPreferenceManager.saveCurrentProfileId(availableProfiles.first().profile.id)
    }

    fun handleMemberInvite(unclaimedMemberId: Int = 0, phoneNumber: String = "", username: String = "", type: String) {
        _invitesResource.setValue(Resource.Loading())

        // Any type other than SEND_INVITE or RESEND_INVITE deletes the invite, so a mistyped type
        // value deletes.
        val memberInviteObservable = when (type) {
            SEND_INVITE -> mProfileService.sendMemberInvite(unclaimedMemberId, username, phoneNumber)
            RESEND_INVITE -> mProfileService.resendMemberInvite(unclaimedMemberId)
            else -> mProfileService.deleteMemberInvite(unclaimedMemberId)
        }

        val memberObserver = object : DisposableSingleObserver<Member>() {
            override fun onSuccess(member: Member) {
                mLocalStorageManager.saveMember(member)
                // Success is signalled before the reload, so the screen may react before new
                // options arrive.
                _invitesResource.setValue(Resource.Success(true))
                loadProfiles()
            }

            override fun onError(e: Throwable) {
                handleError(e) {
                    // A send by phone number gets a phone-specific message; every other failure
                    // uses the plain message.
                    if (type == SEND_INVITE && phoneNumber.isNotEmpty()) {
                        _invitesResource.setValue(Resource.Failure(it?.getPhoneInviteError()))
                    } else {
                        _invitesResource.setValue(Resource.Failure(it?.message))
                    }

                    // The failure is also pushed to profilesResource, so both observers see it.
                    _profilesResource.setValue(Resource.Failure(it?.message))
                }
            }
        }
        memberInviteObservable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(memberObserver)
        disposable.add(memberObserver)
    }

    fun handleMemberInviteResponse(unclaimedMemberId: Int, type: String) {
        // Progress is shown on profilesResource, but errors below are reported on invitesResource.
        _profilesResource.setValue(Resource.Loading())

        // Any type other than ACCEPT_INVITE or DECLINE_INVITE ignores the invite.
        val responseInviteObservable = when (type) {
            ACCEPT_INVITE -> mProfileService.acceptMemberInvite(unclaimedMemberId)
            DECLINE_INVITE -> mProfileService.declineMemberInvite(unclaimedMemberId)
            else -> mProfileService.ignoreMemberInvite(unclaimedMemberId)
        }

        val responseObserver = object : DisposableSingleObserver<Account>() {
            override fun onSuccess(account: Account) {
                // The updated account is stored first so the resync, and the reload it triggers,
                // build options from it.
                mLocalStorageManager.saveAccount(account)
                reSyncProfiles()
            }

            override fun onError(e: Throwable) {
                handleError(e) {
                    _invitesResource.setValue(Resource.Failure(it?.message))
                }
            }
        }
        responseInviteObservable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(responseObserver)
        disposable.add(responseObserver)
    }

    /**
     * SOLO and PARTNER are the keys of completeStatus; the other constants are the type values the
     * invite methods switch on.
     */
    companion object {
        const val SOLO = "solo"
        const val PARTNER = "partner"
        const val ACCEPT_INVITE = "accept-invite"
        const val DECLINE_INVITE = "decline-invite"
        const val SEND_INVITE = "send-invite"
        const val RESEND_INVITE = "resend-invite"
    }
}
