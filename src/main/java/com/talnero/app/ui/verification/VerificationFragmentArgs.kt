/*
 * Rebuilds the verification screen's login token, phone number and country code from a navigation
 * Bundle. All three are required, and a missing or null string makes fromBundle throw
 * IllegalArgumentException naming that key.
 */
package com.talnero.app.ui.verification

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the verification screen, under the keys AuthenticationFragmentDirections.NavToVerification puts.
 */
data class VerificationFragmentArgs(
    val loginToken: String,
    val phoneNumber: String,
    val countryCode: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerificationFragmentArgs {
            fun required(key: String): String = bundle.getString(key)
                ?: throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            return VerificationFragmentArgs(required("loginToken"), required("phoneNumber"), required("countryCode"))
        }
    }
}
