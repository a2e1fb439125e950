/*
 * Application class that, in onCreate, stores itself in the companion, builds the Dagger
 * component, starts process lifecycle tracking and sets up the crash screens. The companion's
 * context getters read that stored instance, so calling them before onCreate throws
 * UninitializedPropertyAccessException.
 */
package com.talnero.app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.talnero.app.di.component.AppComponent
import com.talnero.app.di.component.DaggerAppComponent
import com.talnero.app.di.modules.AppModule
import com.talnero.app.di.modules.ContextModule
import com.talnero.app.di.modules.DatabaseModule
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.DefaultErrorHandlingActivity
import com.talnero.app.utils.isAuthenticated

/**
 * The application: builds the dependency graph and keeps the app-wide flags.
 */
class OpenApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Stored first, so the companion's getters work for the rest of onCreate and afterwards.
        app = this
        // AppModule and DatabaseModule are required by build(), which throws if either is missing.
        // Until this assignment, component and getAppComponent() are null.
        component = DaggerAppComponent.builder()
            .contextModule(ContextModule(this))
            .appModule(AppModule(this))
            .databaseModule(DatabaseModule(this))
            .build()
        // The observer sets isAppInForeground on process ON_START and clears it on ON_STOP.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        // After a crash, DefaultErrorHandlingActivity is shown, and a restart opens
        // DefaultActivity.
        CaocConfig.Builder.create()
            .errorActivity(DefaultErrorHandlingActivity::class.java)
            .restartActivity(DefaultActivity::class.java)
            .apply()
    }

    companion object {
        private lateinit var app: OpenApp

        @JvmStatic
        var component: AppComponent? = null

        /** Set while the realtime chat socket is running (see ChatViewModel). */
        @JvmStatic
        var isAppVisible: Boolean = false

        @JvmStatic
        var isAppInForeground: Boolean = false

        @JvmStatic
        fun getAppComponent(): AppComponent? = component

        /**
         * context, appContext and appContext() all return the same application context.
         */
        @JvmStatic
        val context: Context
            get() = app.applicationContext

        @JvmStatic
        val appContext: Context
            get() = app.applicationContext

        @JvmStatic
        fun appContext(): Context = app.applicationContext

        @JvmStatic
        fun getInstance(): OpenApp = app

        @JvmStatic
        fun currentInstance(): Context = app

        @JvmStatic
        fun isUserAuthenticated(): Boolean = isAuthenticated()
    }
}
