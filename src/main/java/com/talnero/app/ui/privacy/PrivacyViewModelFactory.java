/*
 * Builds PrivacyViewModel instances for Dagger. Four Providers are captured at construction. Each
 * get() call pulls one value from each provider and passes them to the PrivacyViewModel
 * constructor in a fixed order: local storage, profile, settings, analytics. The static create
 * method does nothing beyond calling the constructor.
 */
package com.talnero.app.ui.privacy;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import dagger.internal.Factory;

import app.account.ProfileServiceInterface;
import app.account.AccountDataSource;
import app.preference.PreferenceManagerInterface;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PrivacyViewModelFactory implements Factory<PrivacyViewModel> {
  /**
   * Providers are held here rather than resolved values, so nothing is fetched until get() runs.
   * Whether a provider hands back a shared or a fresh object is decided by its own binding.
   */
  private final Provider<LocalStorageManagerInterface> localStorageManager;

  private final Provider<ProfileServiceInterface> profileRepository;

  private final Provider<AccountDataSource> settingsRepository;

  private final Provider<PreferenceManagerInterface> analyticsRepository;

  public PrivacyViewModelFactory(Provider<LocalStorageManagerInterface> localStorageManager,
      Provider<ProfileServiceInterface> profileRepository,
      Provider<AccountDataSource> settingsRepository,
      Provider<PreferenceManagerInterface> analyticsRepository) {
    this.localStorageManager = localStorageManager;
    this.profileRepository = profileRepository;
    this.settingsRepository = settingsRepository;
    this.analyticsRepository = analyticsRepository;
  }

  public static PrivacyViewModelFactory create(Provider<LocalStorageManagerInterface> localStorageManager,
      Provider<ProfileServiceInterface> profileRepository,
      Provider<AccountDataSource> settingsRepository,
      Provider<PreferenceManagerInterface> analyticsRepository) {
    return new PrivacyViewModelFactory(localStorageManager, profileRepository, settingsRepository, analyticsRepository);
  }

  @Override
  public PrivacyViewModel get() {
    // Constructs a new view model on every call, and the argument order has to match the
    // PrivacyViewModel constructor parameters.
    return new PrivacyViewModel(localStorageManager.get(), profileRepository.get(), settingsRepository.get(), analyticsRepository.get());
  }
}
