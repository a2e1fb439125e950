/*
 * Resends a member's pending invite through the share view model, reusing the identifier the
 * invite was sent to.
 */
package com.talnero.app.ui.profile.share

import com.talnero.app.data.database.entities.Member

internal class ResendInvite(private val listener: InitViewModelListener) : Function1<Member, Unit> {
    override fun invoke(member: Member) {
        listener.fragment.showLoading()
        val invite = member.invite
        // With no invite, loading is still shown but no request is made.
        if (invite != null) {
            listener.fragment.shareProfileViewModel.handleMemberInvite(member.id, invite.invited_identifier, "", "resend-invite")
        }
    }
}
