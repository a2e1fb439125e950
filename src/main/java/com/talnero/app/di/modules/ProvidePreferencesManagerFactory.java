/*
 * Produces the PreferenceManagerInterface binding by passing a Context into
 * AppModule.providePreferenceManager, calling the module on each get() and rejecting null. Several
 * factories here take a Provider<PreferenceManagerInterface>, including the analytics, interceptor
 * and tutorial ones, and this factory's type lets it fill those slots.
 */
package com.talnero.app.di.modules;

import android.content.Context;

import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePreferencesManagerFactory implements Factory<PreferenceManagerInterface> {
  private final AppModule module;

  /**
   * ProvideContextFactory matches this type.
   */
  private final Provider<Context> contextProvider;

  public ProvidePreferencesManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceManagerInterface get() {
    return providePreferencesManager(module, contextProvider.get());
  }

  public static ProvidePreferencesManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new ProvidePreferencesManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#providePreferenceManager(Context)}. */
  public static PreferenceManagerInterface providePreferencesManager(
      AppModule instance, Context context) {
    // Throws NullPointerException with this message when the manager is null.
    return Preconditions.checkNotNull(
        instance.providePreferenceManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
