/*
 * Builds a RefreshTokenInterceptor from preferences and a RefreshTokenApi via
 * AppModule.provideAuthInterceptor. On each call get() resolves preferences first and the refresh
 * API second. The static proxy then calls the module and throws NullPointerException on null. This
 * type is separate from ChatAuthInterceptor, which ProvideAuthInterceptorFactory builds through
 * NetworkModule.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.RefreshTokenApi;
import com.talnero.app.api.interceptors.RefreshTokenInterceptor;

import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideTokenRefreshInterceptorFactory
    implements Factory<RefreshTokenInterceptor> {
  private final AppModule module;

  private final Provider<PreferenceManagerInterface> preferencesProvider;

  /**
   * Resolved after the preferences provider on every get(); no RefreshTokenApi is cached here.
   */
  private final Provider<RefreshTokenApi> refreshTokenApiProvider;

  public ProvideTokenRefreshInterceptorFactory(
      AppModule module,
      Provider<PreferenceManagerInterface> preferencesProvider,
      Provider<RefreshTokenApi> refreshTokenApiProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.refreshTokenApiProvider = refreshTokenApiProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    return provideTokenRefreshInterceptor(
        module, preferencesProvider.get(), refreshTokenApiProvider.get());
  }

  public static ProvideTokenRefreshInterceptorFactory create(
      AppModule module,
      Provider<PreferenceManagerInterface> preferencesProvider,
      Provider<RefreshTokenApi> refreshTokenApiProvider) {
    return new ProvideTokenRefreshInterceptorFactory(
        module, preferencesProvider, refreshTokenApiProvider);
  }

  /**
   * Proxies {@link AppModule#provideAuthInterceptor(PreferenceManagerInterface,
   * RefreshTokenApi)}.
   */
  public static RefreshTokenInterceptor provideTokenRefreshInterceptor(
      AppModule instance, PreferenceManagerInterface preferenceManager, RefreshTokenApi api) {
    // The module method and proxy names differ; the call targets provideAuthInterceptor on
    // AppModule, not NetworkModule.
    return Preconditions.checkNotNull(
        instance.provideAuthInterceptor(preferenceManager, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
