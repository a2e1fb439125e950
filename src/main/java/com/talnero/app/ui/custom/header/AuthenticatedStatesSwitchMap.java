/*
 * Maps UNAUTHENTICATED to case 1 and AUTHENTICATED to case 2 by ordinal. The array is sized from
 * values(), so any other constant reads 0.
 */
package com.talnero.app.ui.custom.header;

import com.talnero.app.utils.AuthenticatedStates;

public final class AuthenticatedStatesSwitchMap {
  public static final int[] $SwitchMap$com$talnero$app$utils$AuthenticatedStates = new int[AuthenticatedStates.values().length];

  static {
    $SwitchMap$com$talnero$app$utils$AuthenticatedStates[AuthenticatedStates.UNAUTHENTICATED.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$AuthenticatedStates[AuthenticatedStates.AUTHENTICATED.ordinal()] = 2;
  }
}
