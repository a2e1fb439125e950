package com.talnero.app.ui.verification;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import dagger.internal.Factory;

import app.account.VerifyAccountRemoteSource;
import app.preference.PreferenceManagerInterface;

import javax.inject.Provider;

/**
 * Builds a new VerificationViewModel on every get(), from the providers it was created with.
 */
public final class VerificationViewModelFactory implements Factory<VerificationViewModel> {
  private final Provider<VerifyAccountRemoteSource> verificationService;

  private final Provider<PreferenceManagerInterface> preferenceManager;

  private final Provider<LocalStorageManagerInterface> localStorageManager;

  private final Provider<AnalyticsManager> analyticsManager;

  public VerificationViewModelFactory(Provider<VerifyAccountRemoteSource> verificationService,
      Provider<PreferenceManagerInterface> preferenceManager,
      Provider<LocalStorageManagerInterface> localStorageManager,
      Provider<AnalyticsManager> analyticsManager) {
    this.verificationService = verificationService;
    this.preferenceManager = preferenceManager;
    this.localStorageManager = localStorageManager;
    this.analyticsManager = analyticsManager;
  }

  public static VerificationViewModelFactory create(Provider<VerifyAccountRemoteSource> verificationService,
      Provider<PreferenceManagerInterface> preferenceManager,
      Provider<LocalStorageManagerInterface> localStorageManager,
      Provider<AnalyticsManager> analyticsManager) {
    return new VerificationViewModelFactory(verificationService, preferenceManager, localStorageManager, analyticsManager);
  }

  @Override
  public VerificationViewModel get() {
    return new VerificationViewModel(verificationService.get(), preferenceManager.get(), localStorageManager.get(), analyticsManager.get());
  }
}
