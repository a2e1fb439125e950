/*
 * Gives each of nine FooterStates constants a case number from 1 to 9, indexed by the constant's
 * ordinal. A switch over a footer state can then read its case from this array.
 */
package com.talnero.app.ui.custom.header;

import com.talnero.app.utils.FooterStates;

public final class FooterStatesSwitchMap {
  /**
   * The length follows values(), so any ordinal stays in bounds. A constant with no assignment
   * below reads 0, which matches none of the numbered cases.
   */
  public static final int[] $SwitchMap$com$talnero$app$utils$FooterStates = new int[FooterStates.values().length];

  static {
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.CONVERSATION_STATE.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.CHAT_STATE.ordinal()] = 2;
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.GRID_STATE.ordinal()] = 3;
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.CARD_STATE.ordinal()] = 4;
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.AUTHENTICATED_SETUP_STATE.ordinal()] = 5;
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.PREVIEW_PROFILE_STATE.ordinal()] = 6;
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.VIEW_PROFILE_STATE.ordinal()] = 7;
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.EDIT_STATE.ordinal()] = 8;
    $SwitchMap$com$talnero$app$utils$FooterStates[FooterStates.EDIT_STATE_NO_ACTION.ordinal()] = 9;
  }
}
