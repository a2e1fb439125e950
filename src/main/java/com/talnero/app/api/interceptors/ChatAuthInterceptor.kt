/*
 * Adds JSON Accept and Content-Type headers to every outgoing request. When the active profile has
 * chat credentials, it also adds the chat token and user id headers. The profile id from
 * preferences and the stored account's id together select the member record in local storage, and
 * a null at any of these lookups leaves the chat headers off.
 */
package com.talnero.app.api.interceptors

import android.annotation.SuppressLint
import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.utils.Logger
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class ChatAuthInterceptor @Inject constructor(
    private val preferenceManager: PreferenceManagerInterface,
    private val localStorageManager: LocalStorageManagerInterface,
) : Interceptor {
    @SuppressLint("DefaultLocale")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")

        // With no active profile id, no account or member lookup happens, and the request goes out
        // with only the JSON headers.
        val activeId = preferenceManager.getCurrentProfileId()

        activeId?.let {
            val profileId = it.toInt()
            val account = localStorageManager.getAccount()
            account?.let { activeAccount ->
                val activeProfile =
                    localStorageManager.getAccountOwnerMember(profileId, activeAccount.id)
                activeProfile?.let { profile ->
                    if (profile.chatToken != null && profile.chatId != null) {
                        builder.addHeader("X-Auth-Token", profile.chatToken!!)
                        builder.addHeader("X-User-Id", profile.chatId!!)
                    } else {
                        // Both values must be present. If either is missing, the values are logged
                        // and the request is still forwarded without chat headers.
                        Logger.error("ChatAuth",
                            "Chat information is missing ChatId: ${profile.chatId} -  ChatToken: ${profile.chatToken}")
                    }
                }
            }
        }
        return chain.proceed(builder.build())
    }
}
