// Stands in for com.yuyakaido.android.cardstackview.CardStackListener of the card-stack-view
// library (com.yuyakaido.android:card-stack-view), which no registry serves.
package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Told by {@link CardStackLayoutManager} what happens to the top card. */
public interface CardStackListener {
    /** The top card is being dragged towards {@code direction}; ratio 0..1 of the swipe distance. */
    void onCardDragging(Direction direction, float ratio);

    /** The card left the stack; {@link CardStackLayoutManager#getTopPosition()} already moved on. */
    void onCardSwiped(Direction direction);

    void onCardRewound();

    /** A drag ended short of a swipe and the card went back. */
    void onCardCanceled();

    /** The card at {@code position} became the top card. */
    void onCardAppeared(View view, int position);

    /** The top card at {@code position} is leaving the stack. */
    void onCardDisappeared(View view, int position);
}
