/*
 * Supplies ShareProfileViewModel instances to dependency injection by holding four Providers and
 * resolving each one only when get is called. The constructor and create do nothing but store the
 * providers, so no dependency is built until the first get.
 */
package com.talnero.app.ui.profile.share;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.AccountDataSource;
import app.account.ProfileServiceInterface;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareProfileViewModelFactory implements Factory<ShareProfileViewModel> {
  private final Provider<LocalStorageManagerInterface> localStorageManagerProvider;

  private final Provider<ProfileServiceInterface> repositoryProvider;

  private final Provider<AccountDataSource> profileRepositoryProvider;

  // Supplies the PreferenceManagerInterface passed as the fourth view model argument.
  private final Provider<PreferenceManagerInterface> useCaseProvider;

  public ShareProfileViewModelFactory(Provider<LocalStorageManagerInterface> localStorageManagerProvider,
      Provider<ProfileServiceInterface> repositoryProvider,
      Provider<AccountDataSource> profileRepositoryProvider,
      Provider<PreferenceManagerInterface> useCaseProvider) {
    this.localStorageManagerProvider = localStorageManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ShareProfileViewModel get() {
    // Each call asks every provider again and builds a new view model; whether the dependencies
    // themselves are shared depends on how each provider is bound. The argument order must match
    // the view model constructor: local storage, profile service, account data source, then
    // preferences.
    return new ShareProfileViewModel(localStorageManagerProvider.get(), repositoryProvider.get(), profileRepositoryProvider.get(), useCaseProvider.get());
  }

  public static ShareProfileViewModelFactory create(
      Provider<LocalStorageManagerInterface> localStorageManagerProvider,
      Provider<ProfileServiceInterface> repositoryProvider,
      Provider<AccountDataSource> profileRepositoryProvider,
      Provider<PreferenceManagerInterface> useCaseProvider) {
    return new ShareProfileViewModelFactory(localStorageManagerProvider, repositoryProvider, profileRepositoryProvider, useCaseProvider);
  }
}
