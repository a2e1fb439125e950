/*
 * Supplies analytics to the component: a tracker given a lambda that reads the current profile id
 * from preferences, and a manager built over that tracker.
 */
package com.talnero.app.di.modules

import app.preference.PreferenceManagerInterface
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.analytics.AnalyticsTracker
import com.talnero.app.data.database.LocalStorageManagerInterface
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {

    /**
     * The lambda runs whenever the tracker invokes it, so it picks up a profile switch; the
     * provider is unscoped, so each injection gets a new tracker.
     */
    @Provides
    fun provideFirebaseAnalyticsTracker(
        localStorageManager: LocalStorageManagerInterface,
        preferenceManager: PreferenceManagerInterface
    ): AnalyticsTracker = AnalyticsTracker { preferenceManager.getCurrentProfileId() }

    @Provides
    fun provideAnalyticsManager(tracker: AnalyticsTracker): AnalyticsManager = AnalyticsManager(tracker)
}
