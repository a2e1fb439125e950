/*
 * Turns each Resource of ShareProfileOptions into updates on the share profile fragment. Loading
 * calls showLoading. Success hides loading, sets the header, then clears and rebinds the solo and
 * partner ShareProfileLayout views, wiring their action callbacks to invoke objects that share one
 * InitViewModelListener. Failure hides loading and passes the message to showError. Because the
 * class implements the function type, an instance can be passed directly wherever a (Resource?) ->
 * Unit callback is expected. The Success path calls requireView, so it needs the fragment's view
 * to exist.
 */
package com.talnero.app.ui.profile.share

import com.talnero.R
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.ShareProfileLayoutOptions
import com.talnero.app.data.models.ShareProfileOptions

class ShareProfileResourceHandler(private val fragment: ShareProfileFragment) :
    (Resource<ShareProfileOptions>?) -> Unit {
    /**
     * Delegates to handleResource, so the same logic runs whether the handler is called by name or
     * as a function value.
     */
    override fun invoke(resource: Resource<ShareProfileOptions>?) {
        handleResource(resource)
    }

    fun handleResource(resource: Resource<ShareProfileOptions>?) {
        // The else branch covers a null resource and any other Resource subtype, which leave the
        // UI unchanged.
        when (resource) {
            is Resource.Loading -> {
                fragment.showLoading()
            }

            is Resource.Success -> {
                fragment.hideLoading()

                // If a Success carries null data, loading is still hidden, but the header and both
                // layouts are left as they were.
                resource.data?.let { options ->
                    fragment.setHeaderOption(
                        HeaderOption(
                            currentProfile = options.currentProfileMode,
                            containerId = "share-profile"
                        )
                    )

                    (fragment.requireView()
                        .findViewById<ShareProfileLayout>(R.id.soloProfileLayout))
                        .clearProfileViews()

                    // One listener backs every callback in both layouts, but each callback gets
                    // its own wrapper instance; for example, finishProfile and addASoloProfile
                    // each build a separate SelectSoloMode. Each layout is cleared before
                    // bindProfile, so every Success rebinds from empty views. The partner layout
                    // differs from the solo one: it also gets member and invite callbacks, and it
                    // routes setCurrentProfile through ConfirmProfileSelection instead of
                    // SelectProfile.
                    val listener = InitViewModelListener(fragment)
                    (fragment.requireView()
                        .findViewById<ShareProfileLayout>(R.id.soloProfileLayout))
                        .bindProfile(
                            relations = options.soloProfile,
                            isCurrentProfile = options.isSoloProfileCurrentProfile,
                            account = options.currentAccount,
                            isProfileCompleted = options.soloIsComplete,
                            mResourceUtil = fragment.profileResources,
                            thisProfileMode = ProfileMode.SOLO,
                            shareProfileOptions = ShareProfileLayoutOptions(
                                finishProfile = SelectSoloMode(listener)::invoke,
                                addASoloProfile = SelectSoloMode(listener)::invoke,
                                deleteProfile = { id -> fragment.shareProfileViewModel.deleteProfile(id) },
                                updateProfileVisibility = SetProfileVisibility(listener)::invoke,
                                respondToInvite = RespondToInvite(listener)::invoke,
                                setCurrentProfile = SelectProfile(listener)::invoke
                            )
                        )

                    (fragment.requireView()
                        .findViewById<ShareProfileLayout>(R.id.partnerProfileLayout))
                        .clearProfileViews()

                    (fragment.requireView()
                        .findViewById<ShareProfileLayout>(R.id.partnerProfileLayout))
                        .bindProfile(
                            relations = options.partnerProfile,
                            isCurrentProfile = options.isPartnerProfileCurrentProfile,
                            account = options.currentAccount,
                            isProfileCompleted = options.partnerIsComplete,
                            mResourceUtil = fragment.profileResources,
                            unclaimedMember = options.unclaimedMember,
                            claimedMember = options.claimedMember,
                            thisProfileMode = ProfileMode.PARTNER,
                            shareProfileOptions = ShareProfileLayoutOptions(
                                finishProfile = SelectPartnerMode(listener)::invoke,
                                addPartnerProfile = SelectPartnerMode(listener)::invoke,
                                invitePartner = UnclaimedInviteNavigation(options, listener)::invoke,
                                cancelInviteSent = CancelInvite(listener)::invoke,
                                attemptToPairWith = ResendInvite(listener)::invoke,
                                deleteProfile = { id -> fragment.shareProfileViewModel.deleteProfile(id) },
                                updateProfileVisibility = SetProfileVisibility(listener)::invoke,
                                respondToInvite = RespondToInvite(listener)::invoke,
                                setCurrentProfile = ConfirmProfileSelection(listener)::invoke
                            )
                        )
                }
            }

            is Resource.Failure -> {
                // Loading is hidden before the error is shown, so the failure message is not left
                // behind a loading state.
                fragment.hideLoading()
                fragment.showError(resource.message)
            }

            else -> {}
        }
    }
}
