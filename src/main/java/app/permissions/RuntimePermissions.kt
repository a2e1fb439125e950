/*
 * Checks runtime location and storage permissions and asks Play services whether the device's
 * location settings suit a high-accuracy request. hasLocationPermission combines the fine-location
 * grant with isLocationServiceEnabled, so it is true only when both hold. showGPSAlert starts an
 * asynchronous settings check and hands the outcome to SettingsResultListener. That listener
 * either reports through GPSAlertListener or opens the system dialog that lets the user change the
 * settings, whose answer comes back to the activity's result handler under the given requestCode.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.talnero.app.utils.Logger

object RuntimePermissions {
    /**
     * Tag for the log entries written by SettingsResultListener.
     */
    private const val TAG = "RuntimePermissions"

    @JvmStatic
    fun hasStoragePermission(activity: Activity?): Boolean {
        // The activity must be non-null, because a null throws NullPointerException here.
        return ContextCompat.checkSelfPermission(activity!!, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        val hasLocationOnlyPermission = hasLocationOnlyPermission(context)
        val isLocationServiceEnabled = isLocationServiceEnabled(context)
        return hasLocationOnlyPermission && isLocationServiceEnabled
    }

    /**
     * Returns false if either provider query throws; otherwise returns the GPS provider's state
     * alone.
     */
    fun isLocationServiceEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gps_enabled = false
        var network_enabled = false
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            return false
        }

        return gps_enabled
    }

    fun hasLocationOnlyPermission(context: Context?): Boolean {
        // A null context throws NullPointerException.
        return ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Receives the outcome of showGPSAlert: onGpsEnabled when the current settings already satisfy
     * the request, onGpsUnavailable when they are unsatisfied and no dialog can change them;
     * neither is called when a resolution dialog is shown or for any other status code.
     */
    interface GPSAlertListener {
        fun onGpsEnabled()
        fun onGpsUnavailable()
    }

    /**
     * context should be an Activity, since the resolution dialog can only be launched from one;
     * requestCode identifies the dialog's result in that activity's onActivityResult.
     */
    fun showGPSAlert(
        context: Context, requestCode: Int,
        gpsAlertListener: GPSAlertListener?
    ) {
        val locationRequest = LocationRequest()

        // The 10 ms intervals and 10 m displacement only shape the request that the settings check
        // evaluates; no location updates are started here.
        locationRequest.setInterval(10L).setSmallestDisplacement(10f).setFastestInterval(10L)
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        val result: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        // The listener runs when the task finishes, after this method has returned.
        result.addOnCompleteListener(SettingsResultListener<Any?>(gpsAlertListener, context, requestCode))
    }

    private class SettingsResultListener<TResult>(
        private val gpsAlertListener: GPSAlertListener?,
        private val context: Context?,
        private val requestCode: Int
    ) : OnCompleteListener<LocationSettingsResponse?> {
        /**
         * getResult with ApiException::class.java rethrows a failed check as ApiException, so
         * reaching the next line means the settings are satisfied.
         */
        override fun onComplete(task: Task<LocationSettingsResponse?>) {
            try {
                task.getResult(ApiException::class.java)
                gpsAlertListener?.onGpsEnabled()
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->                             // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            val resolvable: ResolvableApiException =
                                exception as ResolvableApiException
                            // Opens the system dialog; a non-Activity context raises
                            // ClassCastException here, which is caught and logged, leaving the
                            // caller without any callback.
                            resolvable.startResolutionForResult(context as Activity?, requestCode)
                        } catch (e: IntentSender.SendIntentException) {
                            Logger.info(
                                TAG,
                                e.message!!
                            )
                        } catch (e: ClassCastException) {
                            Logger.info(
                                TAG,
                                e.message!!
                            )
                        }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Logger.info(
                            TAG,
                            "Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog."
                        )
                        gpsAlertListener?.onGpsUnavailable()
                    }
                }
            }
        }
    }
}
