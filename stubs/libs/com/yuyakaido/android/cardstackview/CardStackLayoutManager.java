// Stands in for com.yuyakaido.android.cardstackview.CardStackLayoutManager of the card-stack-view
// library (com.yuyakaido.android:card-stack-view), which no registry serves.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's items out as a stack: the item at {@link #getTopPosition()} fills the view on
 * top, the next ones lie under it, a little smaller. The top card leaves the stack when it is
 * dragged far enough sideways (or up and down when vertical swipes are allowed) or through
 * {@link CardStackView#swipe()}; the listener hears of each step.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private static final int VISIBLE_COUNT = 3;
    private static final float SCALE_STEP = 0.05f;
    /** Share of the width (height) a drag must cover to swipe the card out. */
    private static final float SWIPE_THRESHOLD = 0.3f;
    private static final float MAX_ROTATION = 20f;

    private final CardStackListener listener;
    private final int touchSlop;
    private SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().build();
    private boolean canScrollVertical = true;
    private int topPosition = 0;
    private int appearedPosition = -1;
    private boolean swiping = false;

    private final RecyclerView.OnItemTouchListener dragListener = new RecyclerView.SimpleOnItemTouchListener() {
        private float downX;
        private float downY;

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
                return false;
            }
            if (e.getActionMasked() != MotionEvent.ACTION_MOVE || swiping || topView() == null) {
                return false;
            }
            boolean dragged = Math.abs(e.getX() - downX) > touchSlop
                    || (canScrollVertical && Math.abs(e.getY() - downY) > touchSlop);
            if (dragged && rv.getParent() != null) {
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return dragged;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View top = topView();
            if (top == null || swiping) {
                return;
            }
            float dx = e.getX() - downX;
            float dy = canScrollVertical ? e.getY() - downY : 0f;
            Direction direction = directionOf(dx, dy);
            float ratio = ratioOf(dx, dy);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    top.setTranslationX(dx);
                    top.setTranslationY(dy);
                    top.setRotation(MAX_ROTATION * dx / Math.max(1, getWidth()));
                    listener.onCardDragging(direction, ratio);
                    break;
                case MotionEvent.ACTION_UP:
                    if (ratio >= SWIPE_THRESHOLD) {
                        swipe(top, direction);
                        break;
                    }
                    // falls through: too short a drag puts the card back
                case MotionEvent.ACTION_CANCEL:
                    top.animate().translationX(0f).translationY(0f).rotation(0f)
                            .setDuration(setting.duration).setListener(null).start();
                    listener.onCardCanceled();
                    break;
                default:
                    break;
            }
        }
    };

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        this.setting = setting;
    }

    /** Adapter position of the card on top; equals the item count once every card is swiped. */
    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnItemTouchListener(dragListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnItemTouchListener(dragListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        topPosition = Math.min(topPosition, count);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // the deepest card first, so the top card is drawn last, over the others
        for (int position = Math.min(topPosition + VISIBLE_COUNT, count) - 1; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            card.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            layoutDecorated(card, getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + width, getPaddingTop() + height);
            float scale = 1f - (position - topPosition) * SCALE_STEP;
            card.setTranslationX(0f);
            card.setTranslationY(0f);
            card.setRotation(0f);
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        View top = topView();
        if (top != null && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(top, topPosition);
        }
    }

    // The top card stays the same item when items before it come or go.

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart < topPosition) {
            topPosition += itemCount;
        }
        appearedPosition = -1;
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart < topPosition) {
            topPosition -= Math.min(itemCount, topPosition - positionStart);
        }
        appearedPosition = -1;
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        appearedPosition = -1;
    }

    /** Swipes the top card out as the current setting says; does nothing while a swipe runs. */
    void swipe() {
        View top = topView();
        if (top != null && !swiping) {
            swipe(top, setting.direction);
        }
    }

    private void swipe(final View card, final Direction direction) {
        swiping = true;
        float distanceX = getWidth() * 1.5f;
        float distanceY = getHeight() * 1.5f;
        float toX = direction == Direction.Left ? -distanceX : direction == Direction.Right ? distanceX : card.getTranslationX();
        float toY = direction == Direction.Top ? -distanceY : direction == Direction.Bottom ? distanceY : card.getTranslationY();
        card.animate().translationX(toX).translationY(toY)
                .setDuration(setting.duration).setInterpolator(setting.interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    private boolean done = false;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (done) {
                            return;
                        }
                        done = true;
                        card.animate().setListener(null);
                        swiping = false;
                        listener.onCardDisappeared(card, topPosition);
                        topPosition++;
                        listener.onCardSwiped(direction);
                        requestLayout();
                    }
                }).start();
    }

    private View topView() {
        return topPosition < getItemCount() ? findViewByPosition(topPosition) : null;
    }

    private static Direction directionOf(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        }
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratioOf(float dx, float dy) {
        float ratio = Math.max(Math.abs(dx) / Math.max(1, getWidth()), Math.abs(dy) / Math.max(1, getHeight()));
        return Math.min(1f, ratio);
    }
}
