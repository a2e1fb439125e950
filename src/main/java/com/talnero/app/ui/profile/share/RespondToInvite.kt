package com.talnero.app.ui.profile.share

import kotlin.jvm.functions.Function2

internal class RespondToInvite(private val listener: InitViewModelListener) : Function2<Int, String, Unit> {
    override fun invoke(memberId: Int, response: String) {
        listener.fragment.showLoading()
        // The response string is passed on as given, with no check on its value.
        listener.fragment.shareProfileViewModel.handleMemberInviteResponse(memberId, response)
    }
}
