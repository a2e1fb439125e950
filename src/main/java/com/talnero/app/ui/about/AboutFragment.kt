/*
 * Fills the about screen's version text; back presses are handled by the base class.
 */
package com.talnero.app.ui.about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talnero.R
import com.talnero.app.ui.DefaultFragmentWithBackNavigation
import com.talnero.app.utils.AppUtils

/**
 * About the app: its version, with the base class's back handling.
 */
class AboutFragment : DefaultFragmentWithBackNavigation(R.layout.open_fragment_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super runs first, so the base class registers its back callback before the text is set.
        view.findViewById<TextView>(R.id.appVersion).text = AppUtils.getAppVersion()
    }
}
