package com.talnero.app.ui.profile.setup.preference

import android.content.DialogInterface

/**
 * An [DialogInterface.OnClickListener] that stores the "selected" index in an [IntArray].
 *
 * @property selected array to hold the selected index (must be length 1)
 */
internal class SelectedIndexListener(private val selected: IntArray) :
    DialogInterface.OnClickListener {
    /**
     * which is the tapped row index. A zero-length array makes this throw.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        selected[0] = which
    }

}
