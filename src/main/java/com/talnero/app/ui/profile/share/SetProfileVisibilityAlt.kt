/*
 * Sends the id and visibility flag on to the share view model unchanged.
 */
package com.talnero.app.ui.profile.share


internal class SetProfileVisibilityAlt(private val listener: InitViewModelListener) : Function2<Int, Boolean, Unit> {
    override fun invoke(id: Int, visible: Boolean) {
        listener.fragment.shareProfileViewModel.updateProfileVisibility(id, visible)
    }
}
