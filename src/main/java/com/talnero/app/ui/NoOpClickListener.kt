/*
 * Dialog button listener that does nothing, so a click only dismisses.
 */
package com.talnero.app.ui

import android.content.DialogInterface

object NoOpClickListener: DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        //no operation required
    }
}
