package com.talnero.app.ui.profile.share


internal class CancelInvite(private val listener: InitViewModelListener) : Function1<Int, Unit> {
    override fun invoke(memberId: Int) {
        // Loading is shown before the request so it covers the cancel call.
        listener.fragment.showLoading()
        // The other invite arguments keep their default values.
        listener.fragment.shareProfileViewModel.handleMemberInvite(memberId, type = "cancel-invite")
    }
}
