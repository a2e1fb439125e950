// Stands in for com.yuyakaido.android.cardstackview.Duration of the card-stack-view library
// (com.yuyakaido.android:card-stack-view), which no registry serves.
package com.yuyakaido.android.cardstackview;

/** Swipe animation lengths, in milliseconds. */
public enum Duration {
    Normal(200);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
