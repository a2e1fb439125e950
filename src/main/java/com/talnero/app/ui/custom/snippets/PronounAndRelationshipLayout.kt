/*
 * Builds a vertical list of title/value rows from a profile: one pronoun row per member, then
 * optional relationship status and relationship type rows, all from the same item layout.
 * setOptions clears and rebuilds the list on every call. It adds a border through HashtagUtils
 * only when at least one row was added.
 */
package com.talnero.app.ui.custom.snippets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ids.ViewIds
import com.talnero.R
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.isFullyEmpty

class PronounAndRelationshipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        orientation = VERTICAL
    }

    /**
     * Suppresses lint's ResourceType check for the plain integer ids assigned to the rows below.
     */
    @SuppressLint("ResourceType")
    fun setOptions(options: PronounAndRelationshipLayoutOptions) {
        val profile = options.profile
        // Clearing first keeps repeated calls from stacking duplicate rows.
        removeAllViews()
        for ((index, member) in profile.members.withIndex()) {
            val value = member.pronouns
            if (value != null) {
                // The row is inflated before the checks, so a skipped member's view is created and
                // then dropped without being added.
                LayoutInflater.from(context)
                    .inflate(R.layout.open_pronoun_relationship_layout_item, null).run {

                        if (!value.visible || value.value == null || value.value == "") {
                            return@run
                        }

                        id = index

                        findViewById<TextView>(ViewIds.title).run {
                            // For a display_name of X, the title reads "X's Pronouns".
                            text = "%s's Pronouns".format(member.display_name)
                        }
                        findViewById<TextView>(ViewIds.value).run {
                            text = value.value
                        }

                        addView(this)
                    }
            }

        }

        var label: String?
        profile.relationship_status?.let {
            label = context.getString(R.string.relationship_status)
            LayoutInflater.from(context).inflate(R.layout.open_pronoun_relationship_layout_item, null)
                .run {

                    // Skips the row when it is hidden, null, blank after trimming, or when the
                    // value equals the localized label text itself.
                    if (!it.visible || it.value == label || it.value == null || isFullyEmpty(
                            it.value?.trim()
                        )
                    ) {
                        return@run
                    }

                    id = 1

                    findViewById<TextView>(ViewIds.title).run {
                        text = label
                    }
                    findViewById<TextView>(ViewIds.value).run {
                        text = it.value
                    }

                    addView(this)
                }
        }


        profile.relationship_type?.let {
            label = context.getString(R.string.relationship_type)
            // Uses the same skip rules as the status row, but checks them before inflating, so no
            // view is built for a skipped value.
            if (!it.visible || it.value == label || it.value == null || isFullyEmpty(it.value?.trim())) {
                return@let
            }

            LayoutInflater.from(context).inflate(R.layout.open_pronoun_relationship_layout_item, null)
                .run {

                    id = 2

                    findViewById<TextView>(ViewIds.title).run {
                        text = label
                    }
                    findViewById<TextView>(ViewIds.value).run {
                        text = it.value
                    }

                    addView(this)
                }
        }


        // childCount counts only the rows added in this call, because removeAllViews ran first.
        if (childCount > 0) {
            HashtagUtils.addBorder(this)
        }
    }
}
