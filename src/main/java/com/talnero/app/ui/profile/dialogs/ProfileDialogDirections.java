/*
 * Exposes the clear-and-go-to-start navigation action for profile dialogs by delegating to
 * ProfileNavDirections, and holds no state.
 */
package com.talnero.app.ui.profile.dialogs;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

public class ProfileDialogDirections {
  private ProfileDialogDirections() {
  }

  public static NavDirections toStartFragmentClearPrevious() {
    return ProfileNavDirections.toStartFragmentClearPrevious();
  }
}
