/*
 * Turns a fetched member list and its chat into the chat that refreshChats saves or deletes. The
 * members are filtered and assigned to the chat in place, along with the profile id, and the same
 * chat is returned in a Single.
 */
package app.account

import com.talnero.app.api.models.ChatMember
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Profile
import io.reactivex.Single
import io.reactivex.functions.Function

internal class GroupChatMemberMapper(private val member: Member, chatService: ChatService, groupChatList: List<GroupChat>, private val profile: Profile, onChangesSaved: (() -> Unit)?) : Function<Pair<List<ChatMember>, GroupChat>, Single<GroupChat>> {
    override fun apply(membersAndChat: Pair<List<ChatMember>, GroupChat>): Single<GroupChat> {
        val chat = membersAndChat.second
        val list = ArrayList<ChatMember>()
        // Keeps everyone except the owner's own chat account and openadmin, in their original
        // order; members [owner, A, openadmin] leave [A].
        membersAndChat.first.forEach { chatMember ->
            if (chatMember.id != member.chatId && chatMember.username != "openadmin")
                list.add(chatMember)
        }
        chat.members = list.toList()
        // membersAndChat.second is the same object as chat, so this tags the returned chat.
        membersAndChat.second.profile_id = profile.id
        return Single.just(chat)
    }
}
