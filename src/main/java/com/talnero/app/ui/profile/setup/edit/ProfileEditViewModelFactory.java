/*
 * Creates ProfileEditViewModel instances for Dagger from five injected providers. Building the
 * factory, directly or through create, only stores the providers. Each get call asks every
 * provider for a value and hands the results to a new view model, so dependencies are looked up
 * once per view model.
 */
package com.talnero.app.ui.profile.setup.edit;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import dagger.internal.Factory;

import app.account.PhotoRemoteSource;
import app.account.ProfileServiceInterface;
import app.preference.PreferenceManagerInterface;

import javax.inject.Provider;

public final class ProfileEditViewModelFactory implements Factory<ProfileEditViewModel> {
  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  /**
   * Despite its name, this provider supplies the photo remote source, and repositoryProvider below
   * supplies preferences; match by type when changing signatures.
   */
  private final Provider<PhotoRemoteSource> utilsProvider;

  private final Provider<ProfileServiceInterface> profileProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<PreferenceManagerInterface> repositoryProvider;

  public ProfileEditViewModelFactory(Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<PhotoRemoteSource> utilsProvider,
      Provider<ProfileServiceInterface> profileProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<PreferenceManagerInterface> repositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.utilsProvider = utilsProvider;
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProfileEditViewModelFactory create(
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<PhotoRemoteSource> utilsProvider,
      Provider<ProfileServiceInterface> profileProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<PreferenceManagerInterface> repositoryProvider) {
    // Static counterpart of the constructor with the same parameter order; it adds no checks of
    // its own.
    return new ProfileEditViewModelFactory(localStorageProvider, utilsProvider, profileProvider, analyticsProvider, repositoryProvider);
  }

  @Override
  public ProfileEditViewModel get() {
    // Order mirrors the view model constructor: local storage, photo source, profile service,
    // analytics, preferences.
    return new ProfileEditViewModel(localStorageProvider.get(), utilsProvider.get(), profileProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }
}
