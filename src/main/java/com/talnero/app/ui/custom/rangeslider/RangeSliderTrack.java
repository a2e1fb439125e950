/*
 * Draws a horizontal track split into equal steps from startX to startX plus length, with a dot at
 * each step. indexOfThumb rounds a thumb's x to the nearest step and clamps it to the track. snapX
 * turns that step back into an x, so a caller can snap a thumb onto the track.
 */
package com.talnero.app.ui.custom.rangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RangeSliderTrack {
    private final float startX;
    private final float endX;
    private final float trackY;
    private final float radius;
    private final Paint linePaint, dotPaint;
    private int segments;
    private float stepWidth;

    RangeSliderTrack(Context context, float startX, float trackY, float length, int ticks, float radius, int dotColor, float thickness, int trackColor, boolean rounded) {
        this.startX = startX;
        this.endX = startX + length;
        this.trackY = trackY;
        // ticks counts the dots including both ends, so segments is one less. ticks must be at
        // least 2 for stepWidth to be finite.
        this.segments = ticks - 1;
        this.stepWidth = length / segments;
        this.radius = radius;

        // Paint for the track line
        this.linePaint = new Paint();
        this.linePaint.setColor(trackColor);
        this.linePaint.setStrokeWidth(thickness);
        this.linePaint.setAntiAlias(true);
        if (rounded) {
            this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        }
        this.dotPaint = new Paint();
        this.dotPaint.setColor(dotColor);
        this.dotPaint.setStrokeWidth(thickness);
        this.dotPaint.setAntiAlias(true);
    }

    public void drawTrack(Canvas canvas) {
        canvas.drawLine(startX, trackY, endX, trackY, linePaint);
    }

    public float getEndX() {
        return endX;
    }

    public float getStartX() {
        return startX;
    }

    public int indexOfThumb(RangeSlider slider) {
        // Adding half a step before truncating rounds to the nearest step. With startX 0 and
        // stepWidth 50, x 74 gives (74+25)/50 = 1 and x 76 gives 2; values past either end are
        // clamped below.
        int index = (int) (((slider.getX() - startX) + stepWidth / 2f) / stepWidth);
        if (index > segments) {
            return segments;
        }
        if (index < 0) {
            return 0;
        }
        return index;
    }

    public float snapX(RangeSlider slider) {
        int index = indexOfThumb(slider);
        return startX + index * stepWidth;
    }

    public void drawDots(Canvas canvas) {
        // The dots for steps 0 to segments-1 are placed by multiplying the step width. The last
        // dot uses endX directly, so it sits exactly at the track end.
        for (int i = 0; i < segments; i ++) {
                canvas.drawCircle(startX + i * stepWidth, trackY, radius, dotPaint);
        }
        // Draw the final dot
        canvas.drawCircle(endX, trackY, radius, dotPaint);
    }
}
