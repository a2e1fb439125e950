/*
 * Decides where the app should go at launch and publishes each answer through LiveData for the
 * start screen to observe. checkIfLoggedIn derives a login flag synchronously from preferences.
 * checkIfProfileIsFinishedAndComplete asks local storage for the account and, in the success
 * callback, combines stored profiles, the account's rules agreement and session validity into a
 * route. Lookup failures go through the base class's handleError and are posted as a Failure
 * resource.
 */
package com.talnero.app.ui.start

import androidx.lifecycle.MutableLiveData
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.hasAgreedToRules
import com.talnero.app.data.database.entities.hasNoCompleteAndFinishedProfile
import com.talnero.app.data.database.entities.hasNoProfile
import com.talnero.app.data.database.entities.hasOneCompleteAndFinishedProfile
import com.talnero.app.data.database.entities.hasPendingFinishedProfile
import com.talnero.app.data.models.Resource
import app.preference.PreferenceManagerInterface
import com.talnero.app.services.AccountServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.RouteStates
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class StartViewModel @Inject constructor(
    private val localStorageManager: LocalStorageManagerInterface,
    private val accountService: AccountServiceInterface,
    private val preferenceManager: PreferenceManagerInterface
) : BaseViewModel() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val loginResource = MutableLiveData<Resource<Boolean>>()
    /**
     * This public reference points at the same object as loginResource, so writes through it, such
     * as the reset in onCleared, change what observers of either see.
     */
    val loginResourceRef: MutableLiveData<Resource<Boolean>> = loginResource

    private val finishAndCompleteProfileResource = MutableLiveData<Resource<RouteStates>>()
    val finishAndCompleteProfileResourceRef: MutableLiveData<Resource<RouteStates>> = finishAndCompleteProfileResource

    private val authenticatedStateResource = MutableLiveData<Resource<AuthenticatedStates>>()

    override fun onCleared() {
        super.onCleared()
        // Dropping the last posted values means these LiveData objects hold no result once the
        // ViewModel is cleared.
        loginResourceRef.value = null
        finishAndCompleteProfileResourceRef.value = null
    }

    fun checkIfLoggedIn() {
        // True only when both checks pass; for example, a stored session token with
        // shouldShowGridUpdate false still yields Success(false).
        loginResource.value = Resource.Success(preferenceManager.shouldShowGridUpdate() && preferenceManager.getSessionTokenValue() != null)
    }

    fun checkIfProfileIsFinishedAndComplete(){
        localStorageManager.getAccount(accountService, {account ->

            var profilesState = RouteStates.WELCOME_SCREEN

            val checkProfile = localStorageManager.getProfiles()
            val hasNoProfile = checkProfile.hasNoProfile()
            val hasOneCompleteAndFinishedProfile = checkProfile.hasOneCompleteAndFinishedProfile()
            val hasNoCompleteAndFinishedProfile = checkProfile.hasNoCompleteAndFinishedProfile()
            val hasAgreedToRules = account.hasAgreedToRules()
            val hasPendingFinishedNotComplete = checkProfile.hasPendingFinishedProfile()
            val isValidSession = preferenceManager.isUuidSessionValid()

            // Pick the start route from the profiles' state and the account's rules agreement
            if(hasNoProfile || hasNoCompleteAndFinishedProfile){
                profilesState = RouteStates.WELCOME_SCREEN
            } else if (hasOneCompleteAndFinishedProfile && hasAgreedToRules){
                profilesState = RouteStates.DASHBOARD_SCREEN
            } else if (!hasPendingFinishedNotComplete && (hasAgreedToRules || isValidSession )) {
                if(!hasAgreedToRules){
                    profilesState = RouteStates.RULES_SCREEN
                }
            }else {
                // Covers a pending finished profile, and unagreed rules without a valid session.
                profilesState = RouteStates.SOLO_PARTNERED_SCREEN
            }

            finishAndCompleteProfileResource.value = Resource.Success(profilesState)
        },{
            // The error callback posts a Failure carrying only the message, which may be null.
            handleError(it) { error ->
                finishAndCompleteProfileResource.value = Resource.Failure(error?.message)
            }
        })
    }
}
