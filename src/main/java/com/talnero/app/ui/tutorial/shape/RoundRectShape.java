/*
 * Rounded-rectangle cutout built like the plain rectangle: the target's bounds are copied and
 * grown by padding, then drawn with corners of radius 15 on both axes. Bounds are rebuilt on every
 * draw with the padding passed in, and the center is fixed at construction.
 */
package com.talnero.app.ui.tutorial.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import com.talnero.app.ui.tutorial.target.Target;

public class RoundRectShape implements Shape {

    private Point center;

    private Rect bounds;

    private Target target;

    public RoundRectShape(Target target, int padding) {
        this.target = target;
        this.center = computeCenter();
        updateBounds(padding);
    }

    private Point computeCenter() {
        return target.getCenter();
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int padding) {
        updateBounds(padding);
        // Canvas.drawRoundRect takes a RectF, so the integer bounds are converted here.
        RectF rectF = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        canvas.drawRoundRect(rectF, 15.0f, 15.0f, eraser);
    }

    @Override
    public Point getCenter() {
        return center;
    }

    @Override
    public int getHalfWidth() {
        return bounds.width() / 2;
    }

    @Override
    public int getHalfHeight() {
        return bounds.height() / 2;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    private void updateBounds(int padding) {
        // For example, bounds (100, 200, 300, 260) with padding 8 become (92, 192, 308, 268), so
        // getHalfWidth returns 108 and getHalfHeight returns 38.
        bounds = new Rect(target.getBounds());
        // INFO: This is for padding
        bounds.left -= padding;
        bounds.top -= padding;
        bounds.right += padding;
        bounds.bottom += padding;
    }

}
