/*
 * Lets the user choose between the device's current location and a typed alternate place, and
 * sends that choice to a shared view model. onViewCreated sets up the borders, creates the place
 * adapter, wires the two location toggles and the autocomplete, then observes the stored travel
 * locations and asks for them to load. The alternateLocation and myLocation toggles are kept
 * opposite, and the search field is enabled only in alternate mode. A picked suggestion is sent as
 * address text, while device mode sends coordinates from OpenLocationProvider.
 */
package com.talnero.app.ui.travelplanner

import app.ids.ProfileNavDirections
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.activityViewModels
import com.talnero.R
import com.talnero.app.data.database.entities.TravelLocation
import com.talnero.app.data.database.entities.getActiveAlternateLocation
import com.talnero.app.data.database.entities.useAlternateLocation
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.UiConstants
import com.talnero.app.ui.dashboard.DashboardFragment
import com.talnero.app.ui.location.OpenLocationProvider
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.KeyboardVisibilityHelper
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.OpenTabState
import com.talnero.app.utils.extension.observe
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_fragment_travel_planner.*
import java.util.concurrent.TimeUnit

class TravelPlannerFragment : DashboardFragment(R.layout.open_fragment_travel_planner) {

    /**
     * Scoped to the activity and built by the injected factory, so other fragments in the same
     * activity share this instance.
     */
    private val mTravelPlannerViewModel: TravelPlannerViewModel by activityViewModels {
        viewModelFactory.get()
    }

    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    private lateinit var mPlaceAdapter: PlacesAutoCompleteAdapter
    private var mTravelLocation: TravelLocation? = null
    /**
     * Stays false until the first successful load sets it from the stored data.
     */
    private var mUseAlternateLocation = false


    private fun setupAutoCompletePlaceSearch() {

        // Suggestions are only requested once at least six characters have been typed.
        searchAutoComplete.threshold = 6

        searchAutoComplete.setAdapter(mPlaceAdapter)

        searchAutoComplete
            .setLoadingIndicator(pbLoadingIndicator)

        searchAutoComplete.apply {
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                mPlaceAdapter.getItem(position).apply {
                    // Addresses longer than 30 characters are shown in their short form
                    val address =
                        if (this.longText.length > 30) {
                            // For example, a 45-character long text is replaced by its short form,
                            // while a text of exactly 30 characters is kept as it is.
                            this.shortText
                        } else {
                            this.longText
                        }

                    // The trailing lambda holds the work done on confirmation, so the location is
                    // only applied after the user accepts the dialog.
                    showConfirmationDialog(
                        "Confirm",
                        "Use $address as your location?",
                        "Use Location",
                        "Cancel"
                    ) { _, _ ->

                        KeyboardVisibilityHelper.hideKeyboard(activity)

                        // Goes through setAutoCompleteText so that filling in the chosen address
                        // does not start a new suggestion lookup.
                        setAutoCompleteText(address)

                        // Passes the current toggle state so the view model also records whether
                        // alternate mode is on.
                        mTravelPlannerViewModel.updateTravelLocationState(
                            address,
                            alternateLocation.isChecked
                        )
                    }
                }
            }
        }

    }


    private fun updateViews() {

        // throttleFirst keeps the first click and drops any further clicks within DELAY_MILLIS, so
        // quick double taps act once.
        RxView.clicks(alternateLocation).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                searchAutoComplete.isEnabled = true

                // Keeps the two toggles opposite, and turning on alternate mode enables typing.
                myLocation.isChecked = alternateLocation.isChecked.not()

            }, NoOpErrorConsumer)


        RxView.clicks(myLocation).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                        // Device-location mode blocks typed input.
                        searchAutoComplete.isEnabled = false

                        alternateLocation.isChecked = myLocation.isChecked.not()

                        // The first callback shows an error when location is off, the second gets
                        // a location fix, and the third opens the location-permission screen.
                        OpenLocationProvider(
                            { locationEnabled ->
                                if (locationEnabled.not()) {
                                    showErrorMessage("Location is not available")
                                }
                            },
                            { location ->

                                searchAutoComplete.setText("")

                                // The field is cleared because the coordinates replace any typed
                                // address.
                                mTravelPlannerViewModel.updateTravelLocationStateByCoordinates(
                                    location.latitude,
                                    location.longitude,
                                    true
                                )
                            },
                            {
                                sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfileNavDirections.toLocationPermission()))
                            });

                    }, NoOpErrorConsumer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once and reused for both the header and the profile tab.
        val authenticatedState = HashtagUtils.getGlobalAuthenticatedState()

        addBorder(HeaderOption(true, authenticatedState))

        addFooterBorder(
            FooterOption(
                false,
                if (HashtagUtils.isAuthenticated()) FooterStates.AUTHENTICATED_SETUP_STATE else FooterStates.EDIT_STATE_NO_ACTION
            )
        )

        // The last flag is true only for the UNAUTHENTICATED state.
        addProfileTabBorder(
            ProfileTabOption(
                true,
                authenticatedState,
                OpenTabState.DEFAULT,
                authenticatedState == AuthenticatedStates.UNAUTHENTICATED
            )
        )

        // Must be created before setupAutoCompletePlaceSearch attaches it, or the lateinit field
        // throws when it is read.
        mPlaceAdapter = PlacesAutoCompleteAdapter(
            requireContext(),
            R.layout.open_hashtag_search_item_row
        )

        updateViews()

        setupAutoCompletePlaceSearch()

        initViewModel()
    }


    private fun setAutoCompleteText(address: String) {
        // With no adapter attached, setting the text has nothing to filter, so no suggestion
        // dropdown appears. The adapter is put back afterwards.
        searchAutoComplete.setAdapter(null)
        searchAutoComplete.setText(address)
        searchAutoComplete.setAdapter(mPlaceAdapter)
    }


    override fun initViewModel() {
        observe(mTravelPlannerViewModel.getTravelLocations()) {
            when (it) {
                is Resource.Failure -> {
                    showErrorMessage(it.message)
                }
                is Resource.Success -> {

                    // Null data counts as device-location mode.
                    mUseAlternateLocation = it.data?.useAlternateLocation() ?: false

                    alternateLocation.isChecked = mUseAlternateLocation

                    myLocation.isChecked = mUseAlternateLocation.not()

                    searchAutoComplete.isEnabled = mUseAlternateLocation

                    // The text is only restored when the data has an active alternate location.
                    it.data?.getActiveAlternateLocation()?.let { travelLocation ->

                        this.mTravelLocation = travelLocation

                        setAutoCompleteText(travelLocation.location_text)

                    }

                    // Set only after a successful load, not on failure.
                    AppSettings.isEnabled = true
                }
                else -> {}
            }

        }

        // Called after the observer is registered, so the loaded result reaches it.
        mTravelPlannerViewModel.loadTravelLocations()

    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
