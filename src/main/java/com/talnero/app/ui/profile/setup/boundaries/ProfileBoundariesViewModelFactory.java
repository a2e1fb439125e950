/*
 * Creates ProfileBoundariesViewModel instances for Dagger from seven injected providers. The
 * constructor and the static create method only keep the providers. Each get call asks all seven
 * for a value and passes them, in constructor order, to a new view model, so dependency lookup
 * happens once per view model rather than when the factory is built.
 */
package com.talnero.app.ui.profile.setup.boundaries;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.data.database.LocalStorageManagerInterface;
import com.talnero.app.utils.ProfileResources;

import dagger.internal.Factory;

import app.account.AccountDataSource;
import app.account.HashtagRemoteSource;
import app.account.ProfileServiceInterface;
import app.preference.PreferenceManagerInterface;

import javax.inject.Provider;

public final class ProfileBoundariesViewModelFactory implements Factory<ProfileBoundariesViewModel> {
  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  /**
   * Field names do not follow the types they supply: repositoryProvider gives preferences,
   * profileRepositoryProvider gives account data, and settingsProvider gives the hashtag remote
   * source, so match by type and position when editing.
   */
  private final Provider<PreferenceManagerInterface> repositoryProvider;

  private final Provider<AccountDataSource> profileRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<ProfileResources> utilsProvider;

  private final Provider<HashtagRemoteSource> settingsProvider;

  private final Provider<ProfileServiceInterface> profileProvider;

  public ProfileBoundariesViewModelFactory(Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<PreferenceManagerInterface> repositoryProvider,
      Provider<AccountDataSource> profileRepositoryProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ProfileResources> utilsProvider,
      Provider<HashtagRemoteSource> settingsProvider,
      Provider<ProfileServiceInterface> profileProvider) {
    this.localStorageProvider = localStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.utilsProvider = utilsProvider;
    this.settingsProvider = settingsProvider;
    this.profileProvider = profileProvider;
  }

  public static ProfileBoundariesViewModelFactory create(
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<PreferenceManagerInterface> repositoryProvider,
      Provider<AccountDataSource> profileRepositoryProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ProfileResources> utilsProvider,
      Provider<HashtagRemoteSource> settingsProvider,
      Provider<ProfileServiceInterface> profileProvider) {
    // create forwards to the constructor in the same parameter order, giving a static alternative
    // to it.
    return new ProfileBoundariesViewModelFactory(localStorageProvider, repositoryProvider, profileRepositoryProvider, analyticsProvider, utilsProvider, settingsProvider, profileProvider);
  }

  @Override
  public ProfileBoundariesViewModel get() {
    // This order must mirror the view model constructor: local storage, preferences, account data,
    // analytics, resources, hashtag source, profile service.
    return new ProfileBoundariesViewModel(localStorageProvider.get(), repositoryProvider.get(), profileRepositoryProvider.get(), analyticsProvider.get(), utilsProvider.get(), settingsProvider.get(), profileProvider.get());
  }
}
