/*
 * Builds TravelPlannerViewModel for Dagger from four stored providers. The constructor and create
 * only keep the providers. Each get call reads every provider once and hands the values to a new
 * TravelPlannerViewModel.
 */
package com.talnero.app.ui.travelplanner;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.AccountDataSource;
import app.account.ProfileServiceInterface;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TravelPlannerViewModel_Factory implements Factory<TravelPlannerViewModel> {
  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  private final Provider<PreferenceManagerInterface> sessionProvider;

  private final Provider<ProfileServiceInterface> settingsProvider;

  /**
   * Account data comes last here but second in StartViewModel_Factory, so wiring copied between
   * these factories must be reordered.
   */
  private final Provider<AccountDataSource> userRepositoryProvider;

  public TravelPlannerViewModel_Factory(Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<PreferenceManagerInterface> sessionProvider,
      Provider<ProfileServiceInterface> settingsProvider,
      Provider<AccountDataSource> userRepositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static TravelPlannerViewModel_Factory create(
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<PreferenceManagerInterface> sessionProvider,
      Provider<ProfileServiceInterface> settingsProvider,
      Provider<AccountDataSource> userRepositoryProvider) {
    return new TravelPlannerViewModel_Factory(localStorageProvider, sessionProvider, settingsProvider, userRepositoryProvider);
  }

  @Override
  public TravelPlannerViewModel get() {
    // Values go by position as local storage, preferences, profile service, then account data, and
    // this must match TravelPlannerViewModel's constructor parameters exactly.
    return new TravelPlannerViewModel(localStorageProvider.get(), sessionProvider.get(), settingsProvider.get(), userRepositoryProvider.get());
  }
}
