/*
 * Runs phone-number sign-in and the blocked-country lookup, and publishes each outcome through
 * LiveData. authenticatePhoneNumber wipes local storage, marks the resource Loading and calls the
 * authentication service on an IO thread. The result arrives on the main thread, where the session
 * token is saved to preferences. Both requests are held in a CompositeDisposable that is cleared
 * when the ViewModel is destroyed, so their callbacks stop after that.
 */
package com.talnero.app.ui.authentication

import androidx.lifecycle.MutableLiveData
import com.talnero.app.api.requests.AuthenticationRequest
import com.talnero.app.api.responses.AuthenticationResponse
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.models.LoginInfo
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.UuidSession
import app.preference.PreferenceManagerInterface
import com.talnero.app.services.AuthenticationServiceInterface
import com.talnero.app.services.TalneRoServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AuthenticationViewModel @Inject constructor(
   private val mLocalStorageManager: LocalStorageManagerInterface,
   private val mAuthenticationService: AuthenticationServiceInterface,
   private val mTalneRoService: TalneRoServiceInterface,
   private val mPreferenceManager: PreferenceManagerInterface
) : BaseViewModel() {

	private val disposable = CompositeDisposable()

	private val _authenticationResource: MutableLiveData<Resource<String>> = MutableLiveData()
	/**
	 * Exposes the same MutableLiveData object as the private field, so code outside reads and
	 * writes one stream.
	 */
	val authenticationResource: MutableLiveData<Resource<String>> = _authenticationResource

	val blockedCountryResources = MutableLiveData<Resource<List<String>>>()

	fun getLoginInfo(): LoginInfo? {
		return mPreferenceManager.getLoginInfo()
	}

	override fun onCleared() {
		super.onCleared()
		disposable.clear()
		// Resets the exposed resource after the subscriptions are disposed; the super call also
		// clears BaseViewModel's own disposables.
		authenticationResource.value = null
	}

	fun authenticatePhoneNumber(phoneNumber: String) {
		// Local data is wiped before every attempt, even one that later fails.
		mLocalStorageManager.clearDataBase()
		_authenticationResource.value = Resource.Loading()
		val request = AuthenticationRequest(phoneNumber)
		val subscriber = mAuthenticationService
			.authenticate(request)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(object : DisposableSingleObserver<AuthenticationResponse>() {

				override fun onSuccess(response: AuthenticationResponse) {
					// The token is rendered through a string template, and that string is both
					// stored as the session and carried by Success.
					val uuidSession  = "${response.login_token}"
					mPreferenceManager.saveUuidSession(UuidSession(uuidSession))
					_authenticationResource.value = Resource.Success(uuidSession)
				}

				override fun onError(e: Throwable) {
					// Failure is set only when handleError supplies a non-null error body;
					// otherwise the resource keeps its Loading value.
					handleError(e) { errorBody ->
						errorBody?.let {
							_authenticationResource.value = Resource.Failure(it.message)
						}
					}
				}
			})

		disposable.add(subscriber)
	}

	fun getBlockedCountryResources() {
		val subscriber = mTalneRoService
			.getBlockedCountryCode()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(object : DisposableSingleObserver<List<String>>() {

				override fun onSuccess(response: List<String>) {
					mPreferenceManager.saveBlockedCountryList(response)
					// The list is persisted before it is posted, so preferences already hold what
					// observers receive.
					blockedCountryResources.postValue(Resource.Success(response))
				}

				override fun onError(e: Throwable) {
					// Failures are ignored
				}

			})

		disposable.add(subscriber)
	}

	fun requestVerificationCode(phoneNumber: String) {
		// Delegates entirely, so requesting a code also clears the database and starts a new
		// authentication.
		authenticatePhoneNumber(phoneNumber)
	}

	fun saveLoginInfo(loginInfo: LoginInfo){
		mPreferenceManager.saveLoginInfo(loginInfo)
	}
}
