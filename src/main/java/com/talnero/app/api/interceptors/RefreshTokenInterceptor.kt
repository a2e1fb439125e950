/*
 * Adds JSON, user agent and session headers to every request, and may first refresh the session
 * token synchronously on the calling thread. A refresh happens only when preferences report the
 * token expired and shouldShowGridUpdate is true. The refresh result is saved before the headers
 * are built.
 */
package com.talnero.app.api.interceptors

import android.annotation.SuppressLint
import app.preference.PreferenceManagerInterface
import com.talnero.app.api.RefreshTokenApi
import com.talnero.app.utils.AppSettings
import java.io.IOException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class RefreshTokenInterceptor @Inject constructor(private val  preferenceManager: PreferenceManagerInterface, private val refreshTokenApi:RefreshTokenApi) : Interceptor {
    @SuppressLint("DefaultLocale")
    private val lock: Lock = ReentrantLock()
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // Only one request at a time refreshes the session token
        if(preferenceManager.hasTokenExpire() && preferenceManager.shouldShowGridUpdate() && lock.tryLock()) {
            try{
                // Uses the current auth header. A null body leaves the stored token and expiration
                // unchanged.
                val response = refreshTokenApi.refreshAuthToken(preferenceManager.getAuthHeader()).execute().body()
                if (response != null) {
                    preferenceManager.setProfilePushToken(response.sessionToken)
                    preferenceManager.saveTokenExpiration(response.tokenExpiration)
                }
            }
            catch (e: IOException){
                builder.removeHeader("Accept")
                builder.removeHeader("Content-Type")
                builder.removeHeader("User-Agent")
                builder.removeHeader("Open-Session")
                preferenceManager.setProfilePushToken("")
            }
            finally {
                // This is reached only after a successful tryLock, so each unlock matches an
                // acquired lock.
                lock.unlock()
            }

        }
        builder.addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("User-Agent", AppSettings.userAgent)
        val tk = preferenceManager.getSessionTokenValue()
        tk?.let {
            builder.addHeader("Open-Session", tk)
        }
        return chain.proceed(builder.build())
    }
}
