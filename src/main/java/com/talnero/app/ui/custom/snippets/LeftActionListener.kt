/*
 * Forwards clicks to options.leftBtnActionClicked, doing nothing when that callback is null.
 */
package com.talnero.app.ui.custom.snippets

import android.view.View

class LeftActionListener(private val options: ProfileInteractionLayoutOption) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        options.leftBtnActionClicked?.let { it() }
    }
}
