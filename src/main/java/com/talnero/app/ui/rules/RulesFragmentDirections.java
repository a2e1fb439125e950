/*
 * Offers the rules screen's one outgoing route by reusing the toStart direction that
 * ProfileNavDirections builds.
 */
package com.talnero.app.ui.rules;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

public class RulesFragmentDirections {
  private RulesFragmentDirections() {
  }

  public static NavDirections toStart() {
    return ProfileNavDirections.toStart();
  }
}
