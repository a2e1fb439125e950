/*
 * Describes a highlighted element by its window bounds, center, edges, size and attachment state,
 * which the shapes and ArrowLayout read.
 */
package com.talnero.app.ui.tutorial.target;

import android.graphics.Point;
import android.graphics.Rect;

public interface Target {

    Rect getBounds();

    Point getCenter();

    int getLeft();

    int getBottom();

    int getHeight();

    int getRight();

    boolean isAttached();

    int getWidth();

    int getTop();


}
