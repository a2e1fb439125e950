package com.talnero.app.ui.dashboard.grid;

import com.talnero.app.data.database.entities.Profile;

import app.ids.ProfileNavDirections;

/**
 * toProfileComparison returns the unmatch dialog action, and toProfileChat returns the
 * view-profile action.
 */
public class GridFragmentDirections {
  private GridFragmentDirections() {
  }

  public static ProfileNavDirections.UnMatchProfileDialogAction toProfileComparison(Profile sourceProfile,
      Profile destinationProfile) {
    return ProfileNavDirections.unMatchProfileDialog(sourceProfile,destinationProfile);
  }

  public static ProfileNavDirections.ViewProfileAction toProfileChat(Profile item,
      Profile matchedProfile) {
    return ProfileNavDirections.viewProfile(item,matchedProfile);
  }
}
