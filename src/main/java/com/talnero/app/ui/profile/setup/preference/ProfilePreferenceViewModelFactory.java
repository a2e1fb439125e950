/*
 * Creates ProfilePreferenceViewModel instances for Dagger from five injected providers. The
 * factory only stores the providers when it is built, whether through the constructor or through
 * create. Each get call asks every provider for a value and builds a new view model from them.
 */
package com.talnero.app.ui.profile.setup.preference;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.data.database.LocalStorageManagerInterface;
import com.talnero.app.utils.ProfileResources;

import app.account.HashtagRemoteSource;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePreferenceViewModelFactory implements Factory<ProfilePreferenceViewModel> {
  private final Provider<ProfileResources> utilsProvider;

  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  /**
   * Names don't track types here: repositoryProvider supplies preferences and settingsProvider
   * supplies the hashtag remote source.
   */
  private final Provider<PreferenceManagerInterface> repositoryProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<HashtagRemoteSource> settingsProvider;

  public ProfilePreferenceViewModelFactory(Provider<ProfileResources> utilsProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<PreferenceManagerInterface> repositoryProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<HashtagRemoteSource> settingsProvider) {
    this.utilsProvider = utilsProvider;
    this.localStorageProvider = localStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfilePreferenceViewModelFactory create(
      Provider<ProfileResources> utilsProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<PreferenceManagerInterface> repositoryProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<HashtagRemoteSource> settingsProvider) {
    // Static alternative to the constructor that forwards all five providers unchanged.
    return new ProfilePreferenceViewModelFactory(utilsProvider, localStorageProvider, repositoryProvider, analyticsProvider, settingsProvider);
  }

  @Override
  public ProfilePreferenceViewModel get() {
    // Order mirrors the view model constructor: resources, local storage, preferences, analytics,
    // hashtag source; a change on one side needs the same change on the other.
    return new ProfilePreferenceViewModel(utilsProvider.get(), localStorageProvider.get(), repositoryProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }
}
