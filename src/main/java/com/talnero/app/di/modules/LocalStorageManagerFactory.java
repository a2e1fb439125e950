/*
 * Dagger factory that produces the LocalStorageManagerInterface binding by asking DatabaseModule
 * for it. It holds the module and one provider per dependency. Each get() pulls the database,
 * preferences and account source from their providers and passes them to the module method, whose
 * result must not be null.
 */
package com.talnero.app.di.modules;

import app.preference.PreferenceManagerInterface;
import app.account.AccountDataSource;

import com.talnero.app.data.database.AppDatabase;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageManagerFactory implements Factory<LocalStorageManagerInterface> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<PreferenceManagerInterface> preferencesProvider;

  private final Provider<AccountDataSource> accountDataSourceProvider;

  public LocalStorageManagerFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider,
      Provider<PreferenceManagerInterface> preferencesProvider,
      Provider<AccountDataSource> accountDataSourceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public LocalStorageManagerInterface get() {
    // Providers are read on every get(). Whether the same database or preferences instance is
    // reused depends on how those providers are scoped, not on this factory.
    return provideLocalStorageManager(module, databaseProvider.get(), preferencesProvider.get(), accountDataSourceProvider.get());
  }

  public static LocalStorageManagerFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider, Provider<PreferenceManagerInterface> preferencesProvider,
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new LocalStorageManagerFactory(module, databaseProvider, preferencesProvider, accountDataSourceProvider);
  }

  public static LocalStorageManagerInterface provideLocalStorageManager(DatabaseModule instance,
      AppDatabase database, PreferenceManagerInterface store, AccountDataSource repository) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module returns
    // null, so a null never reaches the injection site.
    return Preconditions.checkNotNull(instance.provideLocalStorageManager(database, store, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
