package com.talnero.app.ui.rules;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

/**
 * There are no instances; it only offers static factories.
 */
public class RulesFragmentDirections {
  private RulesFragmentDirections() {
  }

  /**
   * The target is whatever ProfileNavDirections.toStart() resolves to, whatever this method's name
   * suggests.
   */
  public static NavDirections toRulesFragment() {
    return ProfileNavDirections.toStart();
  }
}
