/*
 * Fetches one device location as soon as it is constructed and hands it to onNewLocation. With
 * location permission it first tries the fused client's last known location, and only when that is
 * null does it start periodic updates. It stops those updates after the first result carrying a
 * location, or when location is reported unavailable. Without permission it only calls
 * showLocationPermissionRequired.
 */
package com.talnero.app.ui.location

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.talnero.app.di.OpenApp
import app.permissions.RuntimePermissions.hasLocationPermission

@SuppressLint("MissingPermission")
class OpenLocationProvider(
    isLocationAvailable: ((Boolean) -> Unit)? = null,
    onNewLocation: ((Location) -> Unit)? = null,
    showLocationPermissionRequired: (() -> Unit)? = null,
) {

    companion object

    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(OpenApp.appContext)

    init {
        // Asks for updates every 60 seconds but takes them as often as every 5 seconds, with
        // balanced power accuracy to spare battery.
        val locationRequest = LocationRequest().apply {
            interval = 60 * 1000
            fastestInterval = 5 * 1000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                locationResult.lastLocation?.let { location ->
                    onNewLocation?.invoke(location)
                    // Removes this callback, so only one location is delivered per provider.
                    fusedLocationClient.removeLocationUpdates(this)
                }
            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                // Only an explicit false stops updates and reports false; a null availability
                // falls through to the default handling.
                if (locationAvailability?.isLocationAvailable == false) {
                    isLocationAvailable?.invoke(false)
                    fusedLocationClient.removeLocationUpdates(this)
                } else {
                    super.onLocationAvailability(locationAvailability)
                }
            }
        }

        if (hasLocationPermission(OpenApp.appContext)) {
            fusedLocationClient.lastLocation?.addOnSuccessListener { location ->
                when (location == null) {
                    true -> fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
                    false -> {
                        onNewLocation?.invoke(location)
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                    }
                }
            }
        } else {
            showLocationPermissionRequired?.invoke()
        }
    }
}
