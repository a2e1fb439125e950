/*
 * Passes the TalneRoApi from its provider into RepositoryModule.provideProfileService and exposes
 * the result as AppStatusSource. get() and the public static proxy take the same path, so the null
 * check applies whether Dagger or a direct caller builds it.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.TalneRoApi;

import app.account.AppStatusSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppStatusSource from the TalneRoApi binding. Each get() gives a new instance unless
 * it is scoped.
 */
public final class ProvideSettingsRepositoryFactory implements Factory<AppStatusSource> {
  private final RepositoryModule module;

  /**
   * Queried each time get() runs; the factory keeps no API instance.
   */
  private final Provider<TalneRoApi> apiProvider;

  public ProvideSettingsRepositoryFactory(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AppStatusSource get() {
    return provideSettingsRepository(module, apiProvider.get());
  }

  public static ProvideSettingsRepositoryFactory create(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    return new ProvideSettingsRepositoryFactory(module, apiProvider);
  }

  /** Proxies {@link RepositoryModule#provideProfileService(TalneRoApi)}. */
  public static AppStatusSource provideSettingsRepository(
      RepositoryModule instance, TalneRoApi api) {
    // A null from provideProfileService throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideProfileService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
