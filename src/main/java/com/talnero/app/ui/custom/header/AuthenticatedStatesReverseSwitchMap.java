/*
 * Maps AUTHENTICATED to case 1 and UNAUTHENTICATED to case 2 by ordinal, for a switch that indexes
 * this array. The order is the reverse of AuthenticatedStatesSwitchMap.
 */
package com.talnero.app.ui.custom.header;

import com.talnero.app.utils.AuthenticatedStates;

public final class AuthenticatedStatesReverseSwitchMap {
  public static final int[] $SwitchMap$com$talnero$app$utils$AuthenticatedStates = new int[AuthenticatedStates.values().length];

  static {
    $SwitchMap$com$talnero$app$utils$AuthenticatedStates[AuthenticatedStates.AUTHENTICATED.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$AuthenticatedStates[AuthenticatedStates.UNAUTHENTICATED.ordinal()] = 2;
  }
}
