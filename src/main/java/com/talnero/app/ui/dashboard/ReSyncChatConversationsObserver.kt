/*
 * Applies a server resync of group chats for one index. Deleted chats are removed and updated ones
 * saved locally. The last-update mark is then set and the profile cache refreshed. Listeners are
 * told of the change before deleted chats are synced.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.api.responses.GroupsChatListResponse
import com.talnero.app.data.database.entities.clean
import com.talnero.app.data.models.Resource
import com.talnero.app.utils.Logger
import io.reactivex.observers.DisposableSingleObserver

class ReSyncChatConversationsObserver(
    private val index: Int,
    private val model: ChatViewModel
) : DisposableSingleObserver<GroupsChatListResponse>() {
    override fun onSuccess(response: GroupsChatListResponse) {
        model.localStorageManager.removeDeletedGroupChat(
            response.remove
        )
        model.localStorageManager.saveGroupChatListFromServer(
            index,
            response.update
        )
        // The mark is set only after both local writes return without throwing.
        model.preferenceManager.setGroupChatLastUpdate(index)
        model.updateChatProfileResourceCacheFromServer(response.update.clean())
        // Any chat carrying a message counts as chat activity
        if (response.update.any { it.lastMessage != null }) {
            model.appReviewManager.registerChatActivity()
        }
        model.deleteChatResources.postValue(
            Resource.Success(true)
        )

        model.syncDeletedChats()
    }

    override fun onError(e: Throwable) {
        with(model) {
            // Failures are only logged, and nothing is posted to the chat resources.
            e.handleChatErrorWithCallback {
                Logger.info(ChatViewModel.className, "updatingGroupChats ${e.message}")
            }
        }
    }
}
