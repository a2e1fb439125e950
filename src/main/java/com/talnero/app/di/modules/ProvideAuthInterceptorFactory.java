/*
 * Builds a ChatAuthInterceptor from preferences and local storage by way of
 * NetworkModule.provideChatHeaderInterceptor. Each time get() runs it resolves preferences, then
 * storage, and routes through the static proxy, whose null check turns a null module result into a
 * NullPointerException. ProvideChatApiFactory accepts a Provider<ChatAuthInterceptor>, so this
 * factory can feed it.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.interceptors.ChatAuthInterceptor;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAuthInterceptorFactory implements Factory<ChatAuthInterceptor> {
  private final NetworkModule module;

  /**
   * Argument order is preferences before storage, the reverse of ProvideAnalyticsTrackerFactory,
   * so keep the constructor calls aligned when wiring.
   */
  private final Provider<PreferenceManagerInterface> preferencesProvider;

  private final Provider<LocalStorageManagerInterface> storageProvider;

  public ProvideAuthInterceptorFactory(
      NetworkModule module,
      Provider<PreferenceManagerInterface> preferencesProvider,
      Provider<LocalStorageManagerInterface> storageProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ChatAuthInterceptor get() {
    // No result is cached, so two calls may yield two interceptors unless the module or a scope
    // returns the same one.
    return provideAuthInterceptor(module, preferencesProvider.get(), storageProvider.get());
  }

  public static ProvideAuthInterceptorFactory create(
      NetworkModule module,
      Provider<PreferenceManagerInterface> preferencesProvider,
      Provider<LocalStorageManagerInterface> storageProvider) {
    return new ProvideAuthInterceptorFactory(module, preferencesProvider, storageProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideChatHeaderInterceptor(PreferenceManagerInterface,
   * LocalStorageManagerInterface)}.
   */
  public static ChatAuthInterceptor provideAuthInterceptor(
      NetworkModule instance,
      PreferenceManagerInterface preferenceManager,
      LocalStorageManagerInterface lsmi) {
    return Preconditions.checkNotNull(
        instance.provideChatHeaderInterceptor(preferenceManager, lsmi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
