/*
 * Backs the privacy screen: the blocked list comes from the account fetched through
 * accountService, and the private flag comes from the locally stored current profile. Each remote
 * call runs on the io scheduler and reports on the main thread, posting a Resource to one of the
 * two LiveData fields. Unblocking does not edit the list in place; it refetches the account, so
 * the list always comes from the server. Private means the profile's visible flag is not true, and
 * the flag is inverted when it is sent. All subscriptions share one CompositeDisposable that is
 * cleared in onCleared.
 */
package com.talnero.app.ui.privacy

import androidx.lifecycle.MutableLiveData
import app.account.ProfileServiceInterface
import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.BlockedProfile
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.Resource
import com.talnero.app.services.AccountServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Privacy and safety: the profiles the account blocked, and whether the current profile is
 * private (hidden from discovery).
 */
class PrivacyViewModel @Inject constructor(
    private val localStorageManager: LocalStorageManagerInterface,
    private val profileService: ProfileServiceInterface,
    private val accountService: AccountServiceInterface,
    private val preferenceManager: PreferenceManagerInterface
) : BaseViewModel() {

    /**
     * Collects every subscription so onCleared can drop them all; a response arriving after that
     * can no longer write to the LiveData fields.
     */
    private val disposable = CompositeDisposable()

    val blockedProfiles = MutableLiveData<Resource<List<BlockedProfile>>>()

    val privateAccount = MutableLiveData<Resource<Boolean>>()

    fun loadBlockedProfiles() {
        disposable.add(accountService.getAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Account>() {
                override fun onSuccess(account: Account) {
                    // The fetched account is stored locally before the list is posted, so local
                    // reads of the account see the same blocks.
                    localStorageManager.saveAccount(account)
                    // A null blocks field becomes an empty list, so an account with nothing
                    // blocked still posts Success.
                    blockedProfiles.value = Resource.Success(account.blocks ?: emptyList())
                }

                override fun onError(e: Throwable) {
                    handleError(e) { blockedProfiles.value = Resource.Failure(it?.message) }
                }
            }))
    }

    fun unblock(id: Int) {
        disposable.add(accountService.unblockProfile(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Any>() {
                override fun onSuccess(t: Any) {
                    // On success the whole account is reloaded, and the list updates through
                    // loadBlockedProfiles' own observer.
                    loadBlockedProfiles()
                }

                override fun onError(e: Throwable) {
                    // An unblock failure is posted on blockedProfiles, so the screen's list
                    // observer is the one that shows it.
                    handleError(e) { blockedProfiles.value = Resource.Failure(it?.message) }
                }
            }))
    }

    fun loadPrivateAccountConfig() {
        // Returns without posting anything when there is no current profile id or no locally
        // stored profile for it.
        val profile = preferenceManager.getCurrentProfileId()?.let { localStorageManager.getLocalProfile(it) } ?: return
        // Both null and false count as private. For example, visible = null gives Success(true).
        privateAccount.value = Resource.Success(profile.visible != true)
    }

    fun updateConfig(isPrivate: Boolean) {
        val profileId = preferenceManager.getCurrentProfileId() ?: return
        // The service takes visibility, the opposite of privacy. For example, isPrivate = true
        // sends visible = false.
        disposable.add(profileService.updateProfileVisibility(profileId, !isPrivate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Profile>() {
                override fun onSuccess(profile: Profile) {
                    // The returned profile is saved so that a later loadPrivateAccountConfig reads
                    // the new value.
                    localStorageManager.saveProfile(profile)
                    // Derived from the server's answer rather than from isPrivate, so the switch
                    // shows what the server actually stored.
                    privateAccount.value = Resource.Success(profile.visible != true)
                }

                override fun onError(e: Throwable) {
                    handleError(e) { privateAccount.value = Resource.Failure(it?.message) }
                }
            }))
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
