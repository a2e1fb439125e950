/*
 * Builds an AnalyticsManager by handing an AnalyticsTracker to
 * AnalyticsModule.provideAnalyticsManager and rejecting a null result. get() pulls a tracker from
 * its provider on each call, so whether instances are shared depends on that provider and on any
 * scope around this factory.
 */
package com.talnero.app.di.modules;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  /**
   * Queried once per get(); ProvideAnalyticsTrackerFactory implements the matching Factory type
   * and can fill this slot.
   */
  private final Provider<AnalyticsTracker> trackerProvider;

  public ProvideAnalyticsManagerFactory(
      AnalyticsModule module, Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideAnalyticsManager(module, trackerProvider.get());
  }

  public static ProvideAnalyticsManagerFactory create(
      AnalyticsModule module, Provider<AnalyticsTracker> trackerProvider) {
    return new ProvideAnalyticsManagerFactory(module, trackerProvider);
  }

  /** Proxies {@link AnalyticsModule#provideAnalyticsManager(AnalyticsTracker)}. */
  public static AnalyticsManager provideAnalyticsManager(
      AnalyticsModule instance, AnalyticsTracker tracker) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideAnalyticsManager(tracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
