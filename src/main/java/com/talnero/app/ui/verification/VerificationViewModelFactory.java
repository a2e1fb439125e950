/*
 * A dependency-injection factory for VerificationViewModel. It holds one Provider for each
 * constructor dependency: the verification remote source, preferences, local storage and
 * analytics. The providers are stored unresolved when the factory is built. Each get() then asks
 * every provider for its current instance and passes them to a new ViewModel. Whether two
 * ViewModels share an instance depends on each provider's scope, not on this class.
 */
package com.talnero.app.ui.verification;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.VerifyAccountRemoteSource;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new VerificationViewModel, asking every provider for its dependency at that moment.
 */
public final class VerificationViewModelFactory implements Factory<VerificationViewModel> {
    private final Provider<VerifyAccountRemoteSource> verificationServiceProvider;

    private final Provider<PreferenceManagerInterface> preferenceManagerProvider;

    private final Provider<LocalStorageManagerInterface> localStorageManagerProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public VerificationViewModelFactory(Provider<VerifyAccountRemoteSource> verificationServiceProvider,
                                        Provider<PreferenceManagerInterface> preferenceManagerProvider,
                                        Provider<LocalStorageManagerInterface> localStorageManagerProvider,
                                        Provider<AnalyticsManager> analyticsManagerProvider) {
        this.verificationServiceProvider = verificationServiceProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.localStorageManagerProvider = localStorageManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * The provider order must match the VerificationViewModel constructor's parameter order, since
     * all four are passed positionally.
     */
    @Override
    public VerificationViewModel get() {
        return new VerificationViewModel(verificationServiceProvider.get(), preferenceManagerProvider.get(),
                localStorageManagerProvider.get(), analyticsManagerProvider.get());
    }

    /**
     * Same as the constructor; it exists for callers that build factories through a static create
     * method.
     */
    public static VerificationViewModelFactory create(
            Provider<VerifyAccountRemoteSource> verificationServiceProvider,
            Provider<PreferenceManagerInterface> preferenceManagerProvider,
            Provider<LocalStorageManagerInterface> localStorageManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        return new VerificationViewModelFactory(verificationServiceProvider, preferenceManagerProvider,
                localStorageManagerProvider, analyticsManagerProvider);
    }
}
