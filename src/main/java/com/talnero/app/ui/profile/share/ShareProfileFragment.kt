/*
 * Shows the account's solo and partnered profiles, with the work split across three view models.
 * Observers are registered once in onCreate: ShareProfileResourceHandler handles the profiles
 * list, and invite actions trigger a reload. An empty account navigates to profile selection, and
 * profile creation goes through observeProfileCreation. Profiles are loaded on each view creation,
 * when the invite-partner dialog reports back, and after a profile is selected.
 */
package com.talnero.app.ui.profile.share

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.talnero.R
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.profile.selection.ProfileSelectionViewModel
import com.talnero.app.ui.profile.selection.observeProfileCreation
import com.talnero.app.utils.extension.observe

/**
 * The solo and the partnered profile of the account side by side: finish or add one, hide it,
 * delete it, invite a partner and answer invites.
 */
class ShareProfileFragment : DefaultFragment(R.layout.open_fragment_share_profile) {

    /**
     * Activity-scoped, so its state is shared with this package's dialogs. profileViewModel below
     * is private to this fragment.
     */
    val shareProfileViewModel by activityViewModels<ShareProfileViewModel> { viewModelFactory.get() }
    val profileViewModel by viewModels<ProfileSelectionViewModel> { viewModelFactory.get() }
    val navigationViewModel: SharedNavigationViewModel by activityViewModels()

    override fun initViewModel() {
        observe(shareProfileViewModel.profilesResource, ShareProfileResourceHandler(this))
        observe(shareProfileViewModel.invitesResource) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Failure -> {
                    hideLoading()
                    showError(it.message)
                }
                is Resource.Success -> {
                    hideLoading()
                    // A finished invite action reloads the profiles so the screen shows the new
                    // partner state.
                    shareProfileViewModel.loadProfiles()
                }
                else -> Unit
            }
        }
        observe(shareProfileViewModel.noProfileResource) {
            if (it is Resource.Success) {
                navigationViewModel.navigate(NavigationCommand.WithDestinationId(R.id.profileSelectionFragment))
                // Reset after navigating: LiveData delivers its last value again to a new
                // observer, which would otherwise repeat the navigation.
                shareProfileViewModel.noProfileResource.value = null
            }
        }
        observeProfileCreation(profileViewModel, navigationViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFooterOption(FooterOption(false))
        // Bound to the view's lifecycle. The key must match the one the invite-partner dialog
        // sets; its bundle is ignored.
        parentFragmentManager.setFragmentResultListener("invitePartnerProfileDialog", viewLifecycleOwner) { _, _ ->
            shareProfileViewModel.loadProfiles()
        }
        shareProfileViewModel.loadProfiles()
    }

    /**
     * Makes [id] the current profile and shows the screen again for it.
     */
    fun onProfileSelected(id: Int) {
        // The id is stored before the reload is requested.
        preferenceManager.saveCurrentProfileId(id)
        shareProfileViewModel.loadProfiles()
    }
}
