/*
 * Draws the selected part of a range as one round-capped line at a fixed y, either between two
 * thumbs or from a given x to one thumb. Each thumb's position comes from RangeSlider.getX at draw
 * time.
 */
package com.talnero.app.ui.custom.rangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RangeSliderHighlight {
    private final float y;
    private final Paint paint;

    public RangeSliderHighlight(Context context, float atY, float thickness, int color) {
        context.getResources();
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth(thickness);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
        this.y = atY;
    }

    public void drawHighlight(Canvas canvas, RangeSlider lowerThumb, RangeSlider upperThumb) {
        canvas.drawLine(lowerThumb.getX(), y, upperThumb.getX(), y, paint);
    }

    public void drawHighlight(Canvas canvas, float startX, RangeSlider upperThumb) {
        canvas.drawLine(startX, y, upperThumb.getX(), y, paint);
    }
}
