/*
 * Builds four FormRows into this vertical layout and forwards each user edit, keyed by a field
 * name, to the view model set through setViewModel. setProfile binds stored values without
 * reporting them as edits. setErrors maps the view model's error list onto the rows by field name.
 */
package com.talnero.app.ui.custom.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.talnero.R
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.ProfileError
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.ui.profile.setup.edit.ProfileEditViewModel

/**
 * The fields a profile shares across its members: username, about, relationship status and type,
 * each with a visibility switch. Edits go to the view model as temporary profile changes; a
 * changed username is also checked for availability.
 */
class CommonDetailsFormLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Null until setViewModel is called; edits made before then are dropped.
     */
    private var viewModel: ProfileEditViewModel? = null

    /**
     * The availability check runs on every username edit or toggle, not only when typing stops.
     */
    private val username = FormRow(context, this, R.id.profile_user_name, R.id.switch_profile_user_name, context.getString(R.string.uicustom_username)) { value, visible ->
        save("username", value, visible)
        viewModel?.checkUserNameAvailability(value)
    }
    private val about = FormRow(context, this, R.id.about_profile, R.id.switch_about_profile, context.getString(R.string.uicustom_about)) { value, visible ->
        save("about", value, visible)
    }
    private val relationshipStatus = FormRow(context, this, R.id.relationship_status, R.id.switch_relationship_status, context.getString(R.string.relationship_status)) { value, visible ->
        save("relationship_status", value, visible)
    }
    private val relationshipType = FormRow(context, this, R.id.relationship_type, R.id.switch_relationship_type, context.getString(R.string.relationship_type)) { value, visible ->
        save("relationship_type", value, visible)
    }

    init {
        orientation = VERTICAL
    }

    fun setViewModel(profileEditViewModel: ProfileEditViewModel) {
        viewModel = profileEditViewModel
    }

    fun setProfile(formHelper: Any?, profile: Profile, profileMode: ProfileMode, parent: Any?) {
        username.bind(profile.username)
        about.bind(profile.about)
        relationshipStatus.bind(profile.relationship_status)
        relationshipType.bind(profile.relationship_type)
    }

    fun setErrors(errors: List<ProfileError>) {
        // Entries apply in order, so a later entry for the same row wins, and fields other than
        // these two are ignored. An availability entry with showError false leaves the current
        // message in place; only a "username" entry clears it.
        errors.forEach { error ->
            when (error.field) {
                "username" -> username.setError(if (error.showError) context.getString(R.string.uicustom_username_error) else null)
                "username-availability" -> if (error.showError) username.setError(context.getString(R.string.uicustom_username_taken))
            }
        }
    }

    private fun save(field: String, value: String, visible: Boolean) {
        // The list argument is always empty for these text fields.
        viewModel?.saveTempProfileChanges(field, value, visible, emptyList())
    }
}
