/*
 * A Dagger factory that builds an AuthenticationViewModel from four providers. Each call to get()
 * asks every provider for a value and constructs a new view model, so this factory caches no
 * instance. Whether the dependencies are shared objects depends on how the providers are bound.
 * The static create method is just another way to call the constructor.
 */
package com.talnero.app.ui.authentication;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.AppStatusSource;
import app.account.AuthDataSource;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
    /**
     * These names do not match their types (for example, repositoryProvider supplies
     * AuthDataSource), so the types are what map each provider to its constructor argument.
     */
    private final Provider<LocalStorageManagerInterface> localStorageManagerProvider;

    private final Provider<AuthDataSource> repositoryProvider;

    private final Provider<AppStatusSource> sessionProvider;

    private final Provider<PreferenceManagerInterface> serviceProvider;

    public AuthenticationViewModel_Factory(Provider<LocalStorageManagerInterface> localStorageManagerProvider,
                                           Provider<AuthDataSource> repositoryProvider, Provider<AppStatusSource> sessionProvider,
                                           Provider<PreferenceManagerInterface> serviceProvider) {
        this.localStorageManagerProvider = localStorageManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public AuthenticationViewModel get() {
        // The providers are read in the order of the view model's constructor parameters: local
        // storage, auth data, app status, then preferences.
        return new AuthenticationViewModel(localStorageManagerProvider.get(), repositoryProvider.get(), sessionProvider.get(), serviceProvider.get());
    }

    /**
     * Returns a new factory on each call and keeps the providers exactly as given; it does not
     * call them.
     */
    public static AuthenticationViewModel_Factory create(
            Provider<LocalStorageManagerInterface> localStorageManagerProvider,
            Provider<AuthDataSource> repositoryProvider,
            Provider<AppStatusSource> sessionProvider,
            Provider<PreferenceManagerInterface> serviceProvider) {
        return new AuthenticationViewModel_Factory(localStorageManagerProvider, repositoryProvider, sessionProvider, serviceProvider);
    }
}
