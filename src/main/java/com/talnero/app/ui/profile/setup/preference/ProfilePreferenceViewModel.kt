/*
 * Loads the current profile's preference hashtags and keeps them in step with the hashtag service
 * and local storage. getUserPreferenceList reads the profile mode and the stored hashtags
 * synchronously, then publishes them with the profile id. It also fills preferenceList, which the
 * save and move callbacks read when padding their results, so it must run first.
 * savePreferenceHashTag and moveHashtag call the service on the io scheduler, write the results to
 * local storage on the main thread, and publish the padded list through hashtagResource. Every
 * subscription joins one CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.talnero.app.ui.profile.setup.preference

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.getPaddedLocalPreferenceHashTag
import com.talnero.app.data.database.entities.getProfileMode
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.Resource
import app.preference.PreferenceManagerInterface
import com.talnero.app.services.HashtagServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import com.talnero.app.utils.ResourceUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProfilePreferenceViewModel @Inject constructor(
    private val resourceUtil: ResourceUtil,
    private val localStorageManager: LocalStorageManagerInterface,
    private val preferenceManager: PreferenceManagerInterface,
    private val analyticsManager: AnalyticsManager,
    private val hashtagService: HashtagServiceInterface
) : BaseViewModel() {

    /**
     * Carries the list, the profile mode and the profile id together, so observers get all three
     * in one emission.
     */
    private val mutableHashtagListResource = MutableLiveData<Resource<Triple<MutableList<Hashtag>, ProfileMode, Int>>>()

    val hashtagListResource: MutableLiveData<Resource<Triple<MutableList<Hashtag>, ProfileMode, Int>>>
        get() = mutableHashtagListResource

    private val mutableHashtagResource = MutableLiveData<Resource<MutableList<Hashtag>>>()

    val hashtagResource: MutableLiveData<Resource<MutableList<Hashtag>>>
        get() = mutableHashtagResource

    /**
     * Disposing this in onCleared cancels service calls still in flight, so their callbacks cannot
     * write LiveData after the view model is gone.
     */
    private val disposable = CompositeDisposable()

    /**
     * Set only by getUserPreferenceList. Reading it in the save or move callbacks before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var preferenceList: List<String>

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    @SuppressLint("CheckResult")
    fun getUserPreferenceList() {

        // With no current profile id, the method returns without emitting anything. The save and
        // move methods behave the same way.
        preferenceManager.getCurrentProfileId()?.let { currentProfileId ->

            val profileList = localStorageManager.getProfile(currentProfileId)

            // first() throws NoSuchElementException if local storage holds no profile for this id.
            val mode = profileList.first().getProfileMode()

            preferenceList = resourceUtil.getListNames(mode)

            val hashtagList = localStorageManager.getPreferenceHashtagList(currentProfileId)

            val paddedLocalPreferenceHashTag = hashtagList.getPaddedLocalPreferenceHashTag(
                preferenceList,
                currentProfileId
            ) as MutableList<Hashtag>

            // This runs synchronously and sets value directly, so the method has to be called on
            // the main thread.
            hashtagListResource.value = Resource.Success(Triple(paddedLocalPreferenceHashTag, mode, currentProfileId))
        }
    }

    @SuppressLint("CheckResult")
    fun savePreferenceHashTag(hashtag: Hashtag) {

        preferenceManager.getCurrentProfileId()?.let { currentProfileId ->

            //we can't update hashtag with id 0, so we create one instead
            val hashtagObs = if (hashtag.id == 0) {
                // Both branches give a Single<Hashtag>, so the chain below is the same for new and
                // existing hashtags.
                hashtagService.createPreference(currentProfileId, hashtag)
            } else {
                hashtagService.updatePreference(currentProfileId, hashtag)
            }

            hashtagObs
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Hashtag>() {

                    override fun onSuccess(upDatedHashtag: Hashtag) {

                        // Keeps the tag text the caller passed in place of the tag in the service
                        // response, before storing it.
                        upDatedHashtag.tag = hashtag.tag
                        val hashtagList =
                            localStorageManager.saveHashTag(upDatedHashtag, currentProfileId, "preference")

                        val paddedLocalPreferenceHashTag = hashtagList.getPaddedLocalPreferenceHashTag(
                            preferenceList,
                            currentProfileId
                        ) as MutableList<Hashtag>

                        // Tracked on every successful save, not once per setup.
                        analyticsManager.trackEvent(AnalyticsManager.AnalyticObject.FINISHED_PREFERENCES)

                        mutableHashtagResource.value = Resource.Success(paddedLocalPreferenceHashTag)
                    }

                    override fun onError(e: Throwable) {

                        // The handler's lambda argument can be null, so the failure message can be
                        // null too.
                        handleError(e){
                            mutableHashtagResource.value = Resource.Failure(it?.message)
                        }
                    }
                })
                .also {
                    disposable.add(it)
                }
        }
    }

    @SuppressLint("CheckResult")
    fun moveHashtag(from: Hashtag, to: Hashtag) {

        preferenceManager.getCurrentProfileId()?.let { currentProfileId ->

            //we can't update hashtag with id 0, so we create one instead
            val hashtagObs = if (to.id == 0) {
                hashtagService.createPreference(currentProfileId, to)
            } else {
                hashtagService.updatePreference(currentProfileId, to)
            }

            hashtagObs
                .flatMap(SaveAndUpdateHashtag(currentProfileId, this, to, from))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Hashtag>() {

                    // Receives the updated `from` returned by SaveAndUpdateHashtag, not `to`,
                    // which was already stored inside the flatMap.
                    override fun onSuccess(hashtag: Hashtag) {

                        val hashtagList =
                            localStorageManager.saveHashTag(hashtag, currentProfileId, "preference")

                        val paddedLocalPreferenceHashTag = hashtagList.getPaddedLocalPreferenceHashTag(
                            preferenceList,
                            currentProfileId
                        ) as MutableList<Hashtag>

                        mutableHashtagResource.value = Resource.Success(paddedLocalPreferenceHashTag)
                    }

                    override fun onError(e: Throwable) {

                        handleError(e){
                            mutableHashtagResource.value = Resource.Failure(it?.message)
                        }
                    }
                })
                .also {
                    disposable.add(it)
                }
        }
    }

    // Stores the saved target hashtag locally, then updates the source hashtag remotely
    private class  SaveAndUpdateHashtag(
        private val profileId: Int,
        private val model: ProfilePreferenceViewModel,
        private val hashtag: Hashtag,
        private val from: Hashtag
    ) : Function<Hashtag, Single<Hashtag>> {

        /**
         * The parameter is the service result for `to`, and it shadows the hashtag field. The
         * value of the returned Single is what onSuccess in moveHashtag stores locally.
         */
        override fun apply(hashtag: Hashtag): Single<Hashtag> {

            model.localStorageManager.saveHashTag(hashtag, profileId, "preference")

            return model.hashtagService.updatePreference(profileId, from)
        }
    }
}
