/*
 * Handles the server's reply to undoing an interaction on a profile. On success it updates the
 * relationship. If storing the response yields a profile, it publishes that profile with an
 * interaction success. Errors go to the undo stream, not the interaction stream.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.InteractionResponse
import com.talnero.app.data.models.Resource
import com.talnero.app.utils.InteractionStatus
import io.reactivex.observers.DisposableSingleObserver

class UndoProfileInteractionObserver(
    private val profileId: Int,
    private val viewModel: DashboardViewModel,
    status: InteractionStatus,
    private val profile: Profile
) : DisposableSingleObserver<InteractionResponse>() {
    override fun onSuccess(response: InteractionResponse) {
        viewModel.updateProfileRelationship(profile, response.relationship)
        viewModel.localStorage.saveInteractionResponse(
            profileId,
            response
        )?.let {
            viewModel.profileLiveData.postValue(Resource.Success(it))
            viewModel.interactionLiveData.postValue(Resource.Success(true))
        }
    }

    override fun onError(e: Throwable) {
        viewModel.handleError(e, {
            // Success arrives on interactionLiveData and failure on undoLiveData, so a screen must
            // observe both to learn how an undo ended.
            viewModel.undoLiveData.postValue(Resource.Failure(it?.message))
        })
    }
}
