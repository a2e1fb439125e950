/*
 * Handles the server's reply to an unmatch. On success it updates the profile's relationship and
 * stores the response. If storage returns a profile, it posts that profile and a success flag on
 * both the interaction and unmatch streams. Failures reach only the unmatch stream.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.InteractionResponse
import com.talnero.app.data.models.Resource
import io.reactivex.observers.DisposableSingleObserver

class UnMatchProfileObserver(
    private val profileId: Int,
    private val viewModel: DashboardViewModel,
    private val profile: Profile,
    extraInt: Int,
    extraText: String,
    extraFlag: Boolean,
    extraTag: String
) : DisposableSingleObserver<InteractionResponse>() {
    override fun onSuccess(response: InteractionResponse) {
        viewModel.updateProfileRelationship(profile, response.relationship)
        viewModel.localStorage.saveInteractionResponse(
            profileId,
            response
        )?.let {
            viewModel.profileLiveData.postValue(Resource.Success(it))
            viewModel.interactionLiveData.postValue(Resource.Success(true))
            // Unlike the spark observer, no account data changes here; only the unmatch stream
            // gets its own success flag beside the shared interaction one.
            viewModel.unMatchLiveData.postValue(Resource.Success(true))
        }
    }

    override fun onError(e: Throwable) {
        viewModel.handleError(e, {
            viewModel.unMatchLiveData.postValue(Resource.Failure(it?.message))
        })
    }
}
