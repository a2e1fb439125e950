/*
 * Hands the TalneRoApi from its provider to RepositoryModule.provideAccountApi and exposes the
 * result as AuthDataSource. The null check lives in the static proxy, which get() calls after each
 * fresh API lookup.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.TalneRoApi;

import app.account.AuthDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AuthDataSource from the TalneRoApi binding. Each get() gives a new instance unless
 * it is scoped.
 */
public final class ProvideUserRepositoryFactory implements Factory<AuthDataSource> {
  private final RepositoryModule module;

  /**
   * The sole dependency; its scoping decides whether AuthDataSource instances share one
   * TalneRoApi.
   */
  private final Provider<TalneRoApi> apiProvider;

  public ProvideUserRepositoryFactory(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthDataSource get() {
    // Nothing is stored; each call returns whatever the module produces at that moment.
    return provideUserRepository(module, apiProvider.get());
  }

  public static ProvideUserRepositoryFactory create(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    return new ProvideUserRepositoryFactory(module, apiProvider);
  }

  /** Proxies {@link RepositoryModule#provideAccountApi(TalneRoApi)}. */
  public static AuthDataSource provideUserRepository(
      RepositoryModule instance, TalneRoApi api) {
    // A null from provideAccountApi throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAccountApi(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
