/*
 * Pulls the member list out of a group chat member response, for use as an Rx map function.
 */
package app.account

import com.talnero.app.api.models.ChatMember
import com.talnero.app.api.responses.GroupsChatMemberResponse
import io.reactivex.functions.Function

internal object ChatMembersExtractor : Function<GroupsChatMemberResponse, List<ChatMember>> {
    override fun apply(t: GroupsChatMemberResponse): List<ChatMember> = t.members
}
