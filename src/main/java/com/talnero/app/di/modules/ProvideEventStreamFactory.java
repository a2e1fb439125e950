/*
 * Each get() fetches the Application from its provider and hands it to the static proxy, which
 * calls the module and refuses null. Nothing is cached, so every call asks NetworkModule for a
 * Lifecycle again.
 */
package com.talnero.app.di.modules;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the com.tinder.scarlet.Lifecycle binding from the Application through NetworkModule.provideLifecycle.
 * RealtimeChatApi depends on it.
 */
public final class ProvideEventStreamFactory implements Factory<com.tinder.scarlet.Lifecycle> {
  /**
   * Kept for the factory's lifetime; only the Application is fetched again on each call.
   */
  private final NetworkModule module;

  /**
   * ProvideApplicationFactory implements Factory<Application> and can be passed here.
   */
  private final Provider<Application> applicationProvider;

  public ProvideEventStreamFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public com.tinder.scarlet.Lifecycle get() {
    return provideEventStream(module, applicationProvider.get());
  }

  public static ProvideEventStreamFactory create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new ProvideEventStreamFactory(module, applicationProvider);
  }

  /** Proxies {@link NetworkModule#provideLifecycle(Application)}. */
  public static com.tinder.scarlet.Lifecycle provideEventStream(
      NetworkModule instance, Application application) {
    // The proxy name and the module method name differ; a null Lifecycle throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLifecycle(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
