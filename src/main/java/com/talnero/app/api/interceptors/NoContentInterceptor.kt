/*
 * Forwards each request unchanged and turns any HTTP 204 reply into a NoContentException, so
 * callers treat an empty reply as an error instead of reading a missing body.
 */
package com.talnero.app.api.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NoContentInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder = request.newBuilder()
        val response: Response = chain.proceed(builder.build())
        if (response.code == 204) {
            throw NoContentException("There is no content")
        }
    return response
    }
}
