/*
 * Creates ProfileSelectionViewModel instances for Dagger from five injected providers. Building
 * the factory, whether directly or through create, only stores the providers, and no dependency is
 * resolved until get runs. Each get call asks every provider for its current value and builds a
 * new view model from them.
 */
package com.talnero.app.ui.profile.selection;

import com.talnero.app.data.database.LocalStorageManagerInterface;
import com.talnero.app.utils.ProfileResources;

import app.account.AccountDataSource;
import app.account.ProfileServiceInterface;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSelectionViewModelFactory implements Factory<ProfileSelectionViewModel> {
  /**
   * Each field is read only in get, so dependency lookup is deferred to the moment a view model is
   * built rather than when the factory is created.
   */
  private final Provider<ProfileResources> utilsProvider;

  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  private final Provider<ProfileServiceInterface> profileProvider;

  private final Provider<AccountDataSource> dataProvider;

  private final Provider<PreferenceManagerInterface> settingsProvider;

  public ProfileSelectionViewModelFactory(Provider<ProfileResources> utilsProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<ProfileServiceInterface> profileProvider,
      Provider<AccountDataSource> dataProvider,
      Provider<PreferenceManagerInterface> settingsProvider) {
    this.utilsProvider = utilsProvider;
    this.localStorageProvider = localStorageProvider;
    this.profileProvider = profileProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfileSelectionViewModelFactory create(Provider<ProfileResources> utilsProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<ProfileServiceInterface> profileProvider,
      Provider<AccountDataSource> dataProvider,
      Provider<PreferenceManagerInterface> settingsProvider) {
    return new ProfileSelectionViewModelFactory(utilsProvider, localStorageProvider, profileProvider, dataProvider, settingsProvider);
  }

  @Override
  public ProfileSelectionViewModel get() {
    // Arguments must stay in the view model constructor's order: resources, local storage, profile
    // service, account data, preferences.
    return new ProfileSelectionViewModel(utilsProvider.get(), localStorageProvider.get(), profileProvider.get(), dataProvider.get(), settingsProvider.get());
  }
}
