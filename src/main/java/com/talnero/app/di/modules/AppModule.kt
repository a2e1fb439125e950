/*
 * Binds the Application passed to the constructor, and builds the preferences, the refresh-token
 * interceptor and ProfileResources from the Context and RefreshTokenApi bindings the component
 * must supply.
 */
package com.talnero.app.di.modules

import android.app.Application
import android.content.Context
import app.preference.PreferenceManager
import app.preference.PreferenceManagerInterface
import com.talnero.app.api.RefreshTokenApi
import com.talnero.app.api.interceptors.RefreshTokenInterceptor
import com.talnero.app.utils.ProfileResources
import dagger.Module
import dagger.Provides

/** The application, its preferences and resources, and the session header interceptor. */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    /**
     * Unscoped, so a new PreferenceManager is created for each injection point.
     */
    @Provides
    fun providePreferenceManager(context: Context): PreferenceManagerInterface = PreferenceManager(context)

    /**
     * The interceptor gets preferences and RefreshTokenApi; it is a new instance each time it is
     * requested.
     */
    @Provides
    fun provideAuthInterceptor(
        preferenceManager: PreferenceManagerInterface,
        refreshTokenApi: RefreshTokenApi
    ): RefreshTokenInterceptor = RefreshTokenInterceptor(preferenceManager, refreshTokenApi)

    @Provides
    fun provideUtils(context: Context): ProfileResources = ProfileResources(context)
}
