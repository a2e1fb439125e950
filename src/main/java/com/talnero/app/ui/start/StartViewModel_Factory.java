/*
 * Builds StartViewModel for Dagger from three stored providers: local storage, account data and
 * preferences. Neither the constructor nor create touches the providers. Each get call pulls one
 * value from every provider and returns a fresh StartViewModel, so sharing between instances is
 * decided by how each provider is scoped.
 */
package com.talnero.app.ui.start;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.AccountDataSource;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartViewModel_Factory implements Factory<StartViewModel> {
  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  private final Provider<AccountDataSource> repositoryProvider;

  private final Provider<PreferenceManagerInterface> sessionRepositoryProvider;

  public StartViewModel_Factory(Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<AccountDataSource> repositoryProvider,
      Provider<PreferenceManagerInterface> sessionRepositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static StartViewModel_Factory create(
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<AccountDataSource> repositoryProvider,
      Provider<PreferenceManagerInterface> sessionRepositoryProvider) {
    return new StartViewModel_Factory(localStorageProvider, repositoryProvider, sessionRepositoryProvider);
  }

  @Override
  public StartViewModel get() {
    // Values are passed by position, so this order must follow StartViewModel's constructor
    // parameters.
    return new StartViewModel(localStorageProvider.get(), repositoryProvider.get(), sessionRepositoryProvider.get());
  }
}
