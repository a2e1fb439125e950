package com.talnero.app.ui.tutorial.layout;

import android.content.Context;

/**
 * dp to pixel conversion with the given context's display density.
 */
final class DimensionUtils {
    private DimensionUtils() {
    }

    static float dpToPx(Context context, Number dp) {
        return dp.floatValue() * context.getResources().getDisplayMetrics().density;
    }
}
