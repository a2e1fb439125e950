/*
 * Holds two tables that map OpenTabState ordinals to case numbers, both filled in the static
 * block.
 */
package com.talnero.app.ui.custom.header;

import com.talnero.app.utils.OpenTabState;

public final class OpenTabStateSwitchMap {
  public static final int[] $SwitchMap$com$talnero$app$utils$OpenTabState = new int[OpenTabState.values().length];
  /**
   * The second table is assigned only in the static block. Unlike the first table, it gives
   * BOUNDARIES case 3, so BOUNDARIES reads 0 in the first table.
   */
  public static final int[] $SwitchMap$com$talnero$app$utils$OpenTabState$;

  static {
    $SwitchMap$com$talnero$app$utils$OpenTabState[OpenTabState.PROFILE.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$OpenTabState[OpenTabState.PREFERENCES.ordinal()] = 2;
    $SwitchMap$com$talnero$app$utils$OpenTabState$ = new int[OpenTabState.values().length];
    $SwitchMap$com$talnero$app$utils$OpenTabState$[OpenTabState.PROFILE.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$OpenTabState$[OpenTabState.PREFERENCES.ordinal()] = 2;
    $SwitchMap$com$talnero$app$utils$OpenTabState$[OpenTabState.BOUNDARIES.ordinal()] = 3;
  }
}
