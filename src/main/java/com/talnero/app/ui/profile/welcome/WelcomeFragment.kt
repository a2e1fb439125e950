/*
 * Shows the welcome screen. When the view is created, it logs a welcome-viewed analytics event,
 * fills the body text from an HTML string resource and wires the start button. The button builds
 * the action to profile selection and passes it to the activity-scoped shared navigation view
 * model instead of navigating itself.
 */
package com.talnero.app.ui.profile.welcome

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import com.talnero.R
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import kotlinx.android.synthetic.main.open_fragment_welcome.*

class WelcomeFragment : DefaultFragment(R.layout.open_fragment_welcome) {

    // Use the 'by activityViewModels()' Kotlin property delegate from the fragment-ktx
    // artifact to retrieve the ViewModel in the activity scope
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()
    private fun setClickEventListeners() {
        btnLetsGetStarted.setOnClickListener {
            // Wrapped in NavigationCommand.WithDirection so any fragment sharing the activity's
            // view model can issue navigation the same way.
            ProfileWelcomeFragmentDirections.actionToProfileSelection()
                .also { sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(it)) }
        }
    }

    private fun setupViews () {
        // The ?. call skips logging when analyticsManager is null.
        analyticsManager?.logEvent(AnalyticsManager.AnalyticObject.VIEWED_WELCOME_SCREEN)

        // The markup in the string resource is rendered as styled text; legacy mode separates
        // block elements with blank lines.
        welcome_body_txt
            .text = HtmlCompat.fromHtml(
            getString(R.string.loc_welcome_body_txt),
            HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view properties are resolved from the fragment's view, which exists only
        // once onCreateView has returned.
        setupViews()
        setClickEventListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
