/*
 * Opens the invite-partner dialog for the unclaimed member held in the share options, by way of
 * the fragment's navigation view model.
 */
package com.talnero.app.ui.profile.share

import com.talnero.app.data.models.ShareProfileOptions
import com.talnero.app.ui.NavigationCommand

internal class UnclaimedInviteNavigation(private val options: ShareProfileOptions, private val listener: InitViewModelListener) : Function0<Unit> {
    override fun invoke() {
        // The member is read from the options at call time, and when there is none nothing
        // happens.
        val unclaimedMember = options.unclaimedMember
        if (unclaimedMember != null) {
            val navigationViewModel = listener.fragment.navigationViewModel
            val direction = InvitePartnerProfileDialogDirections.actionNavToInvitePartnerProfileDialog(unclaimedMember.id)
            navigationViewModel.navigate(NavigationCommand.WithDirection(direction))
        }
    }
}
