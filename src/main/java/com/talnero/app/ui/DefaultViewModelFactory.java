/*
 * Dagger factory that builds DefaultViewModel from eight dependencies. The constructor and
 * create() only store the providers, and nothing is resolved until get(). get() reads each
 * provider once and passes the values to a new DefaultViewModel. Every get() returns a different
 * view model object. Whether the dependencies inside it are shared depends on each provider's
 * scope.
 */
package com.talnero.app.ui;

import app.preference.PreferenceManagerInterface;
import app.account.AccountDataSource;
import app.account.AppStatusSource;
import app.account.GroupChatApi;
import app.account.ProfileServiceInterface;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.api.RefreshTokenApi;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultViewModelFactory implements Factory<DefaultViewModel> {
  /**
   * Each field holds a provider, not a value, so a dependency is looked up when a view model is
   * created rather than when this factory is built.
   */
  private final Provider<PreferenceManagerInterface> storeProvider;

  private final Provider<ProfileServiceInterface> profileServiceProvider;

  private final Provider<AccountDataSource> profileRepositoryProvider;

  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<GroupChatApi> matchRepositoryProvider;

  private final Provider<RefreshTokenApi> refreshTokenApiProvider;

  private final Provider<AppStatusSource> chatRepositoryProvider;

  public DefaultViewModelFactory(Provider<PreferenceManagerInterface> storeProvider,
      Provider<ProfileServiceInterface> profileServiceProvider,
      Provider<AccountDataSource> profileRepositoryProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<GroupChatApi> matchRepositoryProvider,
      Provider<RefreshTokenApi> refreshTokenApiProvider,
      Provider<AppStatusSource> chatRepositoryProvider) {
    this.storeProvider = storeProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.localStorageProvider = localStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.refreshTokenApiProvider = refreshTokenApiProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public DefaultViewModel get() {
    // Argument order must match the DefaultViewModel constructor. Java evaluates the provider
    // calls left to right, so a provider that throws stops creation before the later providers are
    // called.
    return new DefaultViewModel(storeProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), localStorageProvider.get(), analyticsProvider.get(), matchRepositoryProvider.get(), refreshTokenApiProvider.get(), chatRepositoryProvider.get());
  }

  public static DefaultViewModelFactory create(Provider<PreferenceManagerInterface> storeProvider,
      Provider<ProfileServiceInterface> profileServiceProvider,
      Provider<AccountDataSource> profileRepositoryProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<GroupChatApi> matchRepositoryProvider,
      Provider<RefreshTokenApi> refreshTokenApiProvider,
      Provider<AppStatusSource> chatRepositoryProvider) {
    // Static alternative to the constructor, taking the same parameters in the same order.
    return new DefaultViewModelFactory(storeProvider, profileServiceProvider, profileRepositoryProvider, localStorageProvider, analyticsProvider, matchRepositoryProvider, refreshTokenApiProvider, chatRepositoryProvider);
  }
}
