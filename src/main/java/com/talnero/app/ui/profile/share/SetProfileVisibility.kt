/*
 * Forwards a profile id and visibility flag to the share view model, with no loading state.
 */
package com.talnero.app.ui.profile.share


internal class SetProfileVisibility(private val listener: InitViewModelListener) : Function2<Int, Boolean, Unit> {
    override fun invoke(id: Int, visible: Boolean) {
        listener.fragment.shareProfileViewModel.updateProfileVisibility(id, visible)
    }
}
