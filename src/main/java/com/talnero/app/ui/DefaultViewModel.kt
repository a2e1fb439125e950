/*
 * Handles app-wide session housekeeping: it checks the minimum server version and server status,
 * refreshes the auth token, loads or switches the current profile, searches profiles by username,
 * and logs out or deletes the account. Results reach the UI through the MutableLiveData fields,
 * each holding a Resource. Main-thread paths set them directly, and background paths post them.
 * The current profile id and session come from the preference manager, and profile and account
 * rows come from local storage. Most Rx requests are added to one CompositeDisposable that
 * onCleared clears, while the token refresh runs in GlobalScope instead.
 */
package com.talnero.app.ui

import androidx.lifecycle.MutableLiveData
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.api.RefreshTokenApi
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.api.responses.DeleteTokenResponse
import com.talnero.app.api.responses.MinimumVersionResponse
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.profiles
import com.talnero.app.data.models.MinVersion
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.serverIsDown
import com.talnero.app.data.models.ServerStatusResponse
import app.preference.PreferenceManagerInterface
import com.talnero.app.services.AccountServiceInterface
import com.talnero.app.services.ChatServiceInterface
import com.talnero.app.services.TalneRoServiceInterface
import app.account.ProfileServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import com.talnero.app.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

class DefaultViewModel @Inject constructor(
    private val mPreferenceManager: PreferenceManagerInterface,
    private val mProfileService: ProfileServiceInterface,
    private val mAccountService: AccountServiceInterface,
    private val mLocalStorageManager: LocalStorageManagerInterface,
    private val mAnalyticsManager: AnalyticsManager,
    private val mChatService: ChatServiceInterface,
    private val refreshTokenApi: RefreshTokenApi,
    private val openServices: TalneRoServiceInterface
): BaseViewModel() {

    /**
     * Collects the Rx subscriptions from the version check, status check, profile search, account
     * deletion and account logout, so clearing it in onCleared stops their callbacks from touching
     * LiveData after the view model is gone.
     */
    private val disposable = CompositeDisposable()

    /**
     * Only ever receives Success(true), and only when the server's minimum version requires an
     * update; no false value is posted.
     */
    private val _minimumServiceResource = MutableLiveData<Resource<Boolean>>()
    val minimumServiceResource: MutableLiveData<Resource<Boolean>> = _minimumServiceResource

    /**
     * The Triple carries the down flag, the title and the message from the status response. It is
     * posted only when the server reports it is down, so the flag is always true.
     */
    private val _serverIsDownResource = MutableLiveData<Resource<Triple<Boolean, String, String>>>()
    val serverIsDownResource: MutableLiveData<Resource<Triple<Boolean, String, String>>> = _serverIsDownResource

    /**
     * Pairs the profile found by the search with the current profile that was read before the
     * request was sent.
     */
    private val _searchProfileResource = MutableLiveData<Resource<Pair<Profile, Profile>>>()
    val searchProfileResource: MutableLiveData<Resource<Pair<Profile, Profile>>> = _searchProfileResource

    private val _filterProfileResource = MutableLiveData<Resource<List<Profile>>>()

    /**
     * Set only when the current profile id, its local profile and the local account are all
     * present; getAccount also posts failures here.
     */
    private val _currentProfileResource = MutableLiveData<Resource<Pair<Profile, Account>>>()
    val currentProfileResource: MutableLiveData<Resource<Pair<Profile, Account>>> = _currentProfileResource

    /**
     * False means there was only one profile and nothing changed; true means a different profile
     * id was saved as current.
     */
    private val _switchProfileResource = MutableLiveData<Resource<Boolean>>()
    val switchProfileResource: MutableLiveData<Resource<Boolean>> = _switchProfileResource

    /**
     * Tells the UI the session must be dropped, either because no refresh is allowed or because
     * the refresh returned no body.
     */
    val clearSessionResource = MutableLiveData<Resource<Boolean>>()

    /**
     * Posted after a successful token refresh has stored the new token and expiration.
     */
    val refreshUiResource = MutableLiveData<Resource<Boolean>>()


    fun checkIfCurrentProfileIsComplete() {
    }

    fun isLoggedIn(): Boolean = mPreferenceManager.hasActiveSession()

    /**
     * Unlike logOutLocally, this keeps the local database and only clears the session and resets
     * tutorials.
     */
    fun clearSession() { mPreferenceManager.clearSession(); mPreferenceManager.resetTutorials() }

    fun checkMinimumServerVersion() {
        // Both preference checks must pass; with no active session or no expiry flag, no request
        // is made and nothing is posted.
        if (mPreferenceManager.hasTokenExpire() && mPreferenceManager.hasActiveSession()) {

            disposable.add(openServices
                .getMinimumVersion()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<MinimumVersionResponse>() {
                    override fun onSuccess(response: MinimumVersionResponse) {
                        // The minimum version from the response is wrapped with 0L as its second
                        // value, and requiresUpdate decides whether the app is too old.
                        val minVersion = MinVersion(response.minimum_version, 0L)
                        if (minVersion.requiresUpdate()) {
                            // The version is saved before the post, so an observer reacting to the
                            // update signal can already read it from preferences.
                            mPreferenceManager.saveMinimumVersion(minVersion)
                            _minimumServiceResource.postValue(Resource.Success(true))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The message callback does nothing, so a failed version check posts
                        // nothing to the UI.
                        handleError(e, getErrorMessage = {})
                    }
                }))
        }
    }

    fun checkServerStatus() {
        if (mPreferenceManager.hasActiveSession()) {
            disposable.add(openServices
                .getServerStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ServerStatusResponse>() {
                    override fun onSuccess(response: ServerStatusResponse) {
                        if (response.serverIsDown()) {
                            _serverIsDownResource.postValue(
                                Resource.Success(Triple(
                                    true,
                                    response.title,
                                    response.message
                                ))
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged, so an unreachable status endpoint never shows
                        // the server-down state.
                        Logger.info("checkServerStatus", e.message.toString())
                    }
                }))
        }
    }

    /**
     * Reads the profiles from local storage and picks a profile other than the current one; with
     * no current id nothing is posted. It uses setValue, so LiveData requires the main thread. For
     * example, with profiles A, B and C and B current, A becomes current and true is posted.
     */
    fun switchProfile() {
        val currentProfileId = mPreferenceManager.getCurrentProfileId()
        if (currentProfileId != null) {
            val profiles = mLocalStorageManager.getProfiles().profiles()

            Logger.info(
                "isChatClientConnected",
                "ProfileId before $currentProfileId"
            )
            if (profiles.size == 1) {
                _switchProfileResource.value = Resource.Success(false)
            } else {
                // Switch to the first profile other than the current one
                val firstProfile = profiles.first { it.id != currentProfileId }
                mPreferenceManager.saveCurrentProfileId(firstProfile.id)
                _switchProfileResource.value = Resource.Success(true)
            }
        }
    }

    fun getAccount(onAccountReady: (Account) -> Unit) {
        // The lambda passes the account straight through. The second lambda turns a failure into a
        // Failure on currentProfileResource, carrying the error body's message, which may be null.
        mLocalStorageManager.getAccount(mAccountService, onAccountReady = { account ->
            onAccountReady(account)
        }, { t ->
            handleError(t,  getErrorMessage = { errorBody ->
                _currentProfileResource.value = Resource.Failure(errorBody?.message)
            })
        })
    }

    /**
     * Has three outcomes. With an active session and a refresh allowed, it refreshes the token.
     * With an active session and no refresh allowed, it asks the UI to clear the session. With no
     * session, it does nothing.
     */
    fun refreshTokenIfRequired() {
        if (mPreferenceManager.hasActiveSession() && mPreferenceManager.getShouldRefreshAuthToken()) {

            // The Retrofit call uses blocking execute, so it runs on the IO dispatcher.
            // GlobalScope is not tied to this view model, so the job keeps running after
            // onCleared.
            GlobalScope.launch(Dispatchers.IO) {
                val response = try {
                    refreshTokenApi
                        .refreshAuthToken(mPreferenceManager.getAuthHeader())
                        .execute()
                        .body()
                } catch (e: IOException) {
                    Logger.info("refreshTokenIfRequired", e.message.toString())
                    // A network failure leaves the current token in place and posts nothing, so
                    // the UI neither refreshes nor clears the session.
                    return@launch
                }

                // Retrofit's body() is null for unsuccessful HTTP responses, so a rejected refresh
                // falls through to clearing the session.
                if (response != null) {
                    // The new session token is stored with setProfilePushToken, and its expiration
                    // is saved next to it.
                    mPreferenceManager.setProfilePushToken(response.sessionToken)
                    mPreferenceManager.saveTokenExpiration(response.tokenExpiration)

                    // postValue is used because this runs on a background dispatcher.
                    refreshUiResource.postValue(Resource.Success(true))
                } else {
                    clearSessionResource.postValue(Resource.Success(true))
                }
            }
        } else if (mPreferenceManager.hasActiveSession() && !mPreferenceManager.getShouldRefreshAuthToken()) {
            clearSessionResource.postValue(Resource.Success(true))
        }
    }

    /**
     * Silently does nothing if any of the id, profile or account lookups comes back null, so
     * observers must not wait on it for a failure.
     */
    fun getCurrentProfile() {
        val currentProfileId = mPreferenceManager.getCurrentProfileId()
        if (currentProfileId != null) {
            val profile = mLocalStorageManager
                .getLocalProfile(currentProfileId)

            if (profile != null) {
                val account = mLocalStorageManager.getAccount()
                if (account != null) {
                    _currentProfileResource.value = Resource.Success(Pair(profile, account))
                }
            }
        }
    }

    /**
     * The search needs a locally stored current profile, and its id is sent as profileId. It sends
     * no tag ids and a default RelationshipFilter, so only the username narrows the search.
     */
    fun searchProfileWithUsername(username: String) {
        val currentProfileId = mPreferenceManager.getCurrentProfileId()
        if (currentProfileId != null) {
            val currentProfile = mLocalStorageManager
                .getLocalProfile(currentProfileId)

            if (currentProfile != null) {
                disposable.add(mProfileService
                    .searchProfile(
                        profileId = currentProfileId,
                        username = username,
                        tagIds = listOf(),
                        relationship = RelationshipFilter()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        object : DisposableSingleObserver<Profile>() {
                            override fun onSuccess(profile: Profile) {
                                _searchProfileResource.value =
                                    Resource.Success(Pair(profile, currentProfile))
                            }

                            override fun onError(e: Throwable) {
                                // A failed search posts a Failure with the error body's message,
                                // which may be null.
                                handleError(e, getErrorMessage = { errorResponse ->
                                    _searchProfileResource.value =
                                        Resource.Failure(
                                            errorResponse?.message
                                        )
                                })
                            }
                        }
                    ))
            }
        }
    }

    /**
     * The database and the session are cleared and tutorials are reset before the optional callback runs, so the
     * callback sees an empty store.
     */
    fun logOutLocally(logOutCompleted: (() -> Unit)?) {
        mLocalStorageManager.clearDataBase()
        mPreferenceManager.clearSession()
        mPreferenceManager.resetTutorials()
        logOutCompleted?.invoke()
    }

    fun deleteAccount(deletionCompleted: () -> Unit, errorDeleting: (String) -> Unit) {
        disposable.add(mAccountService
            .deleteAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Any>() {
                // A successful deletion reuses the local logout, so the database, session and
                // tutorials are cleared before deletionCompleted runs.
                override fun onSuccess(t: Any) {
                    logOutLocally(deletionCompleted)
                }

                override fun onError(t: Throwable) {
                    handleError(t, getErrorMessage = { errorResponse ->
                        when {
                            // The codes DELETED and AS_FORBIDDEN are handled like a successful
                            // deletion, which sends the USER_DELETED analytics event and logs out
                            // locally.
                            errorResponse?.code == "DELETED" ||
                                    errorResponse?.code == "AS_FORBIDDEN" -> {
                                mAnalyticsManager
                                    .sendEvent(AnalyticsManager.AnalyticObject.USER_DELETED)

                                logOutLocally(deletionCompleted)
                            }
                            else -> {
                                // Any other error calls errorDeleting only when a message exists;
                                // with a null message neither callback runs.
                                errorResponse?.message?.let { errorDeleting(it) }
                            }
                        }
                    })
                }
            }))
    }

    /**
     * Sends the chat token deletion and the account logout at the same time, with no order between
     * them.
     */
    fun logOut(logOutCompleted: (() -> Unit)? = null) {
        val profile = mPreferenceManager.getCurrentProfileId()
        if (profile != null) {
            // The chat token request is not added to the disposable, and both of its outcomes are
            // ignored.
            mChatService
                .deleteToken(mPreferenceManager.getChatTokenById(profile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<DeleteTokenResponse>() {
                    override fun onSuccess(t: DeleteTokenResponse) {
                        // pass it
                    }

                    override fun onError(e: Throwable) {
                        // ignore
                    }
                })
        }

        disposable.add(mAccountService
            .logOut()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Any>() {
                override fun onSuccess(t: Any) {
                    logOutLocally(logOutCompleted)
                }

                // The local logout runs on failure too, so the user still ends up logged out on
                // this device even if the server call fails.
                override fun onError(t: Throwable) {
                    logOutLocally(logOutCompleted)
                }
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every added subscription but keeps the container usable, unlike dispose.
        disposable.clear()
    }
}
