package com.talnero.app.ui.dashboard.chat;

/**
 * Maps {@link ChatViewFragment.EditState} constants to the case labels of an enum switch.
 */
public final class EditStateSwitchMap {
  /**
   * Photo maps to 1 and Text to 2. Any other EditState stays 0 and takes the default branch.
   */
  public static final int[] $SwitchMap$com$talnero$app$ui$dashboard$chat$ChatViewFragment$EditState = new int[ChatViewFragment.EditState.values().length];

  static {
    $SwitchMap$com$talnero$app$ui$dashboard$chat$ChatViewFragment$EditState[ChatViewFragment.EditState.Photo.ordinal()] = 1;
    $SwitchMap$com$talnero$app$ui$dashboard$chat$ChatViewFragment$EditState[ChatViewFragment.EditState.Text.ordinal()] = 2;
  }
}
