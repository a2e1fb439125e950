/*
 * Keeps app-wide settings in memory as companion fields, and callers read and write them through
 * plain get/set functions. Nothing is persisted, so each new process starts again from the
 * defaults: null for the profile mode and token, true for both flags. The user-agent string is
 * built once, when the companion is first loaded.
 */
package com.talnero.app.utils

import android.os.Build
import com.talnero.app.data.models.APP_VERSION_CODE
import com.talnero.app.data.models.ProfileMode

class AppSettings {

    companion object {
        /**
         * JvmName renames the accessors generated for these properties, so they do not clash on
         * the JVM with the explicit getProfileMode/setProfileMode-style functions declared below.
         */
        @get:JvmName("profileModeValue") @set:JvmName("profileModeValue")
        var profileMode: ProfileMode? = null

        @get:JvmName("authTokenValue") @set:JvmName("authTokenValue")
        var authToken: String? = null

        @get:JvmName("enabledValue") @set:JvmName("enabledValue")
        var isEnabled: Boolean = true

        @get:JvmName("trackingEnabledValue") @set:JvmName("trackingEnabledValue")
        var trackingEnabled: Boolean = true

        @get:JvmName("userAgentValue")
        val userAgent =
            "Android/" + Build.VERSION.SDK_INT + "/" + Build.MODEL + "/" + APP_VERSION_CODE

        /**
         * Has no effect; the value is not stored.
         */
        fun setReserved(reserved: Boolean) {

        }

        // The accessor forms the callers use.
        fun getProfileMode(): ProfileMode? = profileMode
        fun setProfileMode(mode: ProfileMode?) { profileMode = mode }
        fun saveProfileMode(mode: ProfileMode?) { profileMode = mode }
        fun getAuthToken(): String? = authToken
        fun isEnabled(): Boolean = isEnabled
        fun setEnabled(value: Boolean) { isEnabled = value }
        fun isTrackingEnabled(): Boolean = trackingEnabled
        fun setTrackingEnabled(value: Boolean) { trackingEnabled = value }
        fun getUserAgent(): String = userAgent
    }

}
