/*
 * Delivers a fetched profile for viewing, paired with the profile it was requested for. Errors go
 * through the model's handleError, and a failure is published only when that supplies a non-null
 * value.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.Resource
import io.reactivex.observers.DisposableSingleObserver

class GetSingleUserProfileObserver(
    private val profile: Profile,
    private val model: ChatViewModel
) : DisposableSingleObserver<Profile>() {
    override fun onSuccess(profileToView: Profile) {
        model.chatProfileResource.postValue(
            Resource.Success(Pair(profileToView, profile))
        )
    }

    override fun onError(e: Throwable) {
        model.handleError(e) {
            it?.let {
                model.chatProfileResource.value =
                    Resource.Failure(it.message)
            }
        }
    }
}
