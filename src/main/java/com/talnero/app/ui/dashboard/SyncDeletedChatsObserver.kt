/*
 * Turns each chat the server reports as deleted into a placeholder GroupChat row and saves it
 * through the view model's localStorageManager, one save per response. Failures go to
 * handleChatErrorWithCallback with a logger that is built from the error.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.api.models.ChatUser
import com.talnero.app.api.responses.DeletedChatResponse
import com.talnero.app.api.responses.getMessage
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.LastMessage
import com.talnero.app.utils.convertToChatDateTime
import io.reactivex.observers.DisposableSingleObserver

class SyncDeletedChatsObserver(
    private val chatType: Int,
    private val viewModel: ChatViewModel
) : DisposableSingleObserver<List<DeletedChatResponse>>() {

    override fun onSuccess(deletedChats: List<DeletedChatResponse>) {
        // Stores a placeholder group chat for every chat deleted on the server
        deletedChats.forEach { deletedChat ->
            val chatName = "Deleted_${deletedChat.profileIds.sorted().joinToString("_")}_"
            val lastMessageTime = deletedChat.lastMsgDate?.convertToChatDateTime()
            
            val lastMessage = LastMessage(
                "", "", deletedChat.getMessage(), null, null, null, emptyList(), lastMessageTime
            )
            
            val dummyUser = ChatUser("", "")

            // profile_id stores the chat type given to this observer. msgs stores the deleted
            // chat's id. When no date exists, updatedAt falls back to an empty string.
            val groupChat = GroupChat(
                name = chatName,
                profile_id = chatType,
                id = chatName,
                msgs = deletedChat.id,
                ts = lastMessageTime,
                lastMessage = lastMessage,
                chatUser = dummyUser,
                updatedAt = lastMessageTime ?: "",
                usersCount = deletedChat.profileIds.size,
                lmDate = lastMessageTime
            )
            viewModel.localStorageManager.saveGroupChat(groupChat)
        }
    }

    override fun onError(e: Throwable) {
        viewModel.handleChatErrorWithCallback(e, SyncDeletedChatsErrorLogger(e))
    }
}
