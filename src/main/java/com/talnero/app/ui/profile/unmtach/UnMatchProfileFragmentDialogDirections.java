/*
 * Offers the rules screen action from the unmatch dialog by passing the read-only flag straight to
 * ProfileNavDirections.rulesFragment.
 */
package com.talnero.app.ui.profile.unmtach;

import app.ids.ProfileNavDirections;

@SuppressWarnings("unchecked")
public class UnMatchProfileFragmentDialogDirections {
  private UnMatchProfileFragmentDialogDirections() {
  }

  public static ProfileNavDirections.RulesFragmentAction rulesFragment(boolean readOnly) {
    return ProfileNavDirections.rulesFragment(readOnly);
  }
}
