/*
 * Startup screen that decides where to send the user. On creation it injects its dependencies and
 * subscribes to two StartViewModel streams, and once its view exists it asks the view model
 * whether the user is logged in. A true login result triggers a profile-completion check, whose
 * RouteStates value picks the next screen; any other non-null result goes to authentication. Every
 * route is sent as a NavigationCommand through the activity-scoped SharedNavigationViewModel.
 */
package com.talnero.app.ui.start

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.talnero.R
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.di.OpenApp
import com.talnero.app.di.viewmodel.ViewModelFactory
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.utils.RouteStates
import com.talnero.app.utils.extension.observe
import javax.inject.Inject

class StartFragment : Fragment(R.layout.open_fragment_start) {

    @Inject
    lateinit var viewModelFactory: dagger.Lazy<ViewModelFactory>

    @Inject
    lateinit var analyticManager: AnalyticsManager

    private val mStartViewModel: StartViewModel by viewModels { viewModelFactory.get() }

    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    /**
     * This must run after injectStart, because reading mStartViewModel calls the factory lambda,
     * and that lambda reads the lateinit viewModelFactory.
     */
    fun initViewModel() {

        observe(mStartViewModel.loginResourceRef) {
            if (it != null) {
                // A false or null data value both fall to else, so only an explicit true goes on
                // to the profile check.
                when (it.data) {
                    true -> {
                        mStartViewModel.checkIfProfileIsFinishedAndComplete()
                    }
                    else -> {
                        sharedNavigationViewModel.navigate(
                            NavigationCommand.WithDirection(
                                StartFragmentDirections.navToAuthenticationFragment()
                            )
                        )
                    }
                }
            }
        }

        observe(mStartViewModel.finishAndCompleteProfileResourceRef) {
            when (it?.data) {
                RouteStates.WELCOME_SCREEN -> {
                    // The welcome route is the only one that records an analytics event before
                    // navigating.
                    analyticManager.trackEvent(AnalyticsManager.AnalyticObject.VIEWED_WELCOME_SCREEN)
                    sharedNavigationViewModel.navigate(
                        NavigationCommand.WithDirection(
                            StartFragmentDirections.navToWelcome()
                        )
                    )
                }
                RouteStates.RULES_SCREEN -> {
                    sharedNavigationViewModel.navigate(
                        NavigationCommand.WithDirection(
                            StartFragmentDirections.navToRulesFragment(false)
                        )
                    )
                }
                RouteStates.SOLO_PARTNERED_SCREEN -> {
                    sharedNavigationViewModel.navigate(
                        NavigationCommand.WithDirection(
                            StartFragmentDirections.navToShareProfileFragment()
                        )
                    )
                }
                RouteStates.DASHBOARD_SCREEN -> {
                    sharedNavigationViewModel.navigate(
                        NavigationCommand.WithDirection(
                            StartFragmentDirections.navToCardViewFragment()
                        )
                    )
                }
                // A null value navigates nowhere and waits for a later emission.
                null -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OpenApp.getAppComponent()?.injectStart(this)
        // Observers are registered here, before onViewCreated starts the login check, so its
        // result is not missed.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs again whenever the view is recreated, while the observers from onCreate stay
        // registered.
        mStartViewModel.checkIfLoggedIn()
    }
}
