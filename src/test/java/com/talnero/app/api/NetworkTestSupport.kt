package com.talnero.app.api

import androidx.test.core.app.ApplicationProvider
import app.account.AuthRemoteDataSource
import app.account.VerifyAccountRemoteImpl
import app.preference.PreferenceManager
import backend.BackendStandIn
import com.talnero.app.api.interceptors.RefreshTokenInterceptor
import com.talnero.app.api.requests.AuthenticationRequest
import com.talnero.app.api.requests.VerifyAccountRequest
import com.talnero.app.api.responses.VerifyAccountResponse
import com.talnero.app.data.models.UuidSession
import com.talnero.app.di.modules.ApiModule

/** The backend stand-in on a free local port, with the app's hosts pointed at it. */
fun startBackend(): BackendStandIn {
    val backend = BackendStandIn().start(0)
    val root = backend.url("/")
    ServerConfig.apiBaseUrl = root
    ServerConfig.chatBaseUrl = root
    ServerConfig.statusUrl = backend.url("/assets/misc/status-2.0.json")
    ServerConfig.chatWebSocketUrl = backend.url("/websocket").replaceFirst("http", "ws")
    ServerConfig.chatMediaUrl = root.removeSuffix("/")
    return backend
}

/** The app's preferences in the Robolectric application. */
fun preferences() = PreferenceManager(ApplicationProvider.getApplicationContext())

/** TalneRoApi as ApiModule builds it, with the session interceptor over [preferences]. */
fun talneRoApi(preferences: PreferenceManager): TalneRoApi {
    val module = ApiModule()
    return module.provideTalneRoApi(RefreshTokenInterceptor(preferences, module.provideRefreshTokenApi()))
}

/** Signs [phone] in through the app's services and stores the session as the sign-in screens do. */
fun signIn(backend: BackendStandIn, api: TalneRoApi, preferences: PreferenceManager, phone: String): VerifyAccountResponse {
    val login = AuthRemoteDataSource(api).authenticate(AuthenticationRequest(phone)).blockingGet()
    preferences.saveUuidSession(UuidSession(login.login_token))
    val code = backend.lastSmsCode(phone)!!
    val response = VerifyAccountRemoteImpl(api)
        .verifyAccount(VerifyAccountRequest(code = code, login_token = login.login_token)).blockingGet()
    preferences.setUserLoggedIn(response.session_token != null)
    preferences.saveSessionToken(response.session_token!!)
    preferences.saveTokenExpiration(response.token_expiration!!)
    return response
}
