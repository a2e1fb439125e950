/*
 * Names the two actions leaving the profile view dialog, report and unmatch, and forwards their
 * profile arguments unchanged to the matching ProfileNavDirections builders.
 */
package com.talnero.app.ui.profile.view;

import com.talnero.app.data.database.entities.Profile;

import app.ids.ProfileNavDirections;

@SuppressWarnings("unchecked")
public class ViewProfileDialogFragmentDirections {
  private ViewProfileDialogFragmentDirections() {
  }

  public static ProfileNavDirections.ReportProfileDialogAction reportProfileDialog(Profile profile) {
    return ProfileNavDirections.reportProfileDialog(profile);
  }

  public static ProfileNavDirections.UnMatchProfileDialogAction unMatchProfileDialog(
      Profile profile, Profile currentProfile) {
    // Arguments pass through in the same order: the viewed profile, then the current profile.
    return ProfileNavDirections.unMatchProfileDialog(profile, currentProfile);
  }
}
