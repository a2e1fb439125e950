/*
 * Edits a user profile: the fragment loads the profile, its members, its photos and its social
 * links through ProfileEditViewModel and shows each one in its own form view. It then saves the
 * edits and navigates onward. onViewCreated reads the "setup" argument, sets up the headers and
 * the footer, registers the observers in initViewModel, binds the views to the view model, and
 * only then calls fetchProfile. A grid tap stores the slot index in selectedGridItem and opens
 * ImagePicker. onActivityResult and the imageRequest launcher both pass a picked image to
 * updateGridItem, which shows the image and uploads it. The footer button starts the save, and the
 * profileSavedResource observer decides where to navigate.
 */
package com.talnero.app.ui.profile.setup.edit

import app.ids.ProfileNavDirections
import androidx.navigation.ActionOnlyNavDirections
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.permissions.RuntimePermissions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.talnero.R
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileError
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.UserData
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.custom.forms.PlayerDetailsFormLayout
import com.talnero.app.ui.location.OpenLocationProvider
import com.talnero.app.ui.travelplanner.TravelPlannerViewModel
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.OpenTabState
import com.talnero.app.utils.SignUpHelp
import com.talnero.app.utils.extension.observe
import kotlinx.android.synthetic.main.open_fragment_profile_edit.*

class ProfileEditFragment : DefaultFragment(R.layout.open_fragment_profile_edit) {

    // Index of the photo grid slot that was tapped last. It is read when an image comes back, so
    // it tracks one pick at a time.
    private var selectedGridItem = 0

    // Scoped to the activity, so other fragments of the same activity share it. It receives the
    // latitude and longitude from OpenLocationProvider.
    private val travelPlannerViewModel by activityViewModels<TravelPlannerViewModel> { viewModelFactory.get() }

    private val sharedNavigationViewModel by activityViewModels<SharedNavigationViewModel>()

    // Comes from the "setup" argument. It chooses the header tabs, the footer state, the help
    // dialog mode and where to go after a successful save.
    private var isSetup = false

    // Assigned only in initViewModel, so reading it before onViewCreated has run throws
    // UninitializedPropertyAccessException.
    private lateinit var profileEditViewModel: ProfileEditViewModel

    private lateinit var userData: UserData

    // Holds the player forms in order, index 0 then index 1, the same indices given to
    // setViewModel.
    private var memberForms: List<PlayerDetailsFormLayout> = ArrayList()

    private val imageRequest = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        val data = result.data
        // A RESULT_OK carrying a data URI goes to updateGridItem. RESULT_ERROR shows the picker's
        // error text. Any other code, including a user cancel, shows "Task Cancelled".
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A RESULT_OK with no data URI does nothing.
                data?.data?.let { fileUri ->
                    updateGridItem(fileUri)
                }
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Creates a view model scoped to this fragment and subscribes to every resource it exposes.
    // Most observers hide the loading indicator first, so Loading states only show it where that
    // is handled explicitly.
    override fun initViewModel() {
        val factory = viewModelFactory.get()
        profileEditViewModel = ViewModelProvider(this, factory).get(ProfileEditViewModel::class.java)

        // On Success with data, sets the header's profileMode and fills the common details form.
        // On Failure, shows the message. A null resource only hides loading.
        observe(profileEditViewModel.profileResource) { resource: Resource<Pair<Profile, ProfileMode>>? ->
            hideLoading()

            if (resource is Resource.Success) {
                resource.data?.let { (profile, profileMode) ->
                    updateHeaderOption(
                        HeaderOption(
                            profileMode = profileMode,
                            screenScrollKey = "edit",
                        )
                    )
                    commonDetailsForm.setProfile(formHelper, profile, profileMode, parent)
                }
            }

            if (resource is Resource.Failure) {
                error(resource.message)
            }
        }

        // Success calls navigationComplete before navigating. Because only a null payload is
        // skipped, a Success carrying false also navigates.
        observe(profileEditViewModel.profileSavedResource) { resource: Resource<Boolean>? ->
            if (resource is Resource.Loading) {
                showLoading()
            } else if (resource is Resource.Success) {
                hideLoading()
                profileEditViewModel.navigationComplete()
                resource.data?.let {
                    if (isSetup) {
                        // Inside this branch isSetup is true, so the string appended to the deep
                        // link resource is always "true".
                        val deepLinkUri = Uri.parse(getString(R.string.deep_link_edit_preference) + isSetup)
                        sharedNavigationViewModel.navigate(NavigationCommand.WithUri(deepLinkUri))
                    } else {
                        // Outside setup, a successful save moves to the profile preview screen.
                        sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ActionOnlyNavDirections(R.id.navToProfilePreviewFragment)))
                    }
                }
            } else if (resource is Resource.Failure) {
                hideLoading()
                error(resource.message)
            }
        }

        observe(profileEditViewModel.memberResource) { resource ->
            hideLoading()
            if (resource is Resource.Success) {
                // Reads member[0] unconditionally, so an empty list would throw. member[1] is read
                // only when hasPartner is set. INVISIBLE keeps player two's layout space.
                resource.data?.let { (member, hasPartner) ->
                    playerOneForm.setMember(formHelper, member[0], parent)
                    playerTwoForm.visibility = if (hasPartner) View.VISIBLE else View.INVISIBLE
                    if (hasPartner) playerTwoForm.setMember(formHelper, member[1], parent)
                }
            }

            if (resource is Resource.Failure) {
                error(resource.message)
            }
        }
        // The Triple holds three things: one error list per member, the errors for the common
        // details, and a single photo error.
        observe(profileEditViewModel.profileErrorResource) { resource: Resource<Triple<List<List<ProfileError>>, List<ProfileError>, ProfileError>>? ->
            hideLoading()
            if (resource is Resource.Success) {
                resource.data?.let {
                    val memberErrors = it.first

                    val profilePhotoErrors = it.third
                    photoGridLayout.profileErrors(profilePhotoErrors)

                    // Member errors are applied by position. With only one entry, playerTwoForm
                    // keeps whatever errors it had before.
                    if (memberErrors.isNotEmpty()) {
                        playerOneForm.setError(memberErrors.first())
                    }

                    if (memberErrors.size > 1) {
                        playerTwoForm.setError(memberErrors[1])
                    }

                    val profileErrors = it.second
                    commonDetailsForm.setErrors(profileErrors)
                }
            }

            if (resource is Resource.Failure) {
                error(resource.message)
            }
        }

        observe(profileEditViewModel.socialMediaResource) { resource: Resource<List<SocialMedia>>? ->
            hideLoading()
            if (resource is Resource.Success) {
                resource.data?.let {
                    socialMediaLayout.setSocialMediaLinks(it)
                }
            }

            if (resource is Resource.Failure) {
                error(resource.message)
            }
        }


        // Unlike the profile observer, this one shows the loading indicator for Loading and hides
        // it only on Success or Failure.
        observe(profileEditViewModel.profilePhotoResource) { resource: Resource<List<Photo>>? ->
            if (resource is Resource.Loading) {
                showLoading()
            } else if (resource is Resource.Success) {
                hideLoading()
                resource.data?.let {
                    photoGridLayout.setPhotos(it, parent)
                }

            } else if (resource is Resource.Failure) {
                hideLoading()
                error(resource.message)
            }
        }
    }

    // Indices 0 and 1 match the member order used when memberResource fills playerOneForm and
    // playerTwoForm.
    private fun initViewsWithViewModel() {
        playerOneForm.setViewModel(profileEditViewModel, 0)
        playerTwoForm.setViewModel(profileEditViewModel, 1)
        commonDetailsForm.setViewModel(profileEditViewModel)
        photoGridLayout.setViewModel(profileEditViewModel)
        socialMediaLayout.setViewModel(profileEditViewModel)
    }

    // The listener ignores the option argument. It records the slot index before launching, so the
    // returned image lands in that slot.
    private fun setupPhotoGridLayout() {
        photoGridLayout.setPhotoGridLayoutListener { option, index ->
            selectedGridItem = index
            // The later crop(125f, 209f) sets a fixed aspect ratio on top of the plain crop(). The
            // output is compressed to 1024 and capped at 1080 by 1080.
            ImagePicker.with(requireActivity())
                    .crop()
                    .compress(1024)
                    .crop(125f, 209f)
                    .maxResultSize(1080, 1080)
                    .start()
        }
    }

    private fun showProfileInfoHelpDialog() {
        showFragmentDialog(SignUpHelp.PROFILE_INFO_HELP, isSetup)
    }

    // Uses the same result branching as imageRequest, so a cancel here also shows "Task
    // Cancelled".
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.data?.let { fileUri ->
                    updateGridItem(fileUri)
                }
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // A new UserData is built each time the fragment is created.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userData = UserData()
    }

    // Runs on every resume, so the help dialog appears each time the fragment returns while
    // location permission is granted.
    override fun onResume() {
        super.onResume()
        if (RuntimePermissions.hasLocationPermission(requireContext())) {
            showProfileInfoHelpDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val authState = HashtagUtils.globalAuthenticatedState
        // A missing bundle or missing key falls back to false, which is treated as the normal
        // (non-setup) edit flow.
        isSetup = arguments?.getBoolean("setup") ?: false

        updateStickyHeaders(HeaderOption(navigationEnabled = true, authenticatedState = authState, tabsEnabled = isSetup))
        updateStickyHeaders(ProfileTabOption(true, authenticatedState = authState, tabState = OpenTabState.PROFILE, tabOptionsLayoutSetup = isSetup))

        // Observers are registered before views bind and before fetchProfile, so the first results
        // have a listener.
        initViewModel()
        initViewsWithViewModel()
        setupPhotoGridLayout()

        profileEditViewModel.fetchProfile()

        memberForms = listOf(playerOneForm, playerTwoForm)
        // Setup mode shows EDIT_STATE and otherwise AUTHENTICATED_SETUP_STATE. The main button
        // only triggers the save; its outcome arrives through profileSavedResource.
        updateStickyFooter(FooterOption(
                showFooterOptions = true,
                footerState = if (isSetup) FooterStates.EDIT_STATE else FooterStates.AUTHENTICATED_SETUP_STATE,
                mainButtonClickListener = { profileEditViewModel.saveProfileChanges() },
                mainButtonEnabled = true,
                helpState = SignUpHelp.PROFILE_INFO_HELP,
            )
        )

        // The first callback ignores the enabled flag. The second forwards coordinates to the
        // travel planner. The third sends the user to the location permission screen.
        OpenLocationProvider({ enabled ->
        }, { location ->
            travelPlannerViewModel.update(latitude = location.latitude,
                    longitude = location.longitude)
        }, {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(
                    ProfileNavDirections.toLocationPermission()
            ))
        })
    }

    // A null URI is ignored. The slot shows the URI string immediately, then the upload runs using
    // the path. path!! throws if the URI has no path component.
    private fun updateGridItem(uri: Uri?) {
        uri?.let { fileUri ->
            val path: String? = fileUri.path
            photoGridLayout?.setPhoto(fileUri.toString(), selectedGridItem)
            profileEditViewModel.uploadPhoto(path!!)
        }
    }

    // Only delegates to the superclass.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
