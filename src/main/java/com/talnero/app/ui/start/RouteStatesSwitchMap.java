/*
 * Translates a RouteStates value into a small fixed integer, found by the constant's ordinal, that
 * switch statements over routes can branch on.
 */
package com.talnero.app.ui.start;

import com.talnero.app.utils.RouteStates;

public final class RouteStatesSwitchMap {
  // Maps each RouteStates ordinal to its switch case index.
  public static final int[] $SwitchMap$com$talnero$app$utils$RouteStates = new int[RouteStates.values().length];

  static {
    // The array is sized to all RouteStates constants, so slots for constants not assigned below
    // keep Java's default of 0.
    $SwitchMap$com$talnero$app$utils$RouteStates[RouteStates.WELCOME_SCREEN.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$RouteStates[RouteStates.RULES_SCREEN.ordinal()] = 2;
    $SwitchMap$com$talnero$app$utils$RouteStates[RouteStates.SOLO_PARTNERED_SCREEN.ordinal()] = 3;
    $SwitchMap$com$talnero$app$utils$RouteStates[RouteStates.DASHBOARD_SCREEN.ordinal()] = 4;
  }
}
