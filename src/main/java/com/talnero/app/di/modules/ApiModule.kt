/*
 * Builds the two Retrofit services the dependency graph injects, each on its own OkHttp client
 * limited to HTTP/1.1, using a TlsSocketFactory and 30-second connect, write and read timeouts.
 * The main API client runs requests through NoContentInterceptor, AuthInterceptor and the injected
 * RefreshTokenInterceptor. The refresh API client carries only AuthInterceptor. Both share the
 * base URL from ServerConfig, Gson for bodies and RxJava2 call adapters. Neither provider is
 * scoped, so each injection builds a new client and service.
 */
package com.talnero.app.di.modules

import com.talnero.app.api.TalneRoApi
import com.talnero.app.api.RefreshTokenApi
import com.talnero.app.api.ServerConfig
import com.talnero.app.api.TlsSocketFactory
import com.talnero.app.api.interceptors.AuthInterceptor
import com.talnero.app.api.interceptors.NoContentInterceptor
import com.talnero.app.api.interceptors.RefreshTokenInterceptor
import dagger.Module
import dagger.Provides
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule() {
    /**
     * Access the ApiService
     */
    @Provides
    fun provideTalneRoApi(headerInterceptor: RefreshTokenInterceptor): TalneRoApi {
        // One factory instance supplies both the socket factory and its trust manager, because
        // OkHttp needs the pair to match.
        val tlsFactory = TlsSocketFactory()
        // Application interceptors run in the order they are added, so NoContentInterceptor wraps
        // the other two and RefreshTokenInterceptor sits closest to the network.
        val client = OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .sslSocketFactory(tlsFactory, tlsFactory.trustManager())
                .addInterceptor(NoContentInterceptor())
                .addInterceptor(AuthInterceptor())
                .addInterceptor(headerInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        val apiService: TalneRoApi = Retrofit.Builder()
                .client(client)
                .baseUrl(ServerConfig.apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(TalneRoApi::class.java)

        return apiService
    }

    @Provides
    fun provideRefreshTokenApi(): RefreshTokenApi {
        // Because RefreshTokenInterceptor is left out here, calls made through RefreshTokenApi
        // never pass through it.
        val tlsFactory = TlsSocketFactory()
        val client = OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .sslSocketFactory(tlsFactory, tlsFactory.trustManager())
                .addInterceptor(AuthInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        val apiService: RefreshTokenApi = Retrofit.Builder()
                .client(client)
                .baseUrl(ServerConfig.apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(RefreshTokenApi::class.java)

        return apiService
    }
}
