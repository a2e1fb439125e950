/*
 * Turns ContextModule.provideContext into a Factory<Context>, so it can be passed wherever this
 * package asks for a Provider<Context>.
 */
package com.talnero.app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ProvideContextFactory create(ContextModule module) {
    return new ProvideContextFactory(module);
  }

  /** Proxies {@link ContextModule#provideContext()}. */
  public static Context provideContext(ContextModule instance) {
    // A ContextModule built with its no-argument constructor returns null here, which throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
