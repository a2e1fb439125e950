package com.talnero.app.ui.profile.view;

import com.talnero.app.data.database.entities.Profile;

import app.ids.ProfileNavDirections;

@SuppressWarnings("unchecked")
public class ViewProfileDialogFragmentDirections {
  private ViewProfileDialogFragmentDirections() {
  }

  /**
   * Despite the method name, this opens the report dialog for the given profile.
   */
  public static ProfileNavDirections.ReportProfileDialogAction actionViewProfile(Profile profile) {
    return ProfileNavDirections.reportProfileDialog(profile);
  }

  public static ProfileNavDirections.UnMatchProfileDialogAction actionViewProfileWithCurrent(
      Profile profile, Profile currentProfile) {
    // Opens the unmatch dialog with the viewed profile and the current one.
    return ProfileNavDirections.unMatchProfileDialog(profile, currentProfile);
  }
}
