package com.talnero.app.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Runs first on both backend clients (the APIs and the token refresh). It passes each request on
 * as it is: the session headers come from RefreshTokenInterceptor, and from the header map the
 * refresh call is given.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
