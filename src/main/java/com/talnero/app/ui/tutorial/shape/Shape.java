/*
 * Contract for a cutout drawn around a target, giving its center and half sizes for arrow
 * placement.
 */
package com.talnero.app.ui.tutorial.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public interface Shape {
    int getHalfWidth();

    int getHalfHeight();

    Point getCenter();

    void draw(Canvas canvas, Paint mEraser, int padding);

    Rect getBounds();
}
