/*
 * Shows a non-cancelable choice dialog whose two inflated buttons report the user's pick to the
 * parent through the fragment result API. Each button passes "continue" or "skip" to proceed.
 * proceed publishes that string under the request key "soloPartnerDialog" with bundle key
 * "action", then closes the dialog.
 */
package com.talnero.app.ui.profile.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.talnero.R
import com.talnero.app.ui.DefaultDialogFragment

class PartnerProfileCreationDialog : DefaultDialogFragment() {

    /**
     * A listener must register the same request key and read the "action" entry to receive the
     * choice.
     */
    private fun proceed(action: String) {
        setFragmentResult("soloPartnerDialog", bundleOf("action" to action))
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.open_dailog_confirm_partnered_profile_signup, null)
        view.findViewById<Button>(R.id.btn_continue).setOnClickListener { proceed("continue") }
        view.findViewById<Button>(R.id.btn_skip).setOnClickListener { proceed("skip") }
        return AlertDialog.Builder(requireContext()).apply {
            setView(view)
            // The dialog has no built-in buttons, and back and outside touches are disabled, so
            // the two layout buttons are the only way to close it.
            setCancelable(false)
        }.create().apply {
            this.setCanceledOnTouchOutside(false)
            this.window?.setLayout(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
