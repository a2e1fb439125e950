/*
 * Shows a profile full-screen for the current profile. Details, report, close and block go into
 * CompleteProfileDetailLayout; pass, spark and like go into the footer; hide and mute buttons are
 * added. UpdateViewsAccountLambda sets the buttons from the profile's interaction status, once on
 * open and again on each interactionStatusResource change. A match result opens the match dialog
 * through the shared navigation model. The action classes reach this fragment's models and views
 * through the public helpers and companion accessors.
 */
package com.talnero.app.ui.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.ids.ProfileNavDirections
import app.ids.ViewIds
import com.talnero.R
import com.talnero.app.data.database.entities.interactionStatus
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.custom.header.FooterLayout
import com.talnero.app.ui.custom.snippets.CompleteProfileDetailLayout
import com.talnero.app.ui.custom.snippets.CompleteProfileDetailLayoutOptions
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.ui.dashboard.DashboardViewModel
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.extension.observe

/**
 * A profile in full: photos and details, report / block, and the like / match / chat buttons
 * (or the dashboard footer) that fit the relationship to the current profile.
 */
class ViewProfileDialogFragment : DefaultDialogFragment() {

    private val args: ViewProfileDialogFragmentArgs by navArgs()
    val dashboardViewModel: DashboardViewModel by activityViewModels { viewModelFactory.get() }
    val chatViewModel: ChatViewModel by activityViewModels { viewModelFactory.get() }
    val navigationViewModel: SharedNavigationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Open_Theme_Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_view_profile_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profile = args.profile
        // A null currentProfile falls back to the viewed profile, which means the user is viewing
        // their own profile.
        val currentProfile = args.currentProfile ?: profile
        // With no stored account nothing is bound and the layout stays as inflated.
        val account = localStorageManager.getAccount() ?: return
        view.findViewById<CompleteProfileDetailLayout>(ViewIds.completeProfileDetailLayout).setOptions(
            CompleteProfileDetailLayoutOptions(
                account, profile, currentProfile,
                showOverLay = false,
                reportProfile = ReportProfileAction(this),
                showClose = true,
                btnClosedClicked = DismissDialogAction(this),
                blockProfile = BlockProfileAction(this)
            )
        )
        // The footer of an undiscovered profile passes, sparks and likes it as the card stack's does.
        view.findViewById<FooterLayout>(R.id.footerLayout).setOptions(FooterOption(
            footerState = FooterStates.VIEW_PROFILE_STATE,
            onProfileButtonClicked = { dashboardViewModel.dislikeProfile(profile) },
            onFilterButtonClicked = SparkProfileAction(profile, this),
            onRewindButtonClicked = { dashboardViewModel.likeProfile(profile) }
        ))
        // Hide and mute are hidden when both ids match, that is, on the user's own profile.
        view.findViewById<View>(R.id.hideMuteLayout).visibility = if (currentProfile.id == profile.id) View.GONE else View.VISIBLE
        // A new action object is built on each tap.
        view.findViewById<View>(R.id.btnHideProfile).setOnClickListener { HideProfileAction(profile, this).invoke() }
        view.findViewById<View>(R.id.btnMuteProfile).setOnClickListener { MuteProfileAction(profile, this).invoke() }
        UpdateViewsAccountLambda(profile, currentProfile, this, profile.interactionStatus()).invoke(account)
        // An interaction made here shows at once: the buttons follow the profile's new status.
        viewLifecycleOwner.observe(dashboardViewModel.interactionStatusResource) {
            // Re-reads the stored account, which the interaction may have changed. If none is
            // stored, it falls back to the account read on open.
            UpdateViewsAccountLambda(profile, currentProfile, this, profile.interactionStatus())
                .invoke(localStorageManager.getAccount() ?: account)
        }
        // A like that makes the two profiles match opens the match dialog over this one.
        viewLifecycleOwner.observe(dashboardViewModel.matchedProfileResource) {
            // Only a Success whose pair has a first profile navigates; that profile's id becomes
            // the matched id.
            val matched = (it as? Resource.Success)?.data?.first ?: return@observe
            // Cleared before navigating so the dialog does not open twice when the observer gets
            // the last value again.
            dashboardViewModel.matchedProfileResource.value = null
            navigationViewModel.navigate(NavigationCommand.WithDirection(
                ProfileNavDirections.matchDialogFragment(currentProfile.id, matched.id, null, null)))
        }
    }

    /**
     * Returns null once the view is gone.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun showConfirmDialog(title: String, body: String, positive: String, negative: String, onOk: () -> Unit) =
        confirmAlertDialog(title, body, positive, negative, onOk)

    fun dismissDialog() = dismiss()

    fun dismissProfile() = dismiss()

    companion object {
        // Let the action classes reach this fragment's view models when they are given only the
        // fragment.
        fun viewModelOf(fragment: ViewProfileDialogFragment): DashboardViewModel = fragment.dashboardViewModel

        fun navigationViewModel(fragment: ViewProfileDialogFragment): SharedNavigationViewModel =
            fragment.navigationViewModel
    }
}
