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
import javax.inject.Singleton

/**
 * App-wide objects that need the Application: preferences, the token-refresh interceptor and
 * the profile resources.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideApplication(): Application = application

    @Provides
    @Singleton
    fun providePreferenceManager(context: Context): PreferenceManagerInterface = PreferenceManager(context)

    @Provides
    @Singleton
    fun provideAuthInterceptor(
        preferenceManager: PreferenceManagerInterface,
        refreshTokenApi: RefreshTokenApi
    ): RefreshTokenInterceptor = RefreshTokenInterceptor(preferenceManager, refreshTokenApi)

    @Provides
    @Singleton
    fun provideUtils(context: Context): ProfileResources = ProfileResources(context)
}
