package com.talnero.app.utils

import android.os.Build
import com.talnero.app.data.models.ProfileMode

class AppSettings {

    companion object {
        var profileMode: ProfileMode? = null

        var authToken: String? = null

        var enabled: Boolean = true

        var trackingEnabled: Boolean = true

        /**
         * Built once from the device's SDK level and model; the trailing segment is fixed.
         */
        val userAgent =
            "Android/" + Build.VERSION.SDK_INT + "/" + Build.MODEL + "/349"

        /**
         * Has no effect; the value is not stored.
         */
        fun setReserved(reserved: Boolean) {

        }
    }

}
