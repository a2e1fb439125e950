/*
 * Request bodies for phone sign-in, for verifying the sent code together with its login token, for
 * the measurement setting and for reporting a profile.
 */
package com.talnero.app.api.requests

/** phoneNumber in E.164 form. */
data class AuthenticationRequest(val phoneNumber: String)

data class VerifyAccountRequest(val code: String, val login_token: String)

data class MeasurmentPreferenceRequest(val enabled: Boolean)

data class ReportProfileRequest(val reason: String, val additionalInformation: String)
