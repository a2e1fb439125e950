/*
 * Sends a verification code with a login token, and on success stores the session token and its
 * expiry, the account and its profiles, and picks the current profile. Results reach observers
 * through verifyAccountResource: first Loading, then either Success or Failure. The network call
 * runs on the io scheduler and its callbacks run on the main thread, so LiveData values are set
 * directly. Each subscription goes into a CompositeDisposable that onCleared clears. Success
 * carries "complete" when the response's profile list passes hasOneCompleteProfile, and
 * "incomplete" otherwise.
 */
package com.talnero.app.ui.verification

import androidx.lifecycle.MutableLiveData

import com.bugfender.sdk.Bugfender
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.api.requests.VerifyAccountRequest
import com.talnero.app.api.responses.VerifyAccountResponse
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.getCompleteProfile
import com.talnero.app.data.database.entities.hasOneCompleteProfile
import com.talnero.app.data.models.LoginInfo
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.UuidSession
import app.preference.PreferenceManagerInterface
import com.talnero.app.services.VerificationServiceInterface
import com.talnero.app.ui.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class VerificationViewModel @Inject constructor(
    private val verificationService: VerificationServiceInterface,
    private val preferenceManager: PreferenceManagerInterface,
    private val localStorageManager: LocalStorageManagerInterface,
    private val analyticsManager: AnalyticsManager,
) :
    BaseViewModel() {

    /**
     * Holds every subscription that verifyAccountWithCode starts, until onCleared.
     */
    private val disposable = CompositeDisposable()
    private val _verifyAccountResource = MutableLiveData<Resource<String>>()
    val verifyAccountResource: MutableLiveData<Resource<String>> = _verifyAccountResource
    private val _processInviteOTPCodeResource = MutableLiveData<Resource<String>>()

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the held subscriptions and leaves the container usable.
        disposable.clear()
    }

    fun verifyAccountWithCode(code: String, loginToken: String) {
        // Loading is posted before the request, so observers see it ahead of either result.
        _verifyAccountResource.value = Resource.Loading()

        verificationService.verifyAccount(
            VerifyAccountRequest(
                code = code, login_token = loginToken
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<VerifyAccountResponse>() {
                override fun onSuccess(response: VerifyAccountResponse) {
                    // The alert flag is set from whether a session token came back, before the
                    // token itself is stored.
                    preferenceManager.setShownNewFilterAlert(response.session_token != null)
                    preferenceManager.apply {
                        saveSessionToken(response.session_token!!)
                        saveTokenExpiration(response.token_expiration!!)
                        // Only the first few logins are reported to analytics
                        if (getLoginCount() <= 5) {
                            resetLastGroupChatLastUpdate()
                            // getLoginCount is read again here; for example, a count of 3 passes
                            // the check, resets the group chat update marker and sends a login
                            // event carrying 3.
                            analyticsManager.trackEvent(analyticsManager.loginEvent(getLoginCount()))
                        }
                    }

                    // The account is stored only when the response includes one; a null account
                    // also skips the profile block below.
                    response.account?.let { account ->
                        Bugfender.d("phoneNumber", "${account.phoneNumber}")
                        localStorageManager.saveAccount(
                            account
                        )
                    }

                    response.account?.profiles?.let { profiles ->
                        if (profiles.isNotEmpty()) {
                            // The first profile becomes current by default, and its id is set as
                            // the analytics user id.
                            preferenceManager.saveCurrentProfileId(profiles.first().id)
                            analyticsManager.setProperty(
                                AnalyticsManager.AnalyticObject.SET_USER_ID,
                                profiles.first().id.toString()
                            )
                            localStorageManager.saveProfiles(profiles)

                            // With more than one profile, the current id is replaced by the one
                            // getCompleteProfile returns, if any. For example, with profiles 7 and
                            // 9 where only 9 qualifies, 9 ends up current while analytics keeps 7.
                            if (profiles.size > 1) {
                                profiles.getCompleteProfile()?.let {
                                    preferenceManager.saveCurrentProfileId(it.id)
                                }
                            }
                        }
                    }
                    // A missing account or a missing profile list counts as incomplete.
                    val hasProfile = response.account?.profiles?.hasOneCompleteProfile() ?: false
                    _verifyAccountResource.value = Resource.Success(
                        if (hasProfile) "complete"
                        else "incomplete"
                    )
                }

                override fun onError(e: Throwable) {
                    // The block receives a possibly null throwable, and its message becomes the
                    // failure text.
                    handleError(e) {
                        _verifyAccountResource.value = Resource.Failure(it?.message)
                    }
                }
            }).also {
                // The subscription is added so that onCleared can dispose the request if it is
                // still running.
                disposable.add(it)
            }
    }

    /**
     * Both getters read straight from the preference manager and do not touch the request state.
     */
    fun getUUidSession(): UuidSession = preferenceManager.getUUidSession()
    fun getLoginInfo(): LoginInfo? = preferenceManager.getLoginInfo()
}
