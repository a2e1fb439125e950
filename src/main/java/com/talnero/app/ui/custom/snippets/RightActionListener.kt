package com.talnero.app.ui.custom.snippets

import android.view.View

class RightActionListener(private val options: ProfileInteractionLayoutOption) :
    View.OnClickListener {
    /**
     * Forwards a click to rightBtnActionClicked; if it is null, the click does nothing.
     */
    override fun onClick(v: View?) {
        options.rightBtnActionClicked?.let { it() }
    }
}
