/*
 * Builds DashboardViewModel instances for Dagger from four providers stored by the constructor or
 * by create. Each get call asks all four providers in turn and hands their results to a new view
 * model, so every call yields a separate DashboardViewModel.
 */
package com.talnero.app.ui.dashboard;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.AccountDataSource;
import app.account.ProfileServiceInterface;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModelFactory implements Factory<DashboardViewModel> {
  private final Provider<PreferenceManagerInterface> sessionProvider;

  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  private final Provider<AccountDataSource> dashboardRepositoryProvider;

  private final Provider<ProfileServiceInterface> profileRepositoryProvider;

  /**
   * Keeps the providers as given, with no null check and no call to any of them yet.
   */
  public DashboardViewModelFactory(Provider<PreferenceManagerInterface> sessionProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<AccountDataSource> dashboardRepositoryProvider,
      Provider<ProfileServiceInterface> profileRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.localStorageProvider = localStorageProvider;
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Arguments are fetched in the view model constructor's parameter order, from sessionProvider
    // to profileRepositoryProvider; an exception from one provider stops the rest and nothing is
    // built.
    return new DashboardViewModel(
        sessionProvider.get(),
        localStorageProvider.get(),
        dashboardRepositoryProvider.get(),
        profileRepositoryProvider.get());
  }

  public static DashboardViewModelFactory create(
      Provider<PreferenceManagerInterface> sessionProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<AccountDataSource> dashboardRepositoryProvider,
      Provider<ProfileServiceInterface> profileRepositoryProvider) {
    // Static entry that mirrors the constructor's parameter order and does nothing beyond storing
    // the providers.
    return new DashboardViewModelFactory(
        sessionProvider,
        localStorageProvider,
        dashboardRepositoryProvider,
        profileRepositoryProvider);
  }
}
