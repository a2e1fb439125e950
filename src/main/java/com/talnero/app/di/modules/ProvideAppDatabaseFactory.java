/*
 * Exposes DatabaseModule.provideAppDatabase as a Factory that has no dependencies of its own. It
 * calls the module each time get() runs and refuses a null database.
 */
package com.talnero.app.di.modules;

import com.talnero.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  /**
   * The only input; the factory adds no caching of its own.
   */
  private final DatabaseModule module;

  public ProvideAppDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module);
  }

  public static ProvideAppDatabaseFactory create(DatabaseModule module) {
    return new ProvideAppDatabaseFactory(module);
  }

  /** Proxies {@link DatabaseModule#provideAppDatabase()}. */
  public static AppDatabase provideAppDatabase(DatabaseModule instance) {
    // A null database throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideAppDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
