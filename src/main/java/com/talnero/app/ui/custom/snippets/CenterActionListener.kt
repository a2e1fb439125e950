/*
 * Forwards clicks to options.sparkBtnActionClicked, doing nothing when that callback is null.
 */
package com.talnero.app.ui.custom.snippets

import android.view.View

class CenterActionListener(private val options: ProfileInteractionLayoutOption) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        options.sparkBtnActionClicked?.let { it() }
    }
}
