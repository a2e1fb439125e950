// Stands in for q.rorbin.badgeview.QBadgeView of the BadgeView library (q.rorbin:badgeview), which
// no registry serves.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws its text in a filled circle over the top-right corner of the view it is bound to (through
 * that view's overlay); binding to another view moves it there. Hidden while this view is not
 * VISIBLE or its text is empty.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private final View.OnLayoutChangeListener resize =
            (v, l, t, r, b, ol, ot, or, ob) -> drawable.setBounds(0, 0, r - l, b - t);
    private View target;
    private String text = "";

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The badge is drawn in the target's overlay and the target stays in place, unlike the
     * library, which moves the target into a new container in its parent; a null target here only
     * unbinds, where the library throws.
     */
    @Override
    public Badge bindTarget(View target) {
        if (this.target != target) {
            if (this.target != null) {
                this.target.getOverlay().remove(drawable);
                this.target.removeOnLayoutChangeListener(resize);
            }
            this.target = target;
            if (target != null) {
                drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
                target.getOverlay().add(drawable);
                target.addOnLayoutChangeListener(resize);
            }
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text == null ? "" : text;
        refresh();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            backgroundPaint.setShadowLayer(2f, 0f, 1f, 0x66000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        refresh();
        return this;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refresh();
    }

    private void refresh() {
        if (target != null) {
            target.invalidate();
        }
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (getVisibility() != VISIBLE || text.isEmpty()) {
                return;
            }
            float radius = Math.max(textPaint.getTextSize() * 0.8f, textPaint.measureText(text) / 2 + 4);
            float cx = getBounds().right - radius;
            float cy = getBounds().top + radius;
            canvas.drawCircle(cx, cy, radius, backgroundPaint);
            canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
