/*
 * Maps each of six SignUpHelp constants to a case number from 1 to 6, indexed by the constant's
 * ordinal. A switch can then read its case from this array using value.ordinal().
 */
package com.talnero.app.ui.custom.dialogs;

import com.talnero.app.utils.SignUpHelp;

public final class SignUpHelpSwitchMap {
  /**
   * The array is sized from values(), so every ordinal is a valid index; a constant not assigned
   * below reads 0.
   */
  public static final int[] $SwitchMap$com$talnero$app$utils$SignUpHelp = new int[SignUpHelp.values().length];

  static {
    $SwitchMap$com$talnero$app$utils$SignUpHelp[SignUpHelp.PROFILE_INFO_HELP.ordinal()] = 1;
    $SwitchMap$com$talnero$app$utils$SignUpHelp[SignUpHelp.PREFERENCE_HELP.ordinal()] = 2;
    $SwitchMap$com$talnero$app$utils$SignUpHelp[SignUpHelp.BOUNDARY_HELP.ordinal()] = 3;
    $SwitchMap$com$talnero$app$utils$SignUpHelp[SignUpHelp.SHARE_PROFILE_HELP.ordinal()] = 4;
    $SwitchMap$com$talnero$app$utils$SignUpHelp[SignUpHelp.RULES_HELP.ordinal()] = 5;
    $SwitchMap$com$talnero$app$utils$SignUpHelp[SignUpHelp.CONNECTION_HELP.ordinal()] = 6;
  }
}
