/*
 * Connects the TalneRoApi binding to RepositoryModule.provideAccountService and exposes the
 * outcome as AccountDataSource. get() reads the API provider and then runs the static proxy, which
 * holds the same null check that the other factories in this package use.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.TalneRoApi;

import app.account.AccountDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AccountDataSource from the TalneRoApi binding. Each get() creates a new one unless
 * a scope wraps this factory.
 */
public final class ProvideApiRepositoryFactory implements Factory<AccountDataSource> {
  private final RepositoryModule module;

  /**
   * Read once per get(); whether the TalneRoApi is shared depends entirely on this provider.
   */
  private final Provider<TalneRoApi> apiProvider;

  public ProvideApiRepositoryFactory(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountDataSource get() {
    return provideApiRepository(module, apiProvider.get());
  }

  public static ProvideApiRepositoryFactory create(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    return new ProvideApiRepositoryFactory(module, apiProvider);
  }

  /** Proxies {@link RepositoryModule#provideAccountService(TalneRoApi)}. */
  public static AccountDataSource provideApiRepository(
      RepositoryModule instance, TalneRoApi api) {
    // Fails with NullPointerException and this message when provideAccountService returns null.
    return Preconditions.checkNotNull(
        instance.provideAccountService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
