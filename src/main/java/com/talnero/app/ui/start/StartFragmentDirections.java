/*
 * Supplies the navigation routes that leave the start screen. Routes without arguments either come
 * from ProfileNavDirections or wrap a navigation action id in ActionOnlyNavDirections, whose
 * argument bundle is empty. The rules route is typed so that callers must pass readOnly.
 */
package com.talnero.app.ui.start;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talnero.R;

import app.ids.ProfileNavDirections;

public class StartFragmentDirections {
  private StartFragmentDirections() {
  }

  /**
   * The share-profile route uses the direction from ProfileNavDirections.
   */
  public static NavDirections navToShareProfileFragment() {
    return ProfileNavDirections.toShareProfileFragment();
  }

  public static NavDirections navToWelcome() {
    return new ActionOnlyNavDirections(R.id.navToWelcome);
  }

  /**
   * The rules destination reads readOnly through RulesFragmentArgs.fromBundle, which throws when
   * that key is absent.
   */
  public static ProfileNavDirections.RulesFragmentAction navToRulesFragment(boolean readOnly) {
    return ProfileNavDirections.rulesFragment(readOnly);
  }

  public static NavDirections navToAuthenticationFragment() {
    return new ActionOnlyNavDirections(R.id.navToAuthenticationFragment);
  }

  public static NavDirections navToCardViewFragment() {
    return new ActionOnlyNavDirections(R.id.navToCardViewFragment);
  }
}
