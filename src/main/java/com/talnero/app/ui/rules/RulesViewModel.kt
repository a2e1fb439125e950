/*
 * Sends the user's agreement to the community rules and reports its progress through a Resource
 * LiveData that the rules screen observes. agreeToRules posts Loading, runs the profile service
 * request on the IO scheduler and delivers the outcome on the main thread. On success the returned
 * account is saved locally before Success is posted; an error goes through the base class's
 * handleError and becomes Failure. The request's subscription is held in a CompositeDisposable
 * that is cleared together with the ViewModel.
 */
package com.talnero.app.ui.rules

import androidx.lifecycle.MutableLiveData
import app.account.ProfileServiceInterface
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.models.Resource
import com.talnero.app.services.AccountServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The community rules: agreeing to them stores the account the server returns. */
class RulesViewModel @Inject constructor(
    private val accountService: AccountServiceInterface,
    private val profileService: ProfileServiceInterface,
    private val analyticsManager: AnalyticsManager,
    private val localStorageManager: LocalStorageManagerInterface
) : BaseViewModel() {

    private val disposable = CompositeDisposable()

    val agreeToRulesResource = MutableLiveData<Resource<Account>>()

    fun agreeToRules() {
        agreeToRulesResource.value = Resource.Loading()
        disposable.add(profileService.agreeToRules()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Account>() {
                override fun onSuccess(account: Account) {
                    // Storage is written before Success is posted, so an observer reacting to
                    // Success can already read the new account locally.
                    localStorageManager.saveAccount(account)
                    agreeToRulesResource.value = Resource.Success(account)
                }

                override fun onError(e: Throwable) {
                    // The message comes from whatever handleError passes back, and a null there
                    // gives a Failure with a null message.
                    handleError(e) { agreeToRulesResource.value = Resource.Failure(it?.message) }
                }
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing drops a request still in flight, so its callbacks no longer touch the LiveData
        // after the screen is gone.
        disposable.clear()
    }
}
