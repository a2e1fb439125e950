/*
 * Builds two unscoped clients to the chat server on separate OkHttp clients. One is a Retrofit
 * interface whose calls all pass through ChatAuthInterceptor and return RxJava 2 types. The other
 * is a Scarlet websocket whose connection follows the app-foreground lifecycle. The websocket's
 * client has no interceptor.
 */
package com.talnero.app.di.modules

import android.app.Application
import android.content.Context
import app.preference.PreferenceManagerInterface
import app.remote.realtime.RealtimeChatApi
import com.talnero.app.api.ChatApi
import com.talnero.app.api.ServerConfig
import com.talnero.app.api.interceptors.ChatAuthInterceptor
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The chat server: its REST API (ChatApi, with the chat auth headers) and its websocket
 * (RealtimeChatApi, open while the app is in the foreground). Hosts come from ServerConfig.
 */
@Module
class NetworkModule {

    /**
     * Built from preferences and local storage; unscoped, so each ChatApi gets its own
     * interceptor.
     */
    @Provides
    fun provideChatHeaderInterceptor(
        preferenceManager: PreferenceManagerInterface,
        localStorageManager: LocalStorageManagerInterface
    ): ChatAuthInterceptor = ChatAuthInterceptor(preferenceManager, localStorageManager)

    @Provides
    fun provideChatApi(context: Context, chatAuthInterceptor: ChatAuthInterceptor): ChatApi {
        // Each timeout is 30 seconds; a call that runs past one fails with an IOException,
        // delivered as an error through the Rx type.
        val client = OkHttpClient.Builder()
            .addInterceptor(chatAuthInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // Gson maps JSON bodies to the ChatApi models; Retrofit rejects a chatBaseUrl that does
        // not end in a slash, so build throws.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerConfig.chatBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ChatApi::class.java)
    }

    /** The websocket runs while an activity of the app is in the foreground. */
    @Provides
    fun provideLifecycle(application: Application): Lifecycle =
        AndroidLifecycle.ofApplicationForeground(application)

    /**
     * Unscoped: each injection builds a new Scarlet instance, so two consumers open two separate
     * connections.
     */
    @Provides
    fun provideRealtimeChatApi(lifecycle: Lifecycle): RealtimeChatApi {
        // Only a read timeout is set; connect and write keep OkHttp's defaults.
        val client = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // Scarlet connects when the lifecycle starts and disconnects when it stops; Gson converts
        // frames to and from the RealtimeChatApi types, and RxJava 2 adapts the streams.
        return Scarlet.Builder()
            .webSocketFactory(client.newWebSocketFactory(ServerConfig.chatWebSocketUrl))
            .addMessageAdapterFactory(GsonMessageAdapter.Factory())
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .lifecycle(lifecycle)
            .build().create(RealtimeChatApi::class.java)
    }
}
