/*
 * Fills in the footer and interaction areas of a ViewProfileDialogFragment once an Account is
 * available, and is run by being invoked as a function of that Account. The constructor fixes the
 * viewed profile, the current profile, the fragment and an InteractionStatus, and invoke picks one
 * of three layouts from them. The first layout shows the footer with the account; the second
 * clears the footer when both profiles share an id; the third shows the interaction layout. In the
 * third layout, button callbacks route to the fragment's dashboard, navigation or chat view models
 * according to the status.
 */
package com.talnero.app.ui.profile.view

import android.view.View
import com.talnero.R
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.none
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.custom.header.FooterLayout
import com.talnero.app.ui.custom.snippets.ProfileInteractionLayout
import com.talnero.app.ui.custom.snippets.ProfileInteractionLayoutOption
import com.talnero.app.utils.InteractionStatus

class UpdateViewsAccountLambda(val profile: Profile, val currentProfile: Profile, val fragment: ViewProfileDialogFragment, private val status: InteractionStatus) : Function1<Account, Unit> {
    override fun invoke(account: Account) {
        // The none() check comes before the id comparison, so the current profile itself takes
        // this branch whenever none() is true and the status is not LIKES_YOU.
        if (profile.none() && status != InteractionStatus.LIKES_YOU) {
            val footerLayout =
                (fragment.findCachedViewById(R.id.footerLayout) as FooterLayout)
            footerLayout.visibility = View.VISIBLE
            val interactionLayout =
                (fragment.findCachedViewById(R.id.profileInteraction) as ProfileInteractionLayout)
            interactionLayout.visibility = View.GONE
            val layout =
                (fragment.findCachedViewById(R.id.footerLayout) as FooterLayout)
            // The footer gets the account before refresh runs, so the refresh reflects this
            // account.
            layout.setFooterAccount(account)
            val layout2 =
                (fragment.findCachedViewById(R.id.footerLayout) as FooterLayout)
            layout2.refresh()
        } else if (currentProfile.id == profile.id) {
            (fragment.findCachedViewById(R.id.footerLayout) as FooterLayout).clear()
            (fragment.findCachedViewById(R.id.footerLayout) as FooterLayout).setCanShowFooter(currentProfile.id != profile.id)
            // The setCanShowFooter call above always gets false here, because this branch runs
            // only when the two ids are equal.
            val interactionLayout =
                (fragment.findCachedViewById(R.id.profileInteraction) as ProfileInteractionLayout)
            interactionLayout.visibility = View.GONE
        } else {
            val footerLayout =
                (fragment.findCachedViewById(R.id.footerLayout) as FooterLayout)
            footerLayout.visibility = View.GONE
            val interactionLayout =
                (fragment.findCachedViewById(R.id.profileInteraction) as ProfileInteractionLayout)
            interactionLayout.visibility = View.VISIBLE
            val layout2 =
                (fragment.findCachedViewById(R.id.profileInteraction) as ProfileInteractionLayout)
            // The account's sparks go into the option object built below.
            val sparks = account.sparks
            // Left-hand action: for MATCHED, null is posted to matchedProfileResource before the
            // unmatch dialog opens; any status other than MATCHED or LIKES_YOU goes to
            // handleInteraction.
            val stateLeft: () -> Unit = {
                when (status) {
                    InteractionStatus.MATCHED -> {
                        fragment.dashboardViewModel.matchedProfileResource.postValue(null)
                        fragment.navigationViewModel.navigate(
                            NavigationCommand.WithDirection(
                                ViewProfileDialogFragmentDirections.unMatchProfileDialog(
                                    profile, currentProfile
                                )
                            )
                        )
                    }
                    InteractionStatus.LIKES_YOU -> {
                        fragment.dashboardViewModel.likeProfile(profile, isRewound = false)
                    }
                    else -> {
                        fragment.dashboardViewModel.handleInteraction(profile, status)
                    }
                }
            }
            // Right-hand action: for any status other than LIKES_YOU or MATCHED, it does nothing.
            val stateRight: () -> Unit = {
                if (status == InteractionStatus.LIKES_YOU) {
                    fragment.dashboardViewModel.unlikeProfile(profile, bubblePlacement = false)
                } else if (status == InteractionStatus.MATCHED) {
                    // The profile dialog is dismissed first, and then the chat group for this
                    // profile id is fetched with the conversation deep link string.
                    fragment.dismissProfile()
                    fragment.chatViewModel.getChatGroupByProfileIds(
                        profile.id,
                        fragment.getString(R.string.deep_link_conversation_view)
                    )
                }
            }
            // The option takes stateRight before stateLeft in its argument list, and the icon
            // sizes and padding are fixed values.
            layout2.setOptions(
                ProfileInteractionLayoutOption(
                    status, profile, sparks, stateRight, stateLeft,
                    iconSize = 24, paddingHorizontal = 10, likedIconSize = 24
                )
            )
        }
    }
}
