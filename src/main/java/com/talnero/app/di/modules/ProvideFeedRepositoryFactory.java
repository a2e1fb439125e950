/*
 * Routes the TalneRoApi binding into RepositoryModule.provideVerificationService. get() reads the
 * API provider and defers to the static proxy, which callers already holding a TalneRoApi can also
 * use directly; both paths enforce the same null check.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.TalneRoApi;

import app.account.VerifyAccountRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VerifyAccountRemoteSource from the TalneRoApi binding. Each get() gives a new
 * instance unless it is scoped.
 */
public final class ProvideFeedRepositoryFactory
    implements Factory<VerifyAccountRemoteSource> {
  private final RepositoryModule module;

  /**
   * The only dependency; it is queried anew on every get().
   */
  private final Provider<TalneRoApi> apiProvider;

  public ProvideFeedRepositoryFactory(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VerifyAccountRemoteSource get() {
    return provideFeedRepository(module, apiProvider.get());
  }

  public static ProvideFeedRepositoryFactory create(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    return new ProvideFeedRepositoryFactory(module, apiProvider);
  }

  /** Proxies {@link RepositoryModule#provideVerificationService(TalneRoApi)}. */
  public static VerifyAccountRemoteSource provideFeedRepository(
      RepositoryModule instance, TalneRoApi api) {
    // Throws NullPointerException with this message if provideVerificationService returns null.
    return Preconditions.checkNotNull(
        instance.provideVerificationService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
