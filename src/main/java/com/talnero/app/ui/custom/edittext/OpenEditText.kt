/*
 * Wraps an inflated layout holding a label, an edit text and a character counter into one form
 * field. The constructor inflates the layout and reads the XML attributes, which configure the
 * edit text's id, hint, input type, line count, optional prefix, allowed-character pattern and
 * length limit. Views are looked up once and kept in a map. The text watcher then keeps the
 * counter and prefix up to date and reports each change to the listener with every "@" removed.
 */
package com.talnero.app.ui.custom.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.StyleableIds
import app.ids.ViewIds
import com.talnero.R
import java.util.ArrayList
import java.util.regex.Pattern

class OpenEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private var editTextId = R.id.edit_text
    private var inputType = 0
    private var prefixEnabled = false
    private var lines = 1
    /**
     * Shared by the counter text and the length filter, so both use the same limit.
     */
    private var maxLength = 25
    private var allowOnly = ""
    private var hint = ""
    private var prefix = ""
    /**
     * While null, text changes are not reported to anyone.
     */
    private var listener: TextChangeListener? = null
    private val viewCache = HashMap<Int, View?>()

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.open_editext_layout, this, true)
        readAttributes(context, attrs)
    }

    // Views are cached by their layout id, so the edit text is still found after its id is replaced in setupEditText
    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> cachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache[id] = view
        }
        return view as T
    }

    /**
     * Returns the live editable buffer, so later edits show through the returned object.
     */
    fun getText(): Editable {
        val editText = cachedView<EditText>(ViewIds.edit_text)
        return editText.text
    }

    /**
     * A null message restores the normal background and label color; any non-null message only
     * switches both to the error look, and the message text is not shown.
     */
    fun setError(msg: String?) {
        val color = ContextCompat.getColor(
            context,
            if (msg == null) R.color.colorDarkerGrey else R.color.colorRed
        )
        val editText = cachedView<EditText>(ViewIds.edit_text)
        editText.setBackgroundResource(if (msg == null) R.drawable.edit_text_bg else R.drawable.edit_text_error)
        cachedView<TextView>(ViewIds.label).setTextColor(color)
    }

    fun setFieldEnabled(enabled: Boolean) {

        cachedView<TextView>(ViewIds.label).setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (enabled) android.R.color.white else R.color.colorExtraLightGrey
            )
        )

        val editText = cachedView<EditText>(ViewIds.edit_text)
        editText.setBackgroundResource(if (enabled) R.drawable.edit_text_bg else R.drawable.edit_text_bg_disabled)
    }

    fun setHint(aboutHint: String?) {
        val editText = cachedView<EditText>(ViewIds.edit_text)
        editText.hint = aboutHint
    }

    fun setLabelText(text: String?) {
        val labelTextView = cachedView<TextView>(ViewIds.label)
        labelTextView.text = text
    }

    fun setListener(listener: TextChangeListener?) {
        this.listener = listener
    }

    /**
     * Uses a nullable lookup, so it does nothing if the layout has no such view. Called from the
     * text watcher, it triggers that watcher again.
     */
    fun setText(text: String?) {
        val editText = cachedView<EditText?>(ViewIds.edit_text)
        editText?.setText(text)
    }

    @SuppressLint("DefaultLocale")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes are read by their index in StyleableIds.OpenEditText; resource attributes
        // fall back to the given default strings when absent.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, StyleableIds.OpenEditText, 0, 0)
        val label: Int
        try {
            editTextId = typedArray.getResourceId(9, R.id.edit_text)
            prefixEnabled = typedArray.getBoolean(8, true)
            lines = typedArray.getInt(5, 1)
            inputType = typedArray.getInt(1, 0)
            hint = context.getString(typedArray.getResourceId(3, R.string.app_name))
            prefix = context.getString(typedArray.getResourceId(7, R.string.app_name))
            allowOnly = context.getString(typedArray.getResourceId(2, R.string.about))
            label = typedArray.getResourceId(4, R.string.sample_time)
            maxLength = typedArray.getInt(6, 25)
        } finally {
            typedArray.recycle()
        }
        // The label is applied only after recycle, using the resource id captured inside the try
        // block.
        cachedView<TextView>(ViewIds.label).setText(label)
        // Starts the counter at zero, e.g. "0/25" with the default limit.
        cachedView<TextView>(ViewIds.counter).text = String.format("0/%d", maxLength)
        setupEditText()
    }

    private fun setupEditText() {
        val inputFilters = ArrayList<InputFilter>()
        val editText = cachedView<EditText>(ViewIds.edit_text)
        // The id must be set before the counter's rules below reference it, or the counter would
        // be positioned against the old id.
        editText.id = this.editTextId
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Places the counter under the edit text, aligned to its end edge.
        params.addRule(RelativeLayout.BELOW, editText.id)
        params.addRule(RelativeLayout.ALIGN_END, editText.id)
        cachedView<TextView>(ViewIds.counter).layoutParams = params
        editText.hint = hint
        // A value of zero or less leaves the layout's own line setting in place.
        if (lines > 0)
            editText.setLines(lines)
        editText.inputType = inputType
        // The pattern filter is skipped only when allowOnly equals "About", ignoring case.
        if (!"About".equals(allowOnly, ignoreCase = true)) {
            inputFilters.add(object : InputFilter {
                override fun filter(
                    charSequence: CharSequence,
                    start: Int,
                    end: Int,
                    spanned: Spanned?,
                    dstart: Int,
                    dend: Int
                ): String? {
                    // Every inserted character must match the whole pattern. A single mismatch
                    // rejects the entire insertion, e.g. with "[0-9]" pasting "12a" inserts
                    // nothing. Returning null keeps the input unchanged.
                    for (i in start until end) {
                        if (!Pattern.compile(allowOnly).matcher(charSequence[i].toString())
                                .matches()
                        ) {
                            return ""
                        }
                    }
                    return null
                }
            })
        }

        // Added after the pattern filter, so the length is capped to maxLength on whatever the
        // pattern filter lets through.
        inputFilters.add(InputFilter.LengthFilter(maxLength))
        editText.filters = inputFilters.toTypedArray()

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("DefaultLocale")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Prefixing stops repeating because the rewritten text already starts with the
                // prefix when the watcher runs again. With prefix "@", typing "a" becomes "@a".
                if (!TextUtils.isEmpty(prefix) && !editText.text.toString().startsWith(prefix) && prefixEnabled) {
                    val text = String.format("$prefix%s", editText.text)
                    setText(text)
                    // Moves the cursor to the end after the rewrite.
                    editText.setSelection(editText.text.length)
                }

                cachedView<TextView>(ViewIds.counter).text =
                    String.format("%d/%d", s.length, maxLength)
            }

            override fun afterTextChanged(s: Editable) {
                // Reads the whole field, not just the changed span, and drops every "@", so "@abc"
                // is reported as "abc".
                listener?.onValueChanged(getText().toString().replace("@", ""))
            }
        })
    }

    fun interface TextChangeListener {
        fun onValueChanged(value: String)
    }
    fun setKeyboardLowerCase() {
        val editText = cachedView<EditText>(ViewIds.edit_text)
        // Replaces the whole input type, including any type set from XML.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
    fun setAsMultiline() {
        val editText = cachedView<EditText>(ViewIds.edit_text)
        // Likewise overwrites the XML input type; the line count set earlier is left unchanged.
        editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

}
