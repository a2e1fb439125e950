/*
 * Dagger factory for the TalneRoApi binding. Each get() takes a RefreshTokenInterceptor from its
 * provider and passes it to ApiModule, and the result is checked to be non-null.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.TalneRoApi;
import com.talnero.app.api.interceptors.RefreshTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TalneRoApiFactory implements Factory<TalneRoApi> {
  private final ApiModule module;

  private final Provider<RefreshTokenInterceptor> authInterceptorProvider;

  public TalneRoApiFactory(ApiModule module,
      Provider<RefreshTokenInterceptor> authInterceptorProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public TalneRoApi get() {
    // The interceptor is fetched from its provider on every get(). Whether one instance is reused
    // across calls depends on that provider's scope.
    return provideTalneRoApi(module, authInterceptorProvider.get());
  }

  public static TalneRoApiFactory create(ApiModule module,
      Provider<RefreshTokenInterceptor> authInterceptorProvider) {
    return new TalneRoApiFactory(module, authInterceptorProvider);
  }

  public static TalneRoApi provideTalneRoApi(ApiModule instance,
      RefreshTokenInterceptor authInterceptor) {
    return Preconditions.checkNotNull(instance.provideTalneRoApi(authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
