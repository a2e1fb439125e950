/*
 * Shows a fixed screen saying an app update is required. Once the view exists, a string resource
 * is parsed as HTML into the description text, and that same TextView is made to respond to link
 * taps.
 */
package com.talnero.app.ui.server

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.talnero.R

class AppUpdateRequiredFragment : Fragment(R.layout.fragment_app_update_required) {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val descriptionHtml = requireView().findViewById<TextView>(R.id.update_description)
        // Legacy mode separates block-level HTML elements with blank lines; anchors become URL
        // spans, which stay inert until a movement method is set below.
        descriptionHtml.text = HtmlCompat.fromHtml(getString(R.string.update_is_required_description), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Makes the links in the description clickable
        val tv = requireView().findViewById<TextView>(R.id.update_description)
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
