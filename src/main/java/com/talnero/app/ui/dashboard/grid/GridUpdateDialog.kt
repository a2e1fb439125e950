/*
 * Shows a single-button dialog. The button stores the grid-update flag through the inherited
 * preference manager and then dismisses. Closing the dialog any other way leaves the flag unset.
 */
package com.talnero.app.ui.dashboard.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talnero.R
import com.talnero.app.ui.DefaultDialogFragment

/**
 * Tells about the new grid once; "try it now" marks it as shown.
 */
class GridUpdateDialog : DefaultDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_dialog_grid_update, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnTryItNow).setOnClickListener {
            preferenceManager.setHasShownGridUpdate(true)
            dismiss()
        }
    }
}
