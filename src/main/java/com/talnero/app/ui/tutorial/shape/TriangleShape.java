/*
 * Triangle marker drawn below the target's center at a fixed pixel size. Its half width and half
 * height report the same averaged radius as the circle shape, not the size of the triangle drawn.
 * Center and radius are refreshed on each draw.
 */
package com.talnero.app.ui.tutorial.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import com.talnero.app.ui.tutorial.target.Target;

public class TriangleShape implements Shape {
    private Point center;
    private int radius;
    private Target target;

    public TriangleShape(Target target, int padding) {
        this.target = target;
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

        // For example, a center of (500, 300) gives points (425, 345), (490, 410) and (555, 345):
        // a triangle 130 wide and 65 tall, pointing down, whose top edge is 45 below the center.
        int x = center.x - 75;
        int y = center.y + 45;
        Point point1_draw = new Point(x, y);
        Point point2_draw = new Point(x + 65, y + 65);
        Point point3_draw = new Point(x + 130, y);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(point1_draw.x, point1_draw.y);
        path.lineTo(point2_draw.x, point2_draw.y);
        path.lineTo(point3_draw.x, point3_draw.y);
        path.close();

        canvas.drawPath(path, mEraser);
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
        // Same formula as the circle: the average of the half width and half height plus padding,
        // for example (100 + 50) / 2 + 10 = 85.
        radius = (Math.max(target.getBounds().width() / 2, target.getBounds().height() / 2) + Math.min(target.getBounds().width() / 2, target.getBounds().height() / 2)) / 2 + padding;
    }

}
