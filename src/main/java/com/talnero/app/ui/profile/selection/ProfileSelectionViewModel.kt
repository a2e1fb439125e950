/*
 * Backs a profile-selection screen: it offers experience choices, picks or creates a solo or
 * partner profile, and handles pending member invites. createProfile records the chosen mode and
 * posts Loading. It then uses a matching locally stored profile, or asks the server to create one
 * sized by member count. On a MAX_PROFILES error it fetches the server's profiles and picks one by
 * the recorded mode. Results reach the UI as Resource values in LiveData, and every Rx
 * subscription joins one CompositeDisposable that onCleared disposes.
 */
package com.talnero.app.ui.profile.selection

import androidx.lifecycle.MutableLiveData

import com.talnero.app.api.requests.CreateProfileRequest
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.ProfileWithRelations
import com.talnero.app.data.database.entities.getPartnerProfile
import com.talnero.app.data.database.entities.getSoloProfile
import com.talnero.app.data.models.Invite
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.base.BaseViewModel
import com.talnero.app.utils.ResourceUtil

import com.talnero.app.services.AccountServiceInterface
import app.account.ProfileServiceInterface
import app.preference.PreferenceManagerInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProfileSelectionViewModel @Inject constructor(private val resourceUtil: ResourceUtil, private val mLocalStorageManager: LocalStorageManagerInterface, private val mProfileService: ProfileServiceInterface, private val mAccountService: AccountServiceInterface, private val mPreferenceManager: PreferenceManagerInterface): BaseViewModel() {
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val mutableProfileSelectionResource = MutableLiveData<Resource<List<ProfileSelection>>>()
    /**
     * Each public field exposes the same MutableLiveData object as its private twin, so code
     * outside can set values on it as well as observe it.
     */
    val profileSelectionResource: MutableLiveData<Resource<List<ProfileSelection>>> = mutableProfileSelectionResource
    private val mutableProfileCreation = MutableLiveData<Resource<Int>>()
    val profileCreationResource: MutableLiveData<Resource<Int>> = mutableProfileCreation
    private val mutablePendingInvites = MutableLiveData<Resource<List<Invite>>>()
    val pendingInvitesResource: MutableLiveData<Resource<List<Invite>>> = mutablePendingInvites
    private val mutableInviteAcceptedResponse = MutableLiveData<Resource<Boolean>>()
    val inviteAcceptedResponse: MutableLiveData<Resource<Boolean>> = mutableInviteAcceptedResponse
    /**
     * Only createProfile writes this. getUserProfile reads it later, when the MAX_PROFILES
     * fallback has to choose between a partner and a solo profile.
     */
    var mProfileMode: ProfileMode = ProfileMode.SOLO
        private set

    /**
     * Runs reSyncProfiles with the profile service and local storage. On success it stores a
     * default profile id and posts true. On failure the message goes to the pending-invites
     * LiveData, not to inviteAcceptedResponse.
     */
    private fun inviteAccepted(){
        reSyncProfiles(mProfileService, mLocalStorageManager) { success: Boolean, message: String? ->
            if(success) {
                setDefaultProfile()
                inviteAcceptedResponse.postValue(
                    Resource.Success(true)
                )
            } else {
                mutablePendingInvites.setValue(
                    Resource.Failure(message)
                )
            }
        }
    }

    /**
     * Reached only from the MAX_PROFILES branch of createProfileOnServer. The fetched profiles are
     * saved locally and the mapped list is searched. An empty list, or no profile of the wanted
     * kind, posts nothing, so profileCreationResource stays at Loading.
     */
    private fun getUserProfile(){
        this.disposable.add(
            mProfileService.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object: DisposableSingleObserver<List<Profile>>(){
                    override fun onSuccess(profiles: List<Profile>) {
                        if(profiles.isNotEmpty()) {
                            val mappedProfiles = mLocalStorageManager.saveProfiles(profiles)
                            when {
                                // SOLO and PARTNER_PLUS both take the else branch, which matches
                                // createProfile treating PARTNER_PLUS like SOLO.
                                mProfileMode == ProfileMode.PARTNER -> {
                                    val partner = mappedProfiles.getPartnerProfile()
                                    partner?.let { saveDefaultProfileId(it.id) }
                                }
                                else -> {
                                    val solo = mappedProfiles.getSoloProfile()
                                    solo?.let { saveDefaultProfileId(it.id) }
                                }
                            }


                        }
                    }

                    override fun onError(e: Throwable) {
                        handleError(e){
                            // Failures go to the creation LiveData because this fetch only runs
                            // while a profile creation is in progress.
                            mutableProfileCreation.setValue(Resource.Failure(it?.message))
                        }
                    }
                })
        )
    }
    fun getProfileSelection(){
        mutableProfileSelectionResource.setValue(
            Resource.Success(
                resourceUtil.getExperienceSelections()
            )
        )
    }

    /**
     * Observers receive null after this call, so they must accept a null value as well as a
     * Resource.
     */
    fun navigationComplete() {
        mutableProfileCreation.setValue(null)
        mutableProfileSelectionResource.setValue(null)
    }

    /**
     * A solo profile wins over a partner profile. If neither is stored, no id is saved. Unlike
     * saveDefaultProfileId, this posts nothing to profileCreationResource.
     */
    fun setDefaultProfile(){
        val profiles = mLocalStorageManager.getProfiles()
        when {
            (profiles.getSoloProfile() != null) -> {
                val id = profiles.getSoloProfile()!!.id
                mPreferenceManager.saveCurrentProfileId(id)
            }
            (profiles.getPartnerProfile() != null) -> {
                val id = profiles.getPartnerProfile()!!.id
                mPreferenceManager.saveCurrentProfileId(id)
            }
        }

    }

    /**
     * Disposing cancels in-flight requests, so their callbacks no longer write to LiveData once
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        this.disposable.dispose()
    }

    /**
     * Fetches the account and stores it locally. Invites are posted only when the account's invite
     * list is non-null. Otherwise any earlier Loading from respondToInvite stays in place.
     */
    fun getPendingInvites(){
        this.disposable.add(mAccountService.getAccount()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object :
                    DisposableSingleObserver<Account>() {
                    override fun onSuccess(data: Account) {
                        mLocalStorageManager.saveAccount(data)
                        val invites = data.invites
                        invites?.let {
                            mutablePendingInvites.postValue(Resource.Success(it))
                        }
                    }
                    override fun onError(exception: Throwable) {
                        handleError(exception){
                            mutablePendingInvites.setValue(Resource.Failure(it?.message))
                        }
                    }
                })
        )
    }
    private fun loadSoloProfile(profiles: List<ProfileWithRelations>){
        val solo = profiles.getSoloProfile()
        // let returns Unit here, so the elvis branch runs only when no solo profile exists. In
        // that case a one-member profile is requested.
        solo?.let { saveDefaultProfileId(it.id) } ?: createProfileOnServer(1)
    }
    /**
     * For example, choosing PARTNER with no stored partner profile posts Loading and then calls
     * createProfileOnServer(2). That later ends in Success(id) or Failure.
     */
    fun createProfile(profileSelection: ProfileSelection){
        mutableProfileCreation.setValue(Resource.Loading())
        mProfileMode = profileSelection.profileMode
        val profiles = mLocalStorageManager.getProfiles()
        when(mProfileMode) {
            ProfileMode.SOLO -> loadSoloProfile(profiles)
            ProfileMode.PARTNER -> loadPartnerProfile(profiles)
            // PARTNER_PLUS reuses the solo path, so any new profile it creates has a member count
            // of 1.
            ProfileMode.PARTNER_PLUS -> loadSoloProfile(profiles)
        }
    }

    /**
     * Every successful creation path ends here, both local reuse and server creation. The id is
     * persisted as current before Success(id) is posted.
     */
    private fun saveDefaultProfileId(id: Int){
        mPreferenceManager.saveCurrentProfileId(id)
        mutableProfileCreation.setValue(Resource.Success(id))
    }
    private fun loadPartnerProfile(profiles: List<ProfileWithRelations>){
        val partner = profiles.getPartnerProfile()
        // If no partner profile is stored, a two-member profile is requested.
        partner?.let { saveDefaultProfileId(it.id) } ?: createProfileOnServer(2)
    }

    private fun createProfileOnServer(memberCount: Int){
        val createProfileObservable = mProfileService.createProfile(
            CreateProfileRequest(memberCount)
        )
        this.disposable.add(
            createProfileObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<Profile>() {

                    override fun onSuccess(data: Profile) {
                        // The new profile is stored locally before its id becomes the current
                        // profile.
                        mLocalStorageManager.saveProfile(data)
                        saveDefaultProfileId(data.id)
                    }

                    override fun onError(exception: Throwable) {
                        handleError(exception){
                            // When handleError passes null, nothing is posted and the creation
                            // LiveData keeps its Loading value.
                            if(it != null) {
                                // Profile limit reached: fall back to the profiles already on the server
                                if(it.code == "MAX_PROFILES"){
                                    getUserProfile()
                                } else {
                                    mutableProfileCreation.setValue(Resource.Failure(it.message))
                                }
                            }
                        }
                    }
                }
                ))
    }
    /**
     * Only the exact strings "accept" and "decline" are matched. Any other type, including an
     * empty string, ignores the invite.
     */
    fun respondToInvite(unclaimedMemberId: Int, type: String){
        // postValue is used here, while the error path below uses setValue.
        mutablePendingInvites.postValue(Resource.Loading())
        val invite = when (type) {
            "accept" -> mProfileService.acceptMemberInvite(unclaimedMemberId)
            "decline" -> mProfileService.declineMemberInvite(unclaimedMemberId)
            else -> mProfileService.ignoreMemberInvite(unclaimedMemberId)
        }

        this.disposable.add(
            invite
                .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object: DisposableSingleObserver<Account>(){
                override fun onSuccess(data: Account) {
                    this@ProfileSelectionViewModel.mLocalStorageManager.saveAccount(data)
                    // An accepted invite triggers a profile resync. A declined or ignored one just
                    // reloads the remaining invites.
                    if(type == "accept"){
                        inviteAccepted()
                    } else {
                        getPendingInvites()
                    }
                }

                override fun onError(exception: Throwable) {
                    handleError(exception){
                        mutablePendingInvites.setValue(Resource.Failure(it?.message))
                    }
                }
            })
        )

    }

}
