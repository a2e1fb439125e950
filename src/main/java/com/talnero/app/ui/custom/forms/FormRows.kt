package com.talnero.app.ui.custom.forms

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.talnero.app.data.models.VisibilityField

/**
 * One text field of a profile form, with the switch that makes it visible to others when the
 * field has one. onChange gets the text and the switch state after every edit or toggle.
 */
internal class FormRow(context: Context, parent: LinearLayout, fieldId: Int, switchId: Int?, hint: String, onChange: (String, Boolean) -> Unit) {
    val edit: EditText = EditText(context).apply { id = fieldId; this.hint = hint }
    val switch: SwitchCompat? = switchId?.let { SwitchCompat(context).apply { id = it; isChecked = true } }
    private var binding = false

    init {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        row.addView(edit, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        switch?.let { row.addView(it) }
        parent.addView(row)
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!binding) onChange(s.toString(), switch?.isChecked ?: true)
            }
        })
        switch?.setOnCheckedChangeListener { _, checked -> if (!binding) onChange(edit.text.toString(), checked) }
    }

    /** Shows a stored value without reporting it as an edit. */
    fun bind(value: String?, visible: Boolean = true) {
        binding = true
        edit.setText(value ?: "")
        switch?.isChecked = visible
        binding = false
    }

    fun bind(field: VisibilityField?) = bind(field?.value, field?.visible ?: true)

    fun setError(message: String?) {
        edit.error = message
    }
}
