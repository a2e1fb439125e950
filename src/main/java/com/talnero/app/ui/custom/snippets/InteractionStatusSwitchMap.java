/*
 * Holds a lookup table, filled once when the class is initialised and indexed by each
 * InteractionStatus constant's ordinal, that turns a status into a case number a switch can branch
 * on.
 */
package com.talnero.app.ui.custom.snippets;

import com.talnero.app.utils.InteractionStatus;

/**
 * Maps {@link InteractionStatus} constants to the case labels of an enum switch.
 */
public final class InteractionStatusSwitchMap {
  /**
   * Sized to cover every constant, and slots not written below stay 0, so any status not listed
   * reaches no numbered case.
   */
  public static final int[] $SwitchMap$com$talnero$app$utils$InteractionStatus = new int[InteractionStatus.values().length];

  static {
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.LIKED.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.SPARKED.ordinal()] = 2;
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.PASSED.ordinal()] = 3;
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.LIKES_YOU.ordinal()] = 4;
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.MATCHED.ordinal()] = 5;
    $SwitchMap$com$talnero$app$utils$InteractionStatus[InteractionStatus.DEFAULT.ordinal()] = 6;
  }
}
