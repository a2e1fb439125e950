/*
 * Fetches a match pair: it reads the profile for profileId from local storage, requests the
 * matched profile from the profile service on an IO thread, and publishes both as a Resource on
 * the main thread. The pair is also kept in two public fields, and pending requests are disposed
 * when the view model is cleared.
 */
package com.talnero.app.ui.profile.matched

import androidx.lifecycle.MutableLiveData
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.Resource
import app.account.ProfileServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MatchedProfileViewModel @Inject constructor(
    private val mProfileService: ProfileServiceInterface,
    private val mLocalStorageManager: LocalStorageManagerInterface
) : BaseViewModel() {

    private val disposable = CompositeDisposable()

    private val _matchedProfileResource = MutableLiveData<Resource<Pair<Profile, Profile>>>()
    val matchedProfileResource = _matchedProfileResource

    // The two profiles of the last match shown (read by DialogShowListener).
    var currentProfile: Profile? = null
    var matchedProfile: Profile? = null

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun getMatchedProfile(profileId: Int, matchedProfileId: Int) {
        // If local storage has no profile for profileId, no request is made and no Resource is
        // posted.
        mLocalStorageManager.getLocalProfile(profileId)?.let { ownProfile ->
            val observable = object : DisposableSingleObserver<Profile>() {
                override fun onSuccess(matchedProfile: Profile) {
                    // Both fields are set before the LiveData value, so observers reacting to
                    // Success already see the new pair here.
                    currentProfile = ownProfile
                    this@MatchedProfileViewModel.matchedProfile = matchedProfile
                    _matchedProfileResource.value = Resource.Success(Pair(ownProfile, matchedProfile))
                }

                override fun onError(e: Throwable) {
                    handleError(e) {
                        // A Failure is posted only when the handler passes a non-null error body;
                        // otherwise observers see no change.
                        it?.let { errorBody ->
                            _matchedProfileResource.value = Resource.Failure(errorBody.message)
                        }
                    }
                }
            }

            mProfileService.getSingleProfile(profileId, matchedProfileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable)

            // Disposing this in onCleared cancels an unfinished request, so its callbacks never
            // touch a cleared view model.
            disposable.add(observable)
        }
    }
}
