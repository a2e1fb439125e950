/*
 * Handles the result of a chat profile fetch. On success it saves the profiles, prefetches their
 * resources and marks chatProfileResourceReady. Errors go to the view model's handler with a
 * logger.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.models.Resource
import io.reactivex.observers.DisposableSingleObserver

class UpdateChatProfileResourceCacheObserver(
    private val chatType: Int,
    private val viewModel: ChatViewModel,
    chatProfileList: MutableList<ChatProfile>
) : DisposableSingleObserver<List<ChatProfile>>() {

    override fun onSuccess(chatProfiles: List<ChatProfile>) {
        viewModel.localStorageManager.saveChatProfiles(chatProfiles)
        viewModel.prefetchChatProfileResources()
        // Readiness is set last, after the profiles are saved and the prefetch call has been made.
        viewModel.chatProfileResourceReady.value = Resource.Success(true)
    }

    override fun onError(e: Throwable) {
        viewModel.handleChatErrorWithCallback(e, UpdateChatProfileResourceCacheErrorLogger(e))
    }
}
