/*
 * Hands the Context from its provider to AppModule.provideUtils and exposes the result as
 * ProfileResources. get() does only that lookup and delegation; the static proxy supplies the null
 * check.
 */
package com.talnero.app.di.modules;

import android.content.Context;

import com.talnero.app.utils.ProfileResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ProfileResources from a Context. Each get() builds a new one unless a scope wraps this
 * factory.
 */
public final class ProvideResourceProviderFactory implements Factory<ProfileResources> {
  /**
   * Held for the factory's lifetime and reused by every get().
   */
  private final AppModule module;

  /**
   * Any Provider<Context> fits here, ProvideContextFactory among them; it is resolved on every
   * get().
   */
  private final Provider<Context> contextProvider;

  public ProvideResourceProviderFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileResources get() {
    return provideResourceProvider(module, contextProvider.get());
  }

  public static ProvideResourceProviderFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new ProvideResourceProviderFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideUtils(Context)}. */
  public static ProfileResources provideResourceProvider(
      AppModule instance, Context context) {
    // If provideUtils returns null, this raises NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        instance.provideUtils(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
