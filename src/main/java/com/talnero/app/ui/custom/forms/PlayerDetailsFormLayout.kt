package com.talnero.app.ui.custom.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.talnero.R
import com.talnero.app.api.models.solo
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.models.ProfileError
import com.talnero.app.ui.profile.setup.edit.ProfileEditViewModel
import com.talnero.app.utils.isGenderBinary
import org.joda.time.LocalDate
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

/**
 * The details of one member of a profile: display name, date of birth, gender identity (with
 * "show me with" for a gender outside the binary list), orientation and pronouns, each but the
 * name and "show me with" with a visibility switch. Every edit goes to the view model as a
 * temporary member change; a date of birth also sends the age it gives.
 */
class PlayerDetailsFormLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var viewModel: ProfileEditViewModel? = null
    private var memberIndex = 0

    private val displayName = FormRow(context, this, R.id.display_name, null, context.getString(R.string.uicustom_display_name)) { value, visible ->
        save("display_name", value, visible)
    }
    private val dateOfBirth = FormRow(context, this, R.id.date_of_birth, R.id.switch_date_of_birth, DOB_PATTERN) { value, visible ->
        save("dob", value, visible)
        ageOf(value)?.let { save("age", it.toString(), visible) }
    }
    private val gender = FormRow(context, this, R.id.gender_identity, R.id.switch_gender_identity, context.getString(R.string.uicustom_gender_identity)) { value, visible ->
        save("gender", value, visible)
        showMeWith.visibility = if (value.isGenderBinary()) VISIBLE else GONE
    }
    /** "Show me with": the three fmx choices, asked of a gender outside the binary list. */
    private val showMeWith = LinearLayout(context).apply {
        id = R.id.layout_show_me_with
        orientation = VERTICAL
        visibility = GONE
        this@PlayerDetailsFormLayout.addView(this)
    }
    private val showMeWithLabel = TextView(context).apply {
        setText(R.string.uicustom_show_me_with)
        showMeWith.addView(this)
    }
    private val showMeWithBoxes = LinearLayout(context).let { row ->
        row.id = R.id.layout_show_me_with_checkbox
        showMeWith.addView(row)
        solo.map { name ->
            CheckBox(context).apply {
                text = name
                setOnClickListener { saveShowMeWith() }
                row.addView(this)
            }
        }
    }
    private val orientationRow = FormRow(context, this, R.id.orientation, R.id.switch_orientation, context.getString(R.string.uicustom_orientation)) { value, visible ->
        save("orientation", value, visible)
    }
    private val pronouns = FormRow(context, this, R.id.pronouns, R.id.switch_pronouns, context.getString(R.string.uicustom_pronouns)) { value, visible ->
        save("pronouns", value, visible)
    }

    init {
        orientation = VERTICAL
        // Both member forms use the same field ids, so their saved states would mix (the partner
        // form of a one-member profile took the restored text): each form shows its member as the
        // view model hands it on instead.
        isSaveFromParentEnabled = false
    }

    fun setViewModel(profileEditViewModel: ProfileEditViewModel, index: Int) {
        viewModel = profileEditViewModel
        memberIndex = index
    }

    fun setMember(formHelper: Any?, member: Member, parent: Any?) {
        displayName.bind(member.display_name)
        dateOfBirth.bind(member.date_of_birth)
        gender.bind(member.gender)
        showMeWith.visibility = if (member.gender?.value?.isGenderBinary() == true) VISIBLE else GONE
        showMeWithBoxes.forEachIndexed { i, box -> box.isChecked = member.fmx?.getOrNull(i) ?: false }
        orientationRow.bind(member.orientation)
        pronouns.bind(member.pronouns)
    }

    /** Shows or clears the error of each field the list names. */
    fun setError(errors: List<ProfileError>) {
        errors.forEach { error ->
            val message = if (error.showError) context.getString(R.string.uicustom_field_error) else null
            when (error.field) {
                "display_name" -> displayName.setError(message)
                "dob" -> dateOfBirth.setError(if (error.showError) context.getString(R.string.uicustom_dob_error) else null)
                "gender" -> gender.setError(message)
                "gender-binary" -> showMeWithLabel.error = message
                "orientation" -> orientationRow.setError(message)
            }
        }
    }

    private fun save(field: String, value: String, visible: Boolean, list: List<Boolean> = emptyList()) {
        viewModel?.saveTempMemberChanges(memberIndex, field, value, visible, list)
    }

    private fun saveShowMeWith(): Unit = save("fmx", "", true, showMeWithBoxes.map { it.isChecked })

    companion object {
        const val DOB_PATTERN = "yyyy-MM-dd"

        /** Whole years from the date of birth to today, or null when the text is not a date. */
        fun ageOf(dateOfBirth: String, today: LocalDate = LocalDate.now()): Int? {
            val dob = try {
                LocalDate.parse(dateOfBirth.trim(), DateTimeFormat.forPattern(DOB_PATTERN))
            } catch (e: IllegalArgumentException) {
                return null
            }
            return Years.yearsBetween(dob, today).years
        }
    }
}
