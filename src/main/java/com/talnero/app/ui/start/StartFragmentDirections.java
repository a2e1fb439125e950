package com.talnero.app.ui.start;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talnero.R;

import app.ids.ProfileNavDirections;

public class StartFragmentDirections {
  private StartFragmentDirections() {
  }

  /**
   * The dashboard route uses the share-profile direction from ProfileNavDirections.
   */
  public static NavDirections toDashboard() {
    return ProfileNavDirections.toShareProfileFragment();
  }

  public static NavDirections toWelcome() {
    return new ActionOnlyNavDirections(R.id.navToWelcome);
  }

  /**
   * The destination's RulesFragmentArgs.fromBundle throws if it receives no "readOnly" value.
   */
  public static ProfileNavDirections.RulesFragmentAction toRedirect(boolean readOnly) {
    return ProfileNavDirections.rulesFragment(readOnly);
  }

  public static NavDirections toAuthenticationFragment() {
    return new ActionOnlyNavDirections(R.id.navToAuthenticationFragment);
  }

  public static NavDirections toCardViewFragment() {
    return new ActionOnlyNavDirections(R.id.navToCardViewFragment);
  }
}
