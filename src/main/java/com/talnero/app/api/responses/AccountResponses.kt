/*
 * Response bodies of the sign-in flow: first a login token, then a session token with its expiry
 * and the account, each of which may be null.
 */
package com.talnero.app.api.responses

import com.talnero.app.data.database.entities.Account

data class AuthenticationResponse(val login_token: String)

data class VerifyAccountResponse(
    val session_token: String?,
    val token_expiration: String?,
    val account: Account?
)

data class RefreshTokenResponse(val sessionToken: String, val tokenExpiration: String)

data class RegisterDeviceResponse(val notificationRegistered: Boolean)
