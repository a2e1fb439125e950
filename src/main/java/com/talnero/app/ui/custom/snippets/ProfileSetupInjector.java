/*
 * Sets the preference and boundaries view models onto a HashtagLayout's fields as a Dagger members
 * injector. injectMembers calls the two static setters in turn, preference first, each time
 * passing the value held in that same instance's field.
 */
package com.talnero.app.ui.custom.snippets;

import com.talnero.app.ui.profile.setup.boundaries.ProfileBoundariesViewModel;
import com.talnero.app.ui.profile.setup.preference.ProfilePreferenceViewModel;

import dagger.MembersInjector;

public final class ProfileSetupInjector implements MembersInjector<HashtagLayout> {
  @Override
  public void injectMembers(HashtagLayout instance) {
    ProfileSetupInjector.injectPreferenceViewModel(instance, instance.mProfilePreferenceViewModel);
    ProfileSetupInjector.injectBoundariesViewModel(instance, instance.mProfileBoundariesViewModel);
  }

  /**
   * Writes the field directly and does no null check, so a null view model is stored as is; the
   * field must therefore be visible from this package.
   */
  public static void injectPreferenceViewModel(HashtagLayout instance,
      ProfilePreferenceViewModel mProfilePreferenceViewModel) {
    instance.mProfilePreferenceViewModel = mProfilePreferenceViewModel;
  }

  public static void injectBoundariesViewModel(HashtagLayout instance,
      ProfileBoundariesViewModel mProfileBoundariesViewModel) {
    instance.mProfileBoundariesViewModel = mProfileBoundariesViewModel;
  }
}
