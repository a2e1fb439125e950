/*
 * Shows the current profile's summary card and a menu of account actions. On view creation it sets
 * the header, profile tab and footer from the global authenticated state, registers observers,
 * then wires the buttons that don't depend on the profile. Each successful currentProfileResource
 * emission repaints the photo, names, badges and moderation overlay, and rebinds the click
 * listeners that need the Profile object. A finished cache reset asks for the profile again, which
 * triggers that repaint. All navigation goes through the activity-scoped
 * SharedNavigationViewModel.
 */
package com.talnero.app.ui.profile.preview

import app.ids.ProfileNavDirections
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talnero.R
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.getCombinedAgeGenderOrientation
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.database.entities.getGridPhoto
import com.talnero.app.data.database.entities.getPendingInvites
import com.talnero.app.data.database.entities.isBanned
import com.talnero.app.data.database.entities.isStrike
import com.talnero.app.data.database.entities.isSuspended
import com.talnero.app.data.database.entities.isSupportMember
import com.talnero.app.data.database.entities.isWarning
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.PaymentMiniCardLayoutOptions
import com.talnero.app.data.models.ProfilePurchaseItem
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.ui.DefaultViewModel
import com.talnero.app.ui.MembershipBadgeClickedEvent
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.dashboard.DashboardFragment
import com.talnero.app.ui.dashboard.DashboardViewModel
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.OpenTabState
import com.talnero.app.utils.SignUpHelp
import com.talnero.app.utils.extension.getBadge
import com.talnero.app.utils.extension.observe
import com.talnero.app.utils.onThrottledClick
import com.talnero.app.utils.show
import kotlinx.android.synthetic.main.open_profile_preview_fragment.*
import org.greenrobot.eventbus.EventBus
import q.rorbin.badgeview.QBadgeView

class ProfilePreviewFragment : DashboardFragment(R.layout.open_profile_preview_fragment) {

    /**
     * Both are scoped to the activity and built by the base class's viewModelFactory, so their
     * state is shared with other fragments hosted by the same activity.
     */
    private val mDefaultViewModel: DefaultViewModel by activityViewModels { viewModelFactory.get() }
    private val mDashboardViewModel: DashboardViewModel by activityViewModels { viewModelFactory.get() }
    /**
     * Activity-scoped like the two above, but created with the default factory instead of
     * viewModelFactory.
     */
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()
    /**
     * Kept between profile emissions and passed back into getBadge on each repaint; it stays null
     * until the first successful profile load.
     */
    private var inviteBadge: QBadgeView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view creation; later changes to the authenticated state don't update the
        // header or tab until the view is recreated.
        val authenticatedState = HashtagUtils.getGlobalAuthenticatedState()

        setHeaderOption(HeaderOption(
                showHeader = true,
                headerState = authenticatedState
        ))

        // isLeftHanded is true only when the state is UNAUTHENTICATED.
        setProfileTabOption(ProfileTabOption(
                showProfileTabIconOverlay = true,
                profileTabIconStates = authenticatedState,
                openTabState = OpenTabState.PROFILE,
                isLeftHanded = authenticatedState == AuthenticatedStates.UNAUTHENTICATED
        ))

        setFooterOption(FooterOption(
                showFooter = true,
                footerState = FooterStates.PREVIEW_PROFILE_STATE,
                helpItem = SignUpHelp.PROFILE_INFO_HELP
        ))

        // initViewModel also fires the first profile request, so the observers must be registered
        // before any data arrives; the listeners wired next don't need profile data.
        initViewModel()
        setupClickEventListeners()
    }

    @SuppressLint("SetTextI18n")
    override fun initViewModel() {

        // A Success whose data is null only hides the loading indicator, with no message and no
        // refetch.
        observe(mDashboardViewModel.cacheResetResource) { resource ->

            if (resource is Resource.Loading) {
                showLoading()
            }

            else if (resource is Resource.Success) {
                hideLoading()

                resource.data?.run {
                    showMessage("Cache reset was successful")
                    // Refetching makes currentProfileResource emit again, so the observer below
                    // repaints the screen with fresh data.
                    mDefaultViewModel.getCurrentProfile()
                }
            }

            else if (resource is Resource.Failure) {
                hideLoading()
                showMessage(resource.message)
            }
        }

        // Only Success is handled; Loading and Failure emissions leave whatever was last drawn on
        // screen.
        observe(mDefaultViewModel.currentProfileResource) { resource ->

            if (resource is Resource.Success) {

                resource.data?.run {

                    // The data is a pair: first is the Profile, second is the account object
                    // queried for invites and moderation flags.
                    val profile = first
                    val account = second

                    // Glide shows the placeholder mipmap when the grid photo fails to load, and
                    // caches the result on disk.
                    RequestManagerProvider.getRequestManager(requireContext()).load(profile.getGridPhoto())
                            .centerCrop()
                            .error(R.mipmap.profile_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(profilePhoto)


                    displayName.text = profile.getCombinedDisplayName()
                    // When username is null, the userName view keeps whatever visibility and text
                    // it already had.
                    profile.username?.let {
                        userName.visibility = if (it.visible) View.VISIBLE else View.GONE

                        if (it.visible) {
                            // For example, a value of "sam" is shown as "@sam"; a hidden username
                            // leaves the old text in the now-gone view.
                            userName.text = "@${it.value}"
                        }
                    }


                    membershipBadge.show(profile.isSupportMember())
                    // This listener is replaced on every emission; it only posts an event on the
                    // default EventBus for subscribers elsewhere to act on.
                    membershipBadge.onThrottledClick {
                        EventBus.getDefault().post(MembershipBadgeClickedEvent())
                    }
                    ageGenderOrientation.text = profile.getCombinedAgeGenderOrientation()

                    // For example, with 3 pending invites the badge is shown with the text "3";
                    // with 0 it is hidden, though its text is still set to "0".
                    val pendingInvites = account.getPendingInvites()
                    inviteBadge = btnSoloPartnered.getBadge(requireContext(), inviteBadge)
                    inviteBadge?.show(pendingInvites > 0)
                    inviteBadge?.bindTarget(btnSoloPartnered)?.setBadgeText(pendingInvites.toString())


                    // The overlay on the profile photo reflects the account's moderation state
                    profilePicStatus.visibility = View.VISIBLE
                    // Only the first true branch applies. An account that is both suspended and on
                    // a strike gets the time-out overlay. Banned and warning share the same
                    // drawable. A profile whose visible flag is null or false gets the hidden
                    // overlay, and the overlay is removed only when visible is exactly true.
                    when {

                        account.isBanned() -> {
                            profilePicStatus.setImageResource(R.drawable.ic_overlay_suspended)
                        }

                        account.isWarning() -> {
                            profilePicStatus.setImageResource(R.drawable.ic_overlay_suspended)
                        }

                        account.isSuspended() -> {
                            profilePicStatus.setImageResource(R.drawable.ic_overlay_time_out)
                        }

                        account.isStrike() -> {
                            profilePicStatus.setImageResource(R.drawable.ic_overlay_on_hold)
                        }

                        profile.visible == true -> {
                            profilePicStatus.visibility = View.GONE
                        }

                        else -> {
                            profilePicStatus.setImageResource(R.drawable.ic_overlay_hidden)
                        }
                    }

                    // Bound here rather than in setupClickEventListeners because the feedback
                    // direction needs the loaded Profile; each emission swaps in a listener
                    // holding the newest one.
                    btnHelpFeedback.setOnClickListener {
                        sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfilePreviewDirections.toFeedbackFragment(profile)))
                    }

                    btnView.setOnClickListener {
                        // The same profile is passed as both the profile being viewed and the
                        // current profile, so the user sees their own public view.
                        navToViewProfile(profile, profile)
                    }

                    cardView.setOnClickListener {
                        navToViewProfile(profile, profile)
                    }
                }
            }
        }

        // This is the initial fetch, and it repeats each time the view is created.
        mDefaultViewModel.getCurrentProfile()
    }

    private fun navToViewProfile(profile: Profile, currentProfile: Profile) {
        // Called before every navigation to the profile view, ahead of the navigate command.
        mDashboardViewModel.prepareForNavigation()
        sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileNavDirections.viewProfile(
                profile,
                currentProfile
        )))
    }

    private fun setupClickEventListeners() {



        // The two payment cards differ in the index passed to paymentOverviewFragment: 0 here and
        // 1 for the sparks pack below.
        btnSupportingMembership.setOptions(PaymentMiniCardLayoutOptions(
                purchaseItem = ProfilePurchaseItem(
                        card_product_name = getString(R.string.supporting_membership),
                        card_info_line1 = getString(R.string.see_who_nlikes_you),
                        card_info_line2 = getString(R.string.monthly_subscription),
                        resource_image = R.drawable.ic_supporting_members

                ),
                onClickListener = {
                    sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileNavDirections.paymentOverviewFragment(0)))
                }
        ))

        btnSparksPack.setOptions(PaymentMiniCardLayoutOptions(
                purchaseItem = ProfilePurchaseItem(
                        card_product_name = getString(R.string.sparks_pack),
                        card_header_text_color = R.color.colorGold,
                        card_info_line1 = getString(R.string.three_spark),
                        card_info_line2 = getString(R.string.alar_carte),
                        resource_image = R.drawable.sparks
                ),
                onClickListener = {
                    sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileNavDirections.paymentOverviewFragment(1)))
                }
        ))

        btnEditProfile.setOnClickListener {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfilePreviewDirections.toProfileEdit()))
        }

        btnShareApp.setOnClickListener {
            AppUtils.shareText(requireContext(), getString(R.string.share_app_info))
        }

        btnSoloPartnered.setOnClickListener {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileNavDirections.toShareProfileFragment()))
        }

        btnTravelPlanner.setOnClickListener {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileNavDirections.toTravelPlanner()))
        }

        btnPlayNice.setOnClickListener {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(
                    ProfileNavDirections.rulesFragment(true)
            ))
        }

        btnPrivacyAndSafety.setOnClickListener {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(
                    ProfilePreviewDirections.toPrivacyFragment()
            ))
        }

        btnAboutApp.setOnClickListener {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(
                    ProfilePreviewDirections.toAboutFragment()
            ))
        }

        btnSafeSexEd.setOnClickListener {
            // The URL comes from a string resource and is handed to whichever activity handles
            // ACTION_VIEW for it.
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.safe_sex_ed_url))))
        }

        btnMembership.setOnClickListener {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(
                    ProfilePreviewDirections.toMembershipFragment()
            ))
        }

        btnResetTutorial.setOnClickListener {
            showConfirmation(
                    message = getString(R.string.reset_tutorial_label),
                    detail = getString(R.string.reset_tutorial_instruction),
                    positiveLabel = getString(R.string.ok),
                    negativeLabel = getString(R.string.cancel),
                    positiveFunction = DialogInterface.OnClickListener { _, _ ->
                        AppSettings.setEnabled(true)
                        // The setting is enabled before the tutorial manager from the base class
                        // is reset, and only when the user confirms.
                        tutorialManager.resetTutorial()

                    }
            )
        }

        btnLogOut.setOnClickListener {
            showConfirmation(
                    message = null,
                    detail = getString(R.string.confirm_logout),
                    positiveLabel = getString(R.string.yes),
                    negativeLabel = getString(R.string.cancel),
                    positiveFunction = DialogInterface.OnClickListener { _, _ ->
                        showLoading()
                        // The loading indicator stays up until this callback runs; nothing in this
                        // fragment hides it if the callback is never invoked.
                        mDefaultViewModel.logOut {
                            hideLoading()
                            // Interaction is turned off before the dashboard is cleared and the
                            // start screen is opened, so no further taps reach this screen during
                            // the switch.
                            setInteractionEnabled(false)
                            mDashboardViewModel.clearDashboard()
                            sharedNavigationViewModel.navigate(
                                    NavigationCommand.WithDirection(
                                            ProfileNavDirections.toStartFragmentClearPrevious()
                                    )
                            )
                        }
                    }
            )
        }

        btnDeleteAccount.setOnClickListener {
            // The delete-account dialog is opened as a navigation destination rather than shown
            // directly by this fragment.
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfilePreviewDirections.toDeleteAccountDialog()))
        }

        btnResetCache.setOnClickListener {
            // Progress and outcome show up through the cacheResetResource observer registered in
            // initViewModel.
            mDashboardViewModel.resetCache()
        }
    }
}
