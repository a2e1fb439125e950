package com.talnero.app.analytics

import android.util.Log

/**
 * Where analytics events go. Stands in for Firebase Analytics, which no registry serves here: it
 * writes each event, with its parameter and the current profile, to the log.
 */
class AnalyticsTracker(private val currentProfileId: () -> Int?) {

    fun logEvent(name: String, value: String? = null) {
        Log.i(TAG, "event $name${value?.let { " = $it" } ?: ""} (profile ${currentProfileId()})")
    }

    fun setUserProperty(name: String, value: String) {
        Log.i(TAG, "property $name = $value")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
