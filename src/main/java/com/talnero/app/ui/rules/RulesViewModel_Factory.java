/*
 * Builds RulesViewModel for Dagger from four providers kept since construction. The constructor
 * and create both only store the providers, and nothing is fetched until get runs. Each get call
 * asks every provider once and passes the results to a new RulesViewModel. Whether dependencies
 * are shared between view models therefore depends on how each provider is scoped.
 */
package com.talnero.app.ui.rules;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.AccountDataSource;
import app.account.ProfileServiceInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesViewModel_Factory implements Factory<RulesViewModel> {
  private final Provider<AccountDataSource> repositoryProvider;

  private final Provider<ProfileServiceInterface> rulesRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocalStorageManagerInterface> localStorageManagerProvider;

  public RulesViewModel_Factory(Provider<AccountDataSource> repositoryProvider,
      Provider<ProfileServiceInterface> rulesRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocalStorageManagerInterface> localStorageManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rulesRepositoryProvider = rulesRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localStorageManagerProvider = localStorageManagerProvider;
  }

  public static RulesViewModel_Factory create(Provider<AccountDataSource> repositoryProvider,
      Provider<ProfileServiceInterface> rulesRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocalStorageManagerInterface> localStorageManagerProvider) {
    return new RulesViewModel_Factory(repositoryProvider, rulesRepositoryProvider, analyticsManagerProvider, localStorageManagerProvider);
  }

  @Override
  public RulesViewModel get() {
    // Values are passed by position in the order AccountDataSource, ProfileServiceInterface,
    // AnalyticsManager, LocalStorageManagerInterface, which must match RulesViewModel's
    // constructor parameters.
    return new RulesViewModel(repositoryProvider.get(), rulesRepositoryProvider.get(), analyticsManagerProvider.get(), localStorageManagerProvider.get());
  }
}
