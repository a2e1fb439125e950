/*
 * Shows a sign-up help dialog whose heading and body come from string resources picked by the help
 * kind in the navigation arguments. onCreateDialog stores that kind in helpType, renders both
 * texts as HTML in a custom layout inside an untitled AlertDialog, and closes the dialog on a
 * throttled tap. onDismiss then uses helpType to record that help for this kind should not be
 * shown again, so it depends on onCreateDialog having run first.
 */
package com.talnero.app.ui.custom.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import com.talnero.R
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.SignUpHelp
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import androidx.core.text.HtmlCompat

class SignUpHelpFragmentDialog : DefaultDialogFragment() {

    /**
     * Resolved from the fragment's arguments on first access, which happens in onCreateDialog.
     */
    private val argsLazy: SignUpHelpFragmentDialogArgs by navArgs()
    /**
     * lateinit, so reading it before onCreateDialog assigns it throws; onDismiss relies on that
     * order.
     */
    lateinit var helpType : SignUpHelp

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context = requireContext()
        val signUpHelp = argsLazy.signUpHelp
        helpType = signUpHelp

        // Stays empty for any kind handled by the else branch, so both title and content then
        // render as empty text.
        var title=""
        // The when yields the content string and assigns title as a side effect, e.g. RULES_HELP
        // gives the rules heading and rules content.
        val content: String = when (signUpHelp) {
            SignUpHelp.PROFILE_INFO_HELP -> {
                title = context.getString(R.string.loc_profile_tutorial_head_txt)
                context.getString(R.string.loc_profile_tutorial_content_txt)
            }
            SignUpHelp.PREFERENCE_HELP -> {
                title = context.getString(R.string.loc_preferences_tutorial_head_txt)
                context.getString(R.string.loc_preferences_tutorial_content_txt)
            }
            SignUpHelp.BOUNDARY_HELP -> {
                title = context.getString(R.string.loc_boundaries_tutorial_head_txt)
                context.getString(R.string.loc_boundaries_tutorial_content_txt)
            }
            SignUpHelp.SHARE_PROFILE_HELP -> {
                title = context.getString(R.string.loc_profiles_tutorial_head_txt)
                context.getString(R.string.loc_solo_partnered_tutorial_content_txt)
            }
            SignUpHelp.RULES_HELP -> {
                title = context.getString(R.string.loc_rules_tutorial_head_txt)
                context.getString(R.string.loc_rules_tutorial_content_txt)
            }
            SignUpHelp.CONNECTION_HELP -> {
                title = context.getString(R.string.loc_connection_pro_head_txt)
                context.getString(R.string.loc_connection_pro_content_txt)
            }
            else -> {
                ""
            }
        }

        // Inflated with no parent; the AlertDialog supplies the container through setView.
        val dialogViewRoot: View = LayoutInflater.from(requireActivity()).inflate(R.layout.open_dialog_sign_up_help, null)
        val dialog: AlertDialog = AlertDialog.Builder(requireContext()).apply {
            // The cast selects the CharSequence overload of setTitle rather than the Int resource
            // one, leaving no built-in title because help_title shows it.
            setTitle(null as CharSequence?)
            setView(dialogViewRoot)
        }.create()

        val dialogTitle: TextView = dialogViewRoot.findViewById(R.id.help_title)
        dialogTitle.apply {
            // Legacy HTML mode turns markup in the string resources into styled text.
            text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        val dialogContent: TextView = dialogViewRoot.findViewById(R.id.help_content)
        dialogContent.apply {
            text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Tapping anywhere on the dialog closes it; repeated taps within a second are ignored
        RxView.clicks(dialogViewRoot)
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Dismissing also triggers onDismiss below.
                dismiss()
            }, NoOpErrorConsumer)
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stores false under the enum's name so this help kind is marked not to show again; this
        // runs on every dismissal, including back press.
        preferenceManager.setShowSignUpHelp(helpType.name, false)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
