/*
 * Keeps one lazily created GPSProvider and reports, on each read, whether the system GPS location
 * provider is enabled.
 */
package com.talnero.app.ui.location

import android.content.Context
import android.location.LocationManager
import com.talnero.app.di.OpenApp

class GPSProvider {
    companion object {

        private var instance: GPSProvider? = null

        fun getInstance(): GPSProvider? {
            if (instance == null) {
                instance = GPSProvider()
            }

            return instance
        }
    }

    private var gpsEnabled = false

    val isGPSProviderEnabled: Boolean
        get() {
            val locationManager = OpenApp.appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // If the query throws, the last value read is returned instead, which is false before
            // any successful read.
            try {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (ignored: Exception) {
            }

            return gpsEnabled
        }
}
