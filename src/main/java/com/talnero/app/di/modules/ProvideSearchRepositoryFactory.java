/*
 * Feeds the TalneRoApi binding into RepositoryModule.provideSettingsService and exposes what it
 * returns as ProfileServiceInterface. get() fetches the API each time and calls the static proxy,
 * which adds nothing but the module call and a null check.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.TalneRoApi;

import app.account.ProfileServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ProfileServiceInterface from the TalneRoApi binding. Each get() gives a new
 * instance unless it is scoped.
 */
public final class ProvideSearchRepositoryFactory
    implements Factory<ProfileServiceInterface> {
  private final RepositoryModule module;

  /**
   * Resolved on each get(); no TalneRoApi is kept between calls.
   */
  private final Provider<TalneRoApi> apiProvider;

  public ProvideSearchRepositoryFactory(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileServiceInterface get() {
    // Any failure in resolving the API propagates before the module is touched.
    return provideSearchRepository(module, apiProvider.get());
  }

  public static ProvideSearchRepositoryFactory create(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    return new ProvideSearchRepositoryFactory(module, apiProvider);
  }

  /** Proxies {@link RepositoryModule#provideSettingsService(TalneRoApi)}. */
  public static ProfileServiceInterface provideSearchRepository(
      RepositoryModule instance, TalneRoApi api) {
    // On a null return this throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideSettingsService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
