/*
 * Exposes the solo and partner profile edit navigation actions by delegating each call to the
 * shared profile navigation graph directions; it holds no state.
 */
package com.talnero.app.ui.profile.setup.edit;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavGraphDirections;

public class ProfileEditDirections {
  private ProfileEditDirections() {
  }

  public static NavDirections toProfileEditSolo() {
    return ProfileNavGraphDirections.toProfileEditSolo();
  }

  public static NavDirections toProfileEditPartner() {
    return ProfileNavGraphDirections.toProfileEditPartner();
  }
}
