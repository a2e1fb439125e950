/*
 * Dagger factory that asks ApiModule for the RefreshTokenApi binding on each get(); it has no
 * dependencies of its own.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.RefreshTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefreshTokenApiFactory implements Factory<RefreshTokenApi> {
  private final ApiModule module;

  public RefreshTokenApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RefreshTokenApi get() {
    return provideRefreshTokenApi(module);
  }

  public static RefreshTokenApiFactory create(ApiModule module) {
    return new RefreshTokenApiFactory(module);
  }

  public static RefreshTokenApi provideRefreshTokenApi(ApiModule instance) {
    // Dagger's checkNotNull turns a null from the module into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideRefreshTokenApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
