// Stands in for com.robertlevonyan.views.chip.OnCloseClickListener of the MaterialChipView library
// (com.robertlevonyan.view:MaterialChipView), which no registry serves.
package com.robertlevonyan.views.chip;

import android.view.View;

/** Called when the close button of a closable {@link Chip} is clicked. */
public interface OnCloseClickListener {
    void onCloseClick(View v);
}
