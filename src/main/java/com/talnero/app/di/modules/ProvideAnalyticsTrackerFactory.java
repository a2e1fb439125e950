/*
 * Builds the AnalyticsTracker binding from local storage and preferences through
 * AnalyticsModule.provideFirebaseAnalyticsTracker. Callers that already hold both dependencies can
 * use the static proxy without any Provider, while get() resolves them on demand, and both paths
 * apply the same null check.
 */
package com.talnero.app.di.modules;

import com.talnero.app.analytics.AnalyticsTracker;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AnalyticsModule module;

  /**
   * Resolved first in get(), ahead of preferences, which matches the module method's parameter
   * order.
   */
  private final Provider<LocalStorageManagerInterface> storageProvider;

  private final Provider<PreferenceManagerInterface> preferencesProvider;

  public ProvideAnalyticsTrackerFactory(
      AnalyticsModule module,
      Provider<LocalStorageManagerInterface> storageProvider,
      Provider<PreferenceManagerInterface> preferencesProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Both providers are called anew on every get(); nothing is memoized here.
    return provideAnalyticsTracker(module, storageProvider.get(), preferencesProvider.get());
  }

  public static ProvideAnalyticsTrackerFactory create(
      AnalyticsModule module,
      Provider<LocalStorageManagerInterface> storageProvider,
      Provider<PreferenceManagerInterface> preferencesProvider) {
    return new ProvideAnalyticsTrackerFactory(
        module, storageProvider, preferencesProvider);
  }

  /**
   * Proxies {@link AnalyticsModule#provideFirebaseAnalyticsTracker(LocalStorageManagerInterface,
   * PreferenceManagerInterface)}.
   */
  public static AnalyticsTracker provideAnalyticsTracker(
      AnalyticsModule instance,
      LocalStorageManagerInterface lsmi,
      PreferenceManagerInterface preferenceManager) {
    // Delegates to provideFirebaseAnalyticsTracker rather than a method named after this proxy; a
    // null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideFirebaseAnalyticsTracker(lsmi, preferenceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
