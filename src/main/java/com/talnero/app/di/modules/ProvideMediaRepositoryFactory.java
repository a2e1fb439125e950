/*
 * Wraps RepositoryModule.providePurchaseService, whose result is bound as PhotoRemoteSource. get()
 * reads the TalneRoApi from its provider and calls the static proxy. That proxy adds only the null
 * check, so the module method alone decides which object comes back.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.TalneRoApi;

import app.account.PhotoRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PhotoRemoteSource from the TalneRoApi binding. Each get() gives a new instance
 * unless it is scoped.
 */
public final class ProvideMediaRepositoryFactory implements Factory<PhotoRemoteSource> {
  private final RepositoryModule module;

  /**
   * Resolved on every get(), so which TalneRoApi gets reused depends on how this provider is
   * scoped.
   */
  private final Provider<TalneRoApi> apiProvider;

  public ProvideMediaRepositoryFactory(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PhotoRemoteSource get() {
    return provideMediaRepository(module, apiProvider.get());
  }

  public static ProvideMediaRepositoryFactory create(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    return new ProvideMediaRepositoryFactory(module, apiProvider);
  }

  /** Proxies {@link RepositoryModule#providePurchaseService(TalneRoApi)}. */
  public static PhotoRemoteSource provideMediaRepository(
      RepositoryModule instance, TalneRoApi api) {
    // A null from providePurchaseService throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.providePurchaseService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
