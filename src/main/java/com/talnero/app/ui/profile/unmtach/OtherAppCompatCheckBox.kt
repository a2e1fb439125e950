/*
 * Pairs an "Other" check box with a single-line reason field inside a LinearLayout, with the field
 * starting out disabled. Once setOptions installs the click listener, each tap copies the box's
 * state into the checked flag. It then reports that state through the options callback and enables
 * or disables the field to match. Callers read the typed reason with getText, or reach the field
 * itself through getEditText.
 */
package com.talnero.app.ui.profile.unmtach

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.talnero.R
import com.talnero.app.utils.AppUtils

class OtherAppCompatCheckBox (
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    private val otherReason: EditText = EditText(context)
    private val appCompatCheckBox: AppCompatCheckBox = AppCompatCheckBox(context)
    private var checked: Boolean = false
    init {
        with(appCompatCheckBox) {
            text = "Other"
            setTag(90)
            setTextColor(Color.BLACK)
            setButtonTintList(ContextCompat.getColorStateList(this@OtherAppCompatCheckBox.context, R.color.colorGreen))
        }
        with(otherReason) {
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = AppUtils.dpToPx(15)
            this.hint = "Please tell us why."
            this.layoutParams = params
            // Stays disabled until a tap checks the box after setOptions has been called.
            this.isEnabled = false
            this.maxLines = 1
            this.isSingleLine = true
            this.setBackgroundResource(R.drawable.edit_text_normal)
        }
        addView(appCompatCheckBox)
        addView(otherReason)
    }


    fun getEditText(): EditText = otherReason
    fun getText(): String = otherReason.text.toString()
    /**
     * Only stores the flag; the visible box and the reason field's enabled state are left as they
     * are.
     */
    fun setChecked(boolean: Boolean) {
        this.checked = boolean
    }
    fun setOptions(options: OtherAppCompatCheckBoxOptions) {
        // Any earlier click listener is replaced, so only the latest options get callbacks. Before
        // this is called, taps toggle the box but leave checked and the field unchanged.
        appCompatCheckBox.setOnClickListener {
            // The box has already toggled by the time the listener runs, so isChecked here is the
            // new state.
            setChecked(appCompatCheckBox.isChecked)
            options.checkBoxChecked?.invoke(isChecked())
            otherReason.isEnabled = isChecked()

        }
    }
    fun isChecked(): Boolean = checked
}
