package com.talnero.app.ui.tutorial.layout;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display density, for code that has no Context.
 */
public final class LayoutDimens {
    private LayoutDimens() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
