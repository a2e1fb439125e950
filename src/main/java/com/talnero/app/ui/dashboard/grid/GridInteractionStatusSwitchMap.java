/*
 * Holds a lookup table, built once at class initialisation and indexed by ordinal, that gives
 * DEFAULT, LIKES_YOU and MATCHED the case numbers 1, 2 and 3; every other InteractionStatus reads
 * 0.
 */
package com.talnero.app.ui.dashboard.grid;

import com.talnero.app.utils.InteractionStatus;

/**
 * Maps {@link InteractionStatus} constants to the case labels of an enum switch.
 */
public final class GridInteractionStatusSwitchMap {
  public static final int[] $SwitchMap$com$talnero$app$utils$InteractionStatus = new int[InteractionStatus.values().length];

  static {
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.DEFAULT.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.LIKES_YOU.ordinal()] = 2;
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.MATCHED.ordinal()] = 3;
  }
}
