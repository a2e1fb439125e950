/*
 * Supplies PurchaseViewModel instances to dependency injection by holding three Providers and
 * resolving them only inside get. create and the constructor just store the providers, so nothing
 * is built until a view model is requested.
 */
package com.talnero.app.ui.purchase;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.AccountDataSource;
import app.account.ProfileServiceInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseViewModelFactory implements Factory<PurchaseViewModel> {
  // Supplies the ProfileServiceInterface, which is the first view model argument.
  private final Provider<ProfileServiceInterface> repositoryProvider;

  private final Provider<AccountDataSource> profileRepositoryProvider;

  private final Provider<LocalStorageManagerInterface> localStorageManagerProvider;

  public PurchaseViewModelFactory(Provider<ProfileServiceInterface> repositoryProvider,
      Provider<AccountDataSource> profileRepositoryProvider,
      Provider<LocalStorageManagerInterface> localStorageManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.localStorageManagerProvider = localStorageManagerProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Every call builds a new view model from fresh provider lookups. The argument order must
    // match PurchaseViewModel: profile service, account data source, then local storage.
    return new PurchaseViewModel(repositoryProvider.get(), profileRepositoryProvider.get(), localStorageManagerProvider.get());
  }

  public static PurchaseViewModelFactory create(
      Provider<ProfileServiceInterface> repositoryProvider,
      Provider<AccountDataSource> profileRepositoryProvider,
      Provider<LocalStorageManagerInterface> localStorageManagerProvider) {
    return new PurchaseViewModelFactory(repositoryProvider, profileRepositoryProvider, localStorageManagerProvider);
  }
}
