/*
 * Requests ACCESS_FINE_LOCATION through the Activity Result API and branches on the answer. A
 * refusal reveals the disabled note. A grant with location services on navigates back. A grant
 * with them off shows the GPS prompt, whose listener either navigates back or reveals the note.
 * Header and footer are hidden on this screen.
 */
package com.talnero.app.ui.location

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.permissions.RuntimePermissions
import com.talnero.R
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel

/**
 * Asks for the fine-location permission (and for GPS to be on), then goes back to the screen that
 * needed the location. A refusal shows the "permission disabled" note.
 */
class LocationPermissionFragment : DefaultFragment(R.layout.open_fragment_location_permission) {

    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) {
                showPermissionDisabled()
            } else if (RuntimePermissions.isLocationServiceEnabled(requireContext())) {
                sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
            } else {
                RuntimePermissions.showGPSAlert(requireActivity(), GPS_REQUEST_CODE,
                    object : RuntimePermissions.GPSAlertListener {
                        override fun onGpsEnabled() = sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
                        override fun onGpsUnavailable() = showPermissionDisabled()
                    })
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderOption(HeaderOption(false))
        setFooterOption(FooterOption(false))
        // Each tap launches the request again.
        view.findViewById<View>(R.id.btn_allow_location).setOnClickListener {
            permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun showPermissionDisabled() {
        // Uses view? so that a result arriving after the view is gone does nothing.
        view?.findViewById<View>(R.id.permission_disabled_layout)?.visibility = View.VISIBLE
    }

    companion object {
        private const val GPS_REQUEST_CODE = 1001
    }
}
