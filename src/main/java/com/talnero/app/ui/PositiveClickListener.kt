/*
 * Dialog button listener that runs the given callback on click; a null callback does nothing.
 */
package com.talnero.app.ui

import android.content.DialogInterface

class PositiveClickListener(private val onClick: (() -> Unit)?): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (onClick != null) {
            onClick.invoke()
        }
    }
}
