package com.talnero.app.ui.dashboard.card;

import com.yuyakaido.android.cardstackview.Direction;

/**
 * Maps card swipe {@link Direction} constants to the case labels of an enum switch.
 */
public final class DirectionSwitchMap {
  /**
   * Only Left, Right and Top are labelled. Any other Direction stays 0 and reaches the switch's
   * default branch.
   */
  public static final int[] $SwitchMap$com$yuyakaido$android$cardstackview$Direction = new int[Direction.values().length];

  static {
    $SwitchMap$com$yuyakaido$android$cardstackview$Direction[Direction.Left.ordinal()] = 1;
    $SwitchMap$com$yuyakaido$android$cardstackview$Direction[Direction.Right.ordinal()] = 2;
    $SwitchMap$com$yuyakaido$android$cardstackview$Direction[Direction.Top.ordinal()] = 3;
  }
}
