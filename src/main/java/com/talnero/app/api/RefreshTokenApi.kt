/*
 * Refreshes the auth token through a Retrofit Call, with request headers supplied by the caller.
 */
package com.talnero.app.api

import com.talnero.app.api.responses.RefreshTokenResponse

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface RefreshTokenApi {

    @POST("account/refresh-token")
    fun refreshAuthToken(@HeaderMap headers: Map<String, String>):
            Call<RefreshTokenResponse>

}
