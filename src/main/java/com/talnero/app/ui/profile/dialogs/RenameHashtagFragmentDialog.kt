/*
 * Builds a modal dialog with one single-line text field and returns its text to the caller as a
 * fragment result. The Save button's listener is attached only once the dialog shows, so that an
 * empty title can show an error and keep the dialog open. The input filters on the field check
 * each typed or pasted chunk and drop any chunk they reject.
 */
package com.talnero.app.ui.profile.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.talnero.R
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.utils.AppUtils

class RenameHashtagFragmentDialog : DefaultDialogFragment() {

    private val args: RenameHashtagFragmentDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val userInput = EditText(requireContext())
        if (args.allowEmoji) {
            userInput.filters = arrayOf<InputFilter>(
                EmojiExcludeFilter(), InputFilter.LengthFilter(
                    25
                )
            )
        }
        val params: LinearLayout.LayoutParams
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            AppUtils.dpToPx(16),
            0,
            AppUtils.dpToPx(16),
            0
        ) //left right
        userInput.layoutParams = params
        userInput.gravity = Gravity.START
        userInput.inputType =
            InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        userInput.setLines(1)
        userInput.maxLines = 1
        userInput.setText("")
        userInput.hint = "Title"
        userInput.requestFocus()
        // These filters replace any set earlier. The length filter caps the whole field at 25
        // characters. The regex filter judges only the inserted chunk, so typing "a" passes, but
        // pasting "ab1" is dropped whole.
        userInput.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(25),
            RegexInputFilter("[a-zA-Z ]+")
        )
        layout.addView(userInput)
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.add_new_list_title)
        builder.setMessage(R.string.enter_title)
        builder.setView(layout)
        // The dialog cannot be closed by back press or an outside touch, so only the two buttons
        // close it.
        builder.setCancelable(false)
        // Its click is set once the dialog shows, so an empty title keeps the dialog open.
        builder.setPositiveButton(R.string.save, null)
        builder.setNegativeButton(
            R.string.cancel
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            AppUtils.showKeyboardImplicit(context)
        }
        val alertDialog = builder.create()
        // getButton only has a button once the dialog is shown, which is why the listener is
        // attached here.
        alertDialog.setOnShowListener {
            AppUtils.forceShowKeyboard(requireContext())
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Only a truly empty field is refused, so a title of just spaces, such as "  ", is
                // accepted.
                if (TextUtils.isEmpty(userInput.text)) {
                    userInput.error = requireContext().getString(R.string.name_required)
                    userInput.requestFocus()
                } else {
                    // The caller must listen on "updatedNameKey" and read the "updatedName" entry.
                    setFragmentResult(
                        "updatedNameKey",
                        bundleOf("updatedName" to userInput.text.toString())
                    )
                    AppUtils.showKeyboardImplicit(context)
                    alertDialog.dismiss()
                }
            }
        }
        return alertDialog
    }

    /**
     * Scans the inserted range. Any surrogate character (half of a supplementary-plane pair) or
     * other-symbol character rejects the whole chunk by returning "". Otherwise the chunk is
     * returned as is.
     */
    private inner class EmojiExcludeFilter : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned,
            dstart: Int, dend: Int
        )
                : CharSequence {
            var type: Int
            for (i in start until end) {
                type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return ""
                }
            }
            return source.subSequence(start, end)
        }
    }

    private class RegexInputFilter(private val pattern: String) : InputFilter {

        override fun filter(
            src: CharSequence,
            start: Int,
            end: Int,
            spanned: Spanned,
            dstart: Int,
            dest: Int
        ): CharSequence {
            // Deletions arrive as an empty source, so passing it through keeps backspace working.
            if (src == "") return src
            val str = src.toString()
            // matches needs the whole chunk to fit the pattern. "Hi there" is kept, and "Hi!"
            // becomes "", so nothing is inserted.
            return if (str.matches(pattern.toRegex())) src else ""
        }
    }
}
