/*
 * Gson target for a login reply; only token is publicly readable.
 */
package com.talnero.app.services.scarletwebsocket.data

data class AuthenticationResponse(
    private var id: String? = null,
    var token: String? = null,
    private var type: String?= null
)
