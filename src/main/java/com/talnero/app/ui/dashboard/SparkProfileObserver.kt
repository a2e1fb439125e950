/*
 * Handles the server's reply to a spark sent to a profile. On success it updates the profile's
 * relationship, stores the response and publishes the stored profile. It then writes the remaining
 * spark count into the saved account and reloads it. A failure is reported through the interaction
 * stream.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.InteractionResponse
import com.talnero.app.data.models.Resource
import io.reactivex.observers.DisposableSingleObserver

class SparkProfileObserver(
    private val profileId: Int,
    private val viewModel: DashboardViewModel,
    private val profile: Profile,
    private val notifyChange: Boolean
) : DisposableSingleObserver<InteractionResponse>() {
    override fun onSuccess(response: InteractionResponse) {
        viewModel.updateProfileRelationship(profile, response.relationship, notifyChange)
        // The profile and interaction updates are posted only when saveInteractionResponse returns
        // a non-null profile; the account update below runs either way.
        viewModel.localStorage.saveInteractionResponse(
            profileId,
            response
        )?.let { storedProfile ->
            viewModel.profileLiveData.postValue(Resource.Success(storedProfile))
            viewModel.interactionLiveData.postValue(Resource.Success(true))
        }
        // If no account is saved, the spark count is not written, but reloadAccount still runs.
        viewModel.localStorage.getAccount()?.also {
            it.sparks = response.sparksRemaining
            viewModel.localStorage.saveAccount(it)
        }
        viewModel.reloadAccount()
    }

    override fun onError(e: Throwable) {
        viewModel.handleError(e, { error ->
            viewModel.interactionLiveData.postValue(Resource.Failure(error?.message))
        })
    }
}
