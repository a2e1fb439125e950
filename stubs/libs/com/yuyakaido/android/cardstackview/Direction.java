// Stands in for com.yuyakaido.android.cardstackview.Direction of the card-stack-view library
// (com.yuyakaido.android:card-stack-view), which no registry serves.
package com.yuyakaido.android.cardstackview;

/** The side a card leaves the stack to. */
public enum Direction {
    Left, Right, Top, Bottom
}
