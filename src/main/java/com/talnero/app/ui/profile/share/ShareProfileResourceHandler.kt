package com.talnero.app.ui.profile.share

import com.talnero.app.R
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.ShareProfileLayoutOptions
import com.talnero.app.data.models.ShareProfileOptions

/**
 * Acts as a function of a nullable Resource, so it can be passed wherever a callback of that type
 * is expected. All UI work goes through the fragment.
 */
class ShareProfileResourceHandler(private val fragment: ShareProfileFragment) :
    (Resource<ShareProfileOptions>?) -> Unit {
    override fun invoke(resource: Resource<ShareProfileOptions>?) {
        handleResource(resource)
    }

    fun handleResource(resource: Resource<ShareProfileOptions>?) {
        // A null resource or any other Resource subtype reaches the empty branch and leaves the
        // screen, including the loading indicator, unchanged.
        when (resource) {
            is Resource.Loading -> {
                fragment.showLoading()
            }

            is Resource.Success -> {
                // Loading is hidden before the data is checked, so a Success with null data still
                // clears the indicator.
                fragment.hideLoading()

                // With null data nothing is rebound and both layouts keep their earlier content.
                // Each layout is cleared before it is bound, so views from an earlier Success do
                // not remain. The solo layout is handled before the partner layout.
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

                    (fragment.requireView()
                        .findViewById<ShareProfileLayout>(R.id.soloProfileLayout))
                        .bindProfile(
                            profile = options.soloProfile,
                            isCurrentAccountProfile = options.isSoloProfileCurrentProfile,
                            account = options.currentAccount,
                            isCompleteProfile = options.soloIsComplete,
                            profileResources = fragment.profileResources,
                            mode = ProfileMode.SOLO,
                            options = ShareProfileLayoutOptions(
                                onEditProfile = { fragment.clearSoloSelection() },
                                onDeleteProfile = { _: Int, _: Int -> fragment.toggleSoloProfile() },
                                onSetCurrentProfile = { _: Int, _: Int -> fragment.selectProfile() },
                                onSetProfileActivity = { _: Int, _: Int, isActive: Boolean, _: String? ->
                                    fragment.setSoloProfileVisibility(
                                        isActive
                                    )
                                }
                            )
                        )

                    (fragment.requireView()
                        .findViewById<ShareProfileLayout>(R.id.partnerProfileLayout))
                        .clearProfileViews()

                    (fragment.requireView()
                        .findViewById<ShareProfileLayout>(R.id.partnerProfileLayout))
                        .bindProfile(
                            profile = options.partnerProfile,
                            isCurrentAccountProfile = options.isPartnerProfileCurrentProfile,
                            profileResources = fragment.profileResources,
                            unclaimedOwner = options.unclaimedMember,
                            claimedOwner = options.claimedMember,
                            account = options.currentAccount,
                            isCompleteProfile = options.partnerIsComplete,
                            mode = ProfileMode.PARTNER,
                            options = ShareProfileLayoutOptions(
                                onSetCurrentProfile = { _: Int, _: Int -> fragment.confirmProfileSelection() },
                                onDeleteProfile = { _: Int, _: Int -> fragment.clearPartnerSelection() },
                                onDeleteOwner = { _: Int, _: Int -> fragment.togglePartnerProfile() },
                                onSetProfileActivity = { _: Int, _: Int, isActive: Boolean, _: String? ->
                                    fragment.setPartnerProfileVisibility(
                                        isActive
                                    )
                                },
                                onView = { ownerId ->
                                    options.partnerInvite?.let { invite ->
                                        fragment.viewPartnerInvite(
                                            invite.toJson(),
                                            ownerId
                                        )
                                    }
                                },
                                onCancel = { ownerId -> fragment.cancelInvite(ownerId) },
                                onReply = { account: Account, member: Member, accepted: Boolean?, ownerName: String? ->
                                    val invite = options.partnerInvite
                                    if (invite != null && accepted != null) {
                                        // A non-null accepted answers the invite. A null accepted
                                        // with an invite present cancels by ownerName, which must
                                        // then be non-null. With no invite, a reply does nothing.
                                        fragment.respondToInvite(invite, accepted)
                                    } else invite?.let { fragment.cancelInvite(ownerName!!) }
                                },
                                onResend = { ownerId -> fragment.resendInvite(ownerId) }
                            )
                        )
                }
            }

            is Resource.Failure -> {
                // Failure clears loading the same way Success does, then shows the message.
                fragment.hideLoading()
                fragment.showError(resource.message)
            }

            else -> {}
        }
    }
}
