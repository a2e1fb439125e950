/*
 * Calls RepositoryModule.provideMemberService with the TalneRoApi from its provider and exposes
 * the result as HashtagRemoteSource. The static proxy carries the null check, so get() and direct
 * callers of the proxy fail the same way when the module yields null.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.TalneRoApi;

import app.account.HashtagRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies HashtagRemoteSource from the TalneRoApi binding. Each get() gives a new instance
 * unless it is scoped.
 */
public final class ProvideProfileRepositoryFactory implements Factory<HashtagRemoteSource> {
  private final RepositoryModule module;

  /**
   * Looked up on each get(); the factory holds no TalneRoApi itself.
   */
  private final Provider<TalneRoApi> apiProvider;

  public ProvideProfileRepositoryFactory(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public HashtagRemoteSource get() {
    return provideProfileRepository(module, apiProvider.get());
  }

  public static ProvideProfileRepositoryFactory create(
      RepositoryModule module, Provider<TalneRoApi> apiProvider) {
    return new ProvideProfileRepositoryFactory(module, apiProvider);
  }

  /** Proxies {@link RepositoryModule#provideMemberService(TalneRoApi)}. */
  public static HashtagRemoteSource provideProfileRepository(
      RepositoryModule instance, TalneRoApi api) {
    // A null HashtagRemoteSource throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMemberService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
