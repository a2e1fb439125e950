/*
 * Builds MatchedProfileViewModel instances for Dagger from two captured Providers. Each get() call
 * resolves both providers and passes them to a new view model, the profile service first and local
 * storage second. create is a static shorthand for the constructor.
 */
package com.talnero.app.ui.profile.matched;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import dagger.internal.Factory;

import app.account.ProfileServiceInterface;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MatchedProfileViewModelFactory implements Factory<MatchedProfileViewModel> {
  private final Provider<ProfileServiceInterface> profileRepository;

  private final Provider<LocalStorageManagerInterface> localStorageManager;

  public MatchedProfileViewModelFactory(Provider<ProfileServiceInterface> profileRepository,
      Provider<LocalStorageManagerInterface> localStorageManager) {
    this.profileRepository = profileRepository;
    this.localStorageManager = localStorageManager;
  }

  public static MatchedProfileViewModelFactory create(Provider<ProfileServiceInterface> profileRepository,
      Provider<LocalStorageManagerInterface> localStorageManager) {
    return new MatchedProfileViewModelFactory(profileRepository, localStorageManager);
  }

  @Override
  public MatchedProfileViewModel get() {
    // Providers are resolved only here, once per call, so each returned view model gets whatever
    // the bindings supply at that moment.
    return new MatchedProfileViewModel(profileRepository.get(), localStorageManager.get());
  }
}
