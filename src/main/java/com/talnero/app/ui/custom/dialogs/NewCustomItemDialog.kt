/*
 * Builds its view in code, lets NewCustomItemDialog_ViewBinding fill the public view fields, wires
 * the buttons and shows the dialog, all inside the constructor.
 */
package com.talnero.app.ui.custom.dialogs

import android.app.AlertDialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talnero.R

/**
 * A small dialog asking for one line of text; it opens when created. The positive button hands
 * the text to the listener and closes, the negative one only closes.
 */
class NewCustomItemDialog(context: Context, title: String, hint: String, value: String) {

    /**
     * Public for the binding call; each field is null until it is set, and every use below is
     * null-safe.
     */
    @JvmField var textTitle: TextView? = null
    @JvmField var cancelButton: Button? = null
    @JvmField var positiveButton: Button? = null
    @JvmField var item_name: EditText? = null

    private var textEntryListener: TextEntryListener? = null
    private val dialog: AlertDialog

    init {
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { id = R.id.title })
            // Single line, so Enter does not add a newline to the entered text.
            addView(EditText(context).apply { id = R.id.item_name; isSingleLine = true })
            addView(LinearLayout(context).apply {
                addView(Button(context).apply { id = R.id.btn_negative; setText(android.R.string.cancel) })
                addView(Button(context).apply { id = R.id.btn_positive; setText(android.R.string.ok) })
            })
        }
        NewCustomItemDialog_ViewBinding(this, view)
        textTitle?.text = title
        item_name?.hint = hint
        item_name?.setText(value)
        dialog = AlertDialog.Builder(context).setView(view).create()
        cancelButton?.setOnClickListener { dialog.dismiss() }
        // The listener is read at click time, so setting it after construction, while the dialog
        // is already open, still takes effect.
        positiveButton?.setOnClickListener {
            // Trimmed, so "  tag " arrives as "tag"; null when the field is unset.
            textEntryListener?.onTextEntered(item_name?.text?.toString()?.trim())
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Returns the dialog, so the call can be chained onto the constructor.
     */
    fun setTextEntryListener(listener: TextEntryListener): NewCustomItemDialog {
        textEntryListener = listener
        return this
    }

    interface TextEntryListener {
        fun onTextEntered(text: String?)
    }
}
