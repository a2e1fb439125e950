/*
 * Each get() resolves a RealtimeChatApi and passes it to
 * RepositoryModule.provideRealtimeChatRepository through the static proxy, which rejects null.
 * When an unscoped ProvideSessionStoreFactory is the provider passed in, every get() here also
 * re-runs the RealtimeChatApi and Lifecycle providers behind it.
 */
package com.talnero.app.di.modules;

import javax.inject.Provider;

import app.remote.realtime.RealtimeChatApi;
import app.remote.realtime.RealtimeChatServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RealtimeChatServiceInterface over RealtimeChatApi. Building it pulls in
 * RealtimeChatApi, which needs the com.tinder.scarlet.Lifecycle binding and, through it, the Application.
 */
public final class ProvideSessionRepositoryFactory implements Factory<RealtimeChatServiceInterface> {
  private final RepositoryModule module;

  /**
   * Provider of RealtimeChatApi; ProvideSessionStoreFactory implements the matching Factory type.
   */
  private final Provider<RealtimeChatApi> sessionStoreProvider;

  public ProvideSessionRepositoryFactory(
      RepositoryModule module, Provider<RealtimeChatApi> sessionStoreProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public RealtimeChatServiceInterface get() {
    // No result is kept, so repeated calls reach the module each time.
    return provideSessionRepository(module, sessionStoreProvider.get());
  }

  public static ProvideSessionRepositoryFactory create(
      RepositoryModule module, Provider<RealtimeChatApi> sessionStoreProvider) {
    return new ProvideSessionRepositoryFactory(module, sessionStoreProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideRealtimeChatRepository(RealtimeChatApi)}.
   */
  public static RealtimeChatServiceInterface provideSessionRepository(
      RepositoryModule instance, RealtimeChatApi sessionApi) {
    // Throws NullPointerException with this message if provideRealtimeChatRepository returns null.
    return Preconditions.checkNotNull(
        instance.provideRealtimeChatRepository(sessionApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
