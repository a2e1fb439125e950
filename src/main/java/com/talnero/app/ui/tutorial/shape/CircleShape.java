/*
 * Circular cutout around a target. The center comes from the target, and the radius is the average
 * of the half width and half height plus padding. Both are computed at construction and again on
 * every draw with the padding passed in.
 */
package com.talnero.app.ui.tutorial.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import com.talnero.app.ui.tutorial.target.Target;

public class CircleShape implements Shape {
    private Point center;
    private int radius;
    private Target target;

    public CircleShape(Target target, int padding) {
        this.target = target;
        // The center stays as taken here until the next draw refreshes it.
        center = computeCenter();
        updateRadius(padding);
    }

    private Point computeCenter() {
        return target.getCenter();
    }

    @Override
    public Rect getBounds() {
        return null;
    }

    @Override
    public void draw(Canvas canvas, Paint mEraser, int padding) {
        updateRadius(padding);
        center = computeCenter();
        canvas.drawCircle(center.x, center.y, radius, mEraser);
    }

    @Override
    public Point getCenter() {
        return center;
    }

    @Override
    public int getHalfWidth() {
        return radius;
    }

    @Override
    public int getHalfHeight() {
        return radius;
    }


    private void updateRadius(int padding) {
        // The max plus the min is just the sum of the two half sizes. For example, bounds of 200
        // by 100 give (100 + 50) / 2 = 75, and padding 10 makes the radius 85.
        radius = (Math.max(target.getBounds().width() / 2, target.getBounds().height() / 2) + Math.min(target.getBounds().width() / 2, target.getBounds().height() / 2)) / 2 + padding;
    }

}
