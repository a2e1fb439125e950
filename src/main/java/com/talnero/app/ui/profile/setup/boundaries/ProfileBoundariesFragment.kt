/*
 * Shows and saves a profile's boundary settings: who the user can see and be seen by, an age
 * range, a distance range with its unit, and one boundary hashtag list with a visibility switch
 * and a rename dialog. onViewCreated sets up the header, tabs and footer, registers two fragment
 * result listeners, and calls initViewModel, which subscribes to the view models' streams and then
 * starts the load with getBoundaryList. Each form fills in when its resource arrives, and edits go
 * straight back to ProfileBoundariesViewModel save methods, most of them after
 * AppSettings.setEnabled(true). The footer action checks the seen-by form, then either opens the
 * solo/partner dialog or marks setup finished; that dialog and the rename dialog report back
 * through the "soloPartnerDialog" and "updatedNameKey" result keys.
 */
package com.talnero.app.ui.profile.setup.boundaries

import app.ids.ProfileNavDirections
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.talnero.R
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.shouldShowAddPartnerDialog
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.custom.forms.AgeRangeFormLayout
import com.talnero.app.ui.custom.forms.DistanceRangeFormLayout
import com.talnero.app.ui.custom.forms.FMXFormLayout
import com.talnero.app.ui.custom.forms.hashtags.HashTagPickerView
import com.talnero.app.ui.profile.selection.ProfileSelectionViewModel
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.OpenTabState
import com.talnero.app.utils.SignUpHelp
import com.talnero.app.utils.extension.observe
import com.talnero.app.utils.useCustom
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_fragment_profile_boundaries.*
import java.util.concurrent.TimeUnit

class ProfileBoundariesFragment : DefaultFragment(R.layout.open_fragment_profile_boundaries) {

    /**
     * Both view models are scoped to this fragment and built by the injected factory, while the
     * navigation view model is shared at activity scope, so every navigation command here goes
     * through the activity.
     */
    private val mBoundariesViewModel: ProfileBoundariesViewModel by viewModels { viewModelFactory.get() }
    private val mProfileSelectionViewModel: ProfileSelectionViewModel by viewModels { viewModelFactory.get() }
    private val sharedNavigationViewModel by activityViewModels<SharedNavigationViewModel>()

    /**
     * Stays SOLO until fmxResource delivers the real mode, and completeProfileEditingProcess reads
     * it to decide whether to offer the partner dialog.
     */
    private var mProfileMode = ProfileMode.SOLO
    private var isSetup = false

    /**
     * Set only when hashtagListResource succeeds, and updateListName and the switch handler read
     * it, so they depend on the hashtag having loaded first.
     */
    private lateinit var mHashTag: Hashtag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or "setup" key counts as not in setup.
        isSetup = arguments?.getBoolean("setup") ?: false
        val authenticatedState = HashtagUtils.getGlobalAuthenticatedState()

        setHeaderOption(HeaderOption(
                true,
                authenticatedState,
                showTiles = isSetup))

        setProfileTabOption(ProfileTabOption(
                true,
                authenticatedState,
                OpenTabState.BOUNDARIES,
                isSetup))

        showSignUpHelp(SignUpHelp.BOUNDARY_HELP, isSetup)

        // Setup mode uses EDIT_STATE and the other mode uses AUTHENTICATED_SETUP_STATE, and both
        // run completeProfileEditingProcess when the footer action fires.
        setFooterOption(FooterOption(
                show = true,
                signUpHelp = SignUpHelp.BOUNDARY_HELP,
                state = if (isSetup) FooterStates.EDIT_STATE else FooterStates.AUTHENTICATED_SETUP_STATE,
                action = { completeProfileEditingProcess() }))

        initViewModel()

        // A null "action" does nothing, "skip" forces solo mode and finishes setup, and any other
        // value creates a partner profile, whose outcome is handled by the profileCreationResource
        // observer.
        setFragmentResultListener("soloPartnerDialog") { _, bundle ->
            bundle.getString("action")?.let { action ->
                if (action == "skip") {
                    // Complete the profile editing and setting up mode back to solo
                    AppSettings.setProfileMode(ProfileMode.SOLO)
                    setProfileSetupAsFinished()
                } else {
                    // Create new partner profile
                    mProfileSelectionViewModel.createProfile(ProfileSelection(profileMode = ProfileMode.PARTNER))
                }
            }
        }

        initView()

        //When rename option is chosen by user
        setFragmentResultListener("updatedNameKey") { _, bundle ->
            bundle.getString("updatedName")?.let { newName -> updateListName(newName) }
        }
    }

    override fun initViewModel() {
        observe(mBoundariesViewModel.fmxResource) { resource ->
            resource?.data?.let { fmxDataList ->
                mProfileMode = fmxDataList.first
                updateHeaderOption(HeaderOption(
                        profileMode = mProfileMode,
                        screen = "boundary"))


                fmxFormLayout.setData(fmxDataList.second, object : FMXFormLayout.FormLayoutSaveChangesListener {
                    override fun onSelectedItemsChanged(list: List<String>) {
                        // Marks settings enabled before each save, the same as the age, hashtag
                        // and switch handlers do.
                        AppSettings.setEnabled(true)
                        mBoundariesViewModel.saveSeenAndBeSeeByChanges(list)
                    }
                })
            }
        }

        observe(mBoundariesViewModel.ageRangeFilter) { resource ->
            resource?.data?.let { ageRange ->
                ageRangeFormLayout.setData(ageRange, object : AgeRangeFormLayout.AgeRangeChangeListener {
                    override fun onAgeRangeChanged(list: MutableList<Int>) {
                        AppSettings.setEnabled(true)
                        mBoundariesViewModel.saveAgeRangeFilterChanges(list)
                    }
                })
            }
        }

        observe(mBoundariesViewModel.hashtagListResource) { resource ->
            if (resource is Resource.Success) {
                resource.data?.let { data ->
                    mHashTag = data.first
                    val profileMode = data.second
                    // Index 0 and a one-item list mean the picker shows only this loaded boundary
                    // hashtag, tagged with the "boundary" screen.
                    boundaryHashtagPickerView.setResource(0,
                            profileMode,
                            profileResources,
                            "boundary",
                            listOf(mHashTag))
                    boundaryName.text = mHashTag.name
                    // The switch is on only when the hashtag is visible and has at least one tag,
                    // so a visible list with no tags shows as off.
                    boundarySwitchEnable.isChecked = mHashTag.visible && mHashTag.tags.size > 0
                    boundaryHashtagPickerView.setHashTagPickerViewListener(object : HashTagPickerView.HashTagPickerViewListener {
                        override fun onHashTagChanged(hashTag: Hashtag) {
                            AppSettings.setEnabled(true)
                            mBoundariesViewModel.saveBoundaryHashTag(hashTag)
                        }
                    })
                    // throttleFirst lets the first click in each one-second window through and
                    // drops the rest, and NoOpErrorConsumer discards any stream error.
                    RxView.clicks(boundaryBtnRenameList)
                            .throttleFirst(
                                    1000L,
                                    TimeUnit.MILLISECONDS
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                displayEditHashtagNameDialog(profileMode)
                            }, NoOpErrorConsumer)

                    RxView.clicks(boundarySwitchEnable)
                            .throttleFirst(
                                    1000L,
                                    TimeUnit.MILLISECONDS
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                AppSettings.setEnabled(true)
                                // The click has already toggled the switch, so its current state
                                // is copied into the hashtag and the whole object is saved.
                                mHashTag.visible = boundarySwitchEnable.isChecked
                                mBoundariesViewModel.saveBoundaryHashTag(mHashTag)
                            }, NoOpErrorConsumer)
                }
            }
        }

        observe(mBoundariesViewModel.userKmResource) { resource ->
            if (resource is Resource.Success) {
                resource.data?.let {
                    // The pair's two values go straight to the distance form, and a unit change is
                    // saved without calling AppSettings.setEnabled.
                    distanceRangeFormLayout.setData(it.first, it.second,
                            object : DistanceRangeFormLayout.DistanceRangeChangesListener {
                                override fun onUnitChanged(isKilometer: Boolean) {
                                    mBoundariesViewModel.saveUseKilometer(isKilometer)
                                }

                                override fun onDistanceRangeClicked() {
                                    sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileBoundariesDirections.toSignUpHelpDialog(SignUpHelp.CONNECTION_HELP)))
                                }

                                override fun onFromDeviceClicked() {
                                    sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileNavDirections.toTravelPlanner()))
                                }
                            })
                }
            }
        }

        // Loading shows the spinner, and both Failure and Success hide it; only Success leaves for
        // startFragment.
        observe(mBoundariesViewModel.flagProfileAsFinishedResource) { resource ->
            if (resource is Resource.Loading) {
                showLoading()
            } else if (resource is Resource.Failure) {
                hideLoading()
                showError(resource.message)
            } else if (resource is Resource.Success) {
                hideLoading()
                sharedNavigationViewModel.navigate(NavigationCommand.WithDestinationId(R.id.startFragment))
                mBoundariesViewModel.navigationComplete()
            }
        }

        observe(mProfileSelectionViewModel.profileCreationResource) { profile ->
            if (profile is Resource.Loading) {
                showLoading()
            } else if (profile is Resource.Failure) {
                hideLoading()
                showError(profile.message)
            } else if (profile is Resource.Success) {
                hideLoading()
                //Load edit profile so that you can create new profile
                val uri = Uri.parse(getString(R.string.deep_link_edit_profiles) + "true")
                sharedNavigationViewModel.navigate(NavigationCommand.WithUri(uri))
                mProfileSelectionViewModel.navigationComplete()
            }
        }

        // The load starts only after every observer is registered, so the first emissions reach
        // the forms.
        mBoundariesViewModel.getBoundaryList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun completeProfileEditingProcess() {
        // Only the seen-by form is validated, and the error text is shown when it fails and
        // cleared when it passes.
        val isFmxLayoutValid = fmxFormLayout.isValid()
        inCompleteError.visibility = if (isFmxLayoutValid) View.GONE else View.VISIBLE
        inCompleteError.text = if (isFmxLayoutValid) null else "Seen and be seen by is required"
        if (isFmxLayoutValid) {
            // When the mode asks for it, the dialog is shown and setup finishes later through the
            // "soloPartnerDialog" listener, and otherwise setup finishes at once.
            if (mProfileMode.shouldShowAddPartnerDialog()) {
                sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileBoundariesDirections.toSoloPartnerDialog()))
            } else {
                setProfileSetupAsFinished()
            }
        }
    }

    private fun setProfileSetupAsFinished() {
        // Analytics is skipped when analyticsManager is null, and the
        // flagProfileAsFinishedResource observer handles the spinner and navigation after
        // setProfilesAsFinished.
        analyticsManager?.logEvent(AnalyticsManager.AnalyticObject.FINISHED_BOUNDARIES)
        //set a default profile
        mProfileSelectionViewModel.setDefaultProfile()
        mBoundariesViewModel.setProfilesAsFinished()
    }

    private fun updateListName(newName: String) {
        // Changes the shared in-memory hashtag and then saves the whole object, so the visibility
        // and tags it already holds are saved again with the new name.
        mHashTag.name = newName
        mBoundariesViewModel.saveBoundaryHashTag(mHashTag)
    }

    private fun displayEditHashtagNameDialog(profileMode: ProfileMode) {
        // Starts at 0 to match the item that setSingleChoiceItems pre-checks, so pressing Done
        // without tapping uses the first option.
        var selectedItem = 0
        val options = profileResources.getBoundaryNames(profileMode).toTypedArray()
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.rename_list)
                .setPositiveButton(R.string.done) { dialog, _ ->
                    val name = options[selectedItem]
                    // A custom choice opens the free-text rename dialog, whose result comes back
                    // through the "updatedNameKey" listener into updateListName.
                    if (name.useCustom()) {
                        sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileBoundariesDirections.toHashtagRenameDialog(R.string.add_new_list_title, true)))
                    } else {
                        // "----" is the placeholder entry and is never used as a name
                        if (name.trim() != "----") {
                            updateListName(name)
                        }
                    }
                    dialog.cancel()
                }
                .setNegativeButton(R.string.cancel, null)
                .setSingleChoiceItems(options, 0) { _, which ->
                    selectedItem = which
                }
                .create()
                .show()
    }

}
