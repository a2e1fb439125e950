/*
 * Draws one slider thumb as a filled circle with an optional outline, plus a text label once the
 * thumb has been pressed or when labels are always shown. configure must run before any drawing,
 * because it creates the paints and sets the sizes that draw and hitTest read. The thumb's
 * position lives in thumbX and is read and written through the overridden getX and setX. press,
 * release and hitTest let a caller track which thumb is held. The label comes from setXValue, may
 * pass through a LabelFormatter, and is sized to fit the thumb width.
 */
package com.talnero.app.ui.custom.rangeslider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talnero.R;

public class RangeSlider extends View {

    private final Rect bounds = new Rect();
    private Paint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;

    private int thumbSize;
    private Drawable thumbDrawable;

    private String label;
    private float labelOffset;
    /**
     * Bounds for the label text in density-independent units. configure divides its pixel
     * arguments by density, and fitTextSize clamps to these bounds before multiplying back.
     */
    private float minTextSize = 8f;
    private float maxTextSize = 24f;
    private float density;
    private float radius;
    private float thumbY;
    private ColorFilter colorFilter;
    private float touchRadius;
    private Resources resources;

    private LabelFormatter formatter;
    private boolean alwaysShowLabels;
    private boolean labelShown = false;

    private boolean pressed = false;
    /**
     * The thumb's centre x in view pixels; the View's own translation is left untouched.
     */
    private float thumbX;

    public RangeSlider(Context context) {
        super(context);
    }

    public void configure(Context context, float centerY, float thumbSize, int colorFilter, int mLabelColor,
                          float radius, int mFillColor, int mStrokeColor, float strokeWidth,
                          float minTextSize, float maxTextSize, boolean alwaysShowLabels) {
        this.resources = context.getResources();
        this.thumbDrawable = ContextCompat.getDrawable(context, R.drawable.rotate);
        this.density = getResources().getDisplayMetrics().density;
        // Dividing by density puts these in the same units as the size computed in fitTextSize;
        // for example, 24 px at density 2 gives 12.
        this.minTextSize = minTextSize / density;
        this.maxTextSize = maxTextSize / density;
        this.alwaysShowLabels = alwaysShowLabels;

        // The gap between the thumb centre and the label box: 15 dp, cut down to whole pixels.
        // hitTest also shifts its vertical check by this amount.
        this.labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());

        this.radius = radius;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, resources.getDisplayMetrics());

        // A value of -1 selects the default of 14 dp. Any other value is taken as dp, converted to
        // pixels and truncated.
        if (thumbSize == -1f) {
            this.thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, resources.getDisplayMetrics());
        } else {
            this.thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbSize, resources.getDisplayMetrics());
        }
        int scaledTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, resources.getDisplayMetrics());

        this.textPaint = new Paint();
        this.textPaint.setColor(mLabelColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(scaledTextSize);

        this.fillPaint = new Paint();
        this.fillPaint.setColor(mFillColor);
        this.fillPaint.setAntiAlias(true);

        // No outline paint is created when the width is zero, and draw checks strokePaint for null
        // before drawing the outline.
        if (strokeWidth != 0f) {
            this.strokePaint = new Paint();
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(mStrokeColor);
            this.strokePaint.setStrokeWidth(strokeWidth);
            this.strokePaint.setAntiAlias(true);
        }

        // Uses the same color as both the multiply and the add term; it is applied to the thumb
        // drawable whenever a label is drawn.
        this.colorFilter = new LightingColorFilter(colorFilter, colorFilter);
        // The touch area is at least 24 dp, or the thumb size if that is larger. At density 2, 24
        // dp is 48 px, so a 28 px thumb still gets 48.
        this.touchRadius = Math.max(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.getDisplayMetrics()), this.thumbSize);
        this.thumbY = centerY;
    }

    /**
     * Both values are in pixels and are truncated to int; invalidate schedules a redraw with the
     * new sizes.
     */
    public void setThumbMetrics(float thumbSize, float labelOffset) {
        this.labelOffset = (int) labelOffset;
        this.thumbSize = (int) thumbSize;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The outline is drawn first, so the fill circle of the same radius paints over its inner
        // half.
        if (strokePaint != null) {
            canvas.drawCircle(thumbX, thumbY, radius, strokePaint);
        }
        canvas.drawCircle(thumbX, thumbY, radius, fillPaint);

        if (this.thumbSize > 0) {
            if (labelShown || alwaysShowLabels) {
                // The label box is two thumb sizes wide and tall, centred on thumbX, and ends
                // labelOffset above thumbY. With thumbX 100, thumbY 50, thumbSize 14 and offset
                // 15, the box is left 86, top 7, right 114, bottom 35.
                bounds.set((int) thumbX - thumbSize, (int) thumbY - thumbSize * 2 - (int) labelOffset, (int) thumbX + thumbSize, (int) thumbY - (int) labelOffset);
                thumbDrawable.setBounds(bounds);
                String mLabel = label;
                if (formatter != null) {
                    mLabel = formatter.format(mLabel);
                }
                // The text size must come from the box width before getTextBounds overwrites
                // bounds with the measured text.
                fitTextSize(textPaint, mLabel, bounds.width());
                textPaint.getTextBounds(mLabel, 0, mLabel.length(), bounds);
                textPaint.setTextAlign(Paint.Align.CENTER);
                thumbDrawable.setColorFilter(colorFilter);
                // The text is centred on the thumb horizontally and drawn 10 px below its centre.
                canvas.drawText(mLabel, thumbX, thumbY + 10f, textPaint);
            }
        }

        // The View's own drawing runs last, on top of the circles and the label.
        super.draw(canvas);
    }

    @Override
    public float getX() {
        return thumbX;
    }

    /**
     * Reports this thumb's own pressed flag, not the View's pressed state.
     */
    @Override
    public boolean isPressed() {
        return pressed;
    }

    public void setFormatter(LabelFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public void setX(float x) {
        this.thumbX = x;
    }

    public void setXValue(String mLabel) {
        this.label = mLabel;
    }

    /**
     * Clears only the pressed flag; labelShown stays true, so the label keeps showing after the
     * first press.
     */
    public void release() {
        pressed = false;
    }

    public void press() {
        pressed = true;
        labelShown = true;
    }

    /**
     * A square test around a point labelOffset above the thumb centre. With thumbX 100, thumbY 50,
     * offset 15 and touchRadius 48, it accepts x from 52 to 148 and y from -13 to 83.
     */
    public boolean hitTest(float aX, float aY) {
        return Math.abs(aX - thumbX) <= touchRadius &&
                Math.abs(aY - thumbY + labelOffset) <= touchRadius;
    }

    /**
     * Measures the text at 10 px, then scales the size so the text would fill 80% of
     * requiredWidth. It converts that to dp, clamps it and sets it back in pixels. For example,
     * text 40 px wide, width 28 and density 2 give 8*28/40/2 = 2.8 dp, which is raised to
     * minTextSize when that is larger. Empty text measures 0, which makes the size infinite, so it
     * clamps to maxTextSize.
     */
    private void fitTextSize(Paint paint, String text, float requiredWidth) {
        float size;

        paint.setTextSize(10f);
        size = 8f * requiredWidth / paint.measureText(text) / density;
        if (size < minTextSize) {
            size = minTextSize;
        }
        else if (size > maxTextSize) {
            size = maxTextSize;
        }
        paint.setTextSize(size * density);
    }
}
