/*
 * get() resolves a com.tinder.scarlet.Lifecycle from its provider and passes it to
 * NetworkModule.provideRealtimeChatApi through the static proxy, which refuses a null result.
 * Because nothing is cached, each call can trigger ProvideEventStreamFactory again when it is
 * wired in, and through it the Application provider.
 */
package com.talnero.app.di.modules;

import javax.inject.Provider;

import app.remote.realtime.RealtimeChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RealtimeChatApi from the com.tinder.scarlet.Lifecycle binding, which ProvideEventStreamFactory builds
 * from the Application.
 */
public final class ProvideSessionStoreFactory implements Factory<RealtimeChatApi> {
  private final NetworkModule module;

  /**
   * ProvideEventStreamFactory implements a Factory of this Lifecycle type and fits here.
   */
  private final Provider<com.tinder.scarlet.Lifecycle> eventStreamProvider;

  public ProvideSessionStoreFactory(
      NetworkModule module, Provider<com.tinder.scarlet.Lifecycle> eventStreamProvider) {
    this.module = module;
    this.eventStreamProvider = eventStreamProvider;
  }

  @Override
  public RealtimeChatApi get() {
    return provideSessionStore(module, eventStreamProvider.get());
  }

  public static ProvideSessionStoreFactory create(
      NetworkModule module, Provider<com.tinder.scarlet.Lifecycle> eventStreamProvider) {
    return new ProvideSessionStoreFactory(module, eventStreamProvider);
  }

  /** Proxies {@link NetworkModule#provideRealtimeChatApi(com.tinder.scarlet.Lifecycle)}. */
  public static RealtimeChatApi provideSessionStore(
      NetworkModule instance, com.tinder.scarlet.Lifecycle chatPhoto) {
    // A null RealtimeChatApi from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRealtimeChatApi(chatPhoto),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
