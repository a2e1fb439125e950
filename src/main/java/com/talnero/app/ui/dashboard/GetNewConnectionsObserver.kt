/*
 * Handles a one-shot load of new connections for a profile. On success it stores them under the
 * given index in preferences and then publishes the profile and list together. On failure it
 * publishes a failure message.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.Resource
import io.reactivex.observers.DisposableSingleObserver

class GetNewConnectionsObserver(
    private val profile: Profile,
    private val index: Int,
    private val model: ChatViewModel
) : DisposableSingleObserver<List<Profile>>() {
    override fun onSuccess(connections: List<Profile>) {
        model.preferenceManager.saveConnections(index, connections)
        model.newConnectionResource.value =
            Resource.Success(Pair(profile, connections))
    }

    override fun onError(e: Throwable) {
        with(model) {
            e.handleChatErrorWithCallback {
                // The failure carries it?.message, which is null when the callback gets no body.
                model.newConnectionResource.value =
                    Resource.Failure(it?.message)
            }
        }
    }
}
