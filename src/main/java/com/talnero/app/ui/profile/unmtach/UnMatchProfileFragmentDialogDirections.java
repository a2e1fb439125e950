package com.talnero.app.ui.profile.unmtach;

import app.ids.ProfileNavDirections;

@SuppressWarnings("unchecked")
public class UnMatchProfileFragmentDialogDirections {
  private UnMatchProfileFragmentDialogDirections() {
  }

  public static ProfileNavDirections.RulesFragmentAction actionUnMatch(boolean unMatched) {
    return ProfileNavDirections.rulesFragment(unMatched);
  }
}
