/*
 * Fallback source for refreshChats: once the chat stream switches to it, no more chats arrive.
 */
package app.account

import com.talnero.app.data.database.entities.GroupChat
import io.reactivex.ObservableSource
import io.reactivex.Observer

internal object EmptyGroupChatSource : ObservableSource<GroupChat> {
    override fun subscribe(observer: Observer<in GroupChat>) {
        // Emits nothing and never completes.
    }
}
