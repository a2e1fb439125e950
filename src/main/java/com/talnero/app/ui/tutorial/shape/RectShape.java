/*
 * Rectangular cutout made from a copy of the target's window bounds, grown by padding on every
 * side. Bounds are rebuilt on each draw with the padding given, but the center is taken once at
 * construction and is never refreshed.
 */
package com.talnero.app.ui.tutorial.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import com.talnero.app.ui.tutorial.target.Target;

public class RectShape implements Shape {

    private Point center;

    private Rect bounds;

    private Target target;

    public RectShape(Target target, int padding) {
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
        canvas.drawRect(bounds, eraser);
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
        // Copied with the Rect copy constructor, so the edits below leave the target's Rect
        // unchanged.
        bounds = new Rect(target.getBounds());
        // INFO: This is for padding
        bounds.left -= padding;
        bounds.top -= padding;
        bounds.right += padding;
        bounds.bottom += padding;
    }
}
