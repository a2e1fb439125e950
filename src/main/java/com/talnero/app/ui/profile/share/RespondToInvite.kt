/*
 * Shows loading, then forwards a member id and response string to the share view model's
 * invite-response handler.
 */
package com.talnero.app.ui.profile.share


internal class RespondToInvite(private val listener: InitViewModelListener) : Function2<Int, String, Unit> {
    override fun invoke(memberId: Int, response: String) {
        listener.fragment.showLoading()
        listener.fragment.shareProfileViewModel.handleMemberInviteResponse(memberId, response)
    }
}
