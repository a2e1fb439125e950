/*
 * Builds the AppReviewManagerInterface binding by passing an AnalyticsManager and a
 * PreferenceManagerInterface into RepositoryModule.provideAnalyticsRepository. Each get() asks
 * both providers again and keeps no result, so any caching has to come from something that wraps
 * this factory.
 */
package com.talnero.app.di.modules;

import com.talnero.app.analytics.AnalyticsManager;

import app.review.AppReviewManagerInterface;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAnalyticsRepositoryFactory implements Factory<AppReviewManagerInterface> {
  private final RepositoryModule module;

  /**
   * ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> and so can be passed here.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PreferenceManagerInterface> preferencesProvider;

  public ProvideAnalyticsRepositoryFactory(
      RepositoryModule module,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PreferenceManagerInterface> preferencesProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppReviewManagerInterface get() {
    // Java evaluates arguments left to right, so the analytics manager is resolved before the
    // preferences.
    return provideAnalyticsRepository(
        module, analyticsManagerProvider.get(), preferencesProvider.get());
  }

  public static ProvideAnalyticsRepositoryFactory create(
      RepositoryModule module,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PreferenceManagerInterface> preferencesProvider) {
    return new ProvideAnalyticsRepositoryFactory(
        module, analyticsManagerProvider, preferencesProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideAnalyticsRepository(AnalyticsManager,
   * PreferenceManagerInterface)}.
   */
  public static AppReviewManagerInterface provideAnalyticsRepository(
      RepositoryModule instance,
      AnalyticsManager analyticsManager,
      PreferenceManagerInterface preferenceManager) {
    // A null from the module method becomes a NullPointerException carrying this message rather
    // than an injected null.
    return Preconditions.checkNotNull(
        instance.provideAnalyticsRepository(analyticsManager, preferenceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
