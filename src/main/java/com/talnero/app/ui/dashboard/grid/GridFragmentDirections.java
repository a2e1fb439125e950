/*
 * Gives the grid screen two navigation actions, each forwarded unchanged to ProfileNavDirections:
 * the unmatch dialog and profile viewing, both taking the other profile first and the current
 * profile second.
 */
package com.talnero.app.ui.dashboard.grid;

import com.talnero.app.data.database.entities.Profile;

import app.ids.ProfileNavDirections;

public class GridFragmentDirections {
  private GridFragmentDirections() {
  }

  public static ProfileNavDirections.UnMatchProfileDialogAction unMatchProfileDialog(Profile matchedProfile,
      Profile currentProfile) {
    return ProfileNavDirections.unMatchProfileDialog(matchedProfile,currentProfile);
  }

  public static ProfileNavDirections.ViewProfileAction viewProfile(Profile profile,
      Profile currentProfile) {
    return ProfileNavDirections.viewProfile(profile,currentProfile);
  }
}
