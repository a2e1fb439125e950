/*
 * Exposes AppModule.provideApplication as the Application binding, calling it on every get() and
 * checking that the result is not null.
 */
package com.talnero.app.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ProvideApplicationFactory create(AppModule module) {
    return new ProvideApplicationFactory(module);
  }

  /** Proxies {@link AppModule#provideApplication()}. */
  public static Application provideApplication(AppModule instance) {
    // Throws NullPointerException with this message if AppModule returns null;
    // ProvideEventStreamFactory takes a Provider<Application> that this factory can satisfy.
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
