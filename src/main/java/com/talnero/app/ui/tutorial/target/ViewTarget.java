/*
 * Target backed by an Android View in window coordinates. Each bounds-based getter calls
 * getLocationInWindow again and builds a new Rect, so its values follow the view's current
 * position; width and height come directly from the view.
 */
package com.talnero.app.ui.tutorial.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public class ViewTarget implements Target {

    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        // location[0] receives the x and location[1] the y of the view's top-left corner in its
        // window.
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public Point getCenter() {
        int[] location = new int[2];
        // A null view gives the point (0, 0) here instead of a location.
        if (view == null) {
            return new Point(0, 0);
        }
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    @Override
    public int getLeft() {
        return getBounds().left;
    }

    @Override
    public boolean isAttached() {
        // View.isAttachedToWindow exists from API level 19; on older levels, having a window token
        // is used as the sign of attachment.
        if (Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    @Override
    public int getBottom() {
        return getBounds().bottom;
    }

    @Override
    public int getHeight() {
        return view.getHeight();
    }

    @Override
    public int getRight() {
        return getBounds().right;
    }

    @Override
    public int getWidth() {
        return view.getWidth();
    }

    @Override
    public int getTop() {
        return getBounds().top;
    }
}
