/*
 * Inflates the detailed profile card and fills it from a ProfileInfoDetailedSnippetLayoutOptions,
 * handing parts of one profile to child snippet views: the summary header, the about text,
 * preference and boundary hashtags, pronoun and relationship info, social media links and
 * block/report controls. setOptions must run after construction, because the child views it looks
 * up by id exist only once init has inflated the layout into this view.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.talnero.R

class ProfileInfoDetailedSnippetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.open_profile_info_detailed_snippet, this, true)
    }

    fun setOptions(layoutOptions: ProfileInfoDetailedSnippetLayoutOptions) {
        val profile = layoutOptions.profile

        // The header always gets black text here, whatever the profile or account.
        findViewById<ProfileInfoSnippetLayout>(R.id.profileSnippet).setOptions(
            ProfileInfoSnippetOptions(
                profile = layoutOptions.profile,
                account = layoutOptions.account,
                currentProfile = layoutOptions.currentProfile,
                textColor = R.color.colorBlack
            )
        )

        val about = profile.about
        // A null about value leaves the view with its inflated visibility and text. Otherwise the
        // text is set even when the view is hidden.
        if (about != null) {
            findViewById<TextView>(R.id.aboutProfile).apply {
                visibility = if (about.visible) VISIBLE else GONE
            }
            findViewById<TextView>(R.id.aboutProfile).text = about.value
        }

        // Sections are made visible only when their list has items. An empty list never hides
        // them, so they keep whatever visibility the layout or an earlier call left.
        if (profile.preferenceLists.isNotEmpty()) {
            findViewById<PreferenceHashtagLayout>(R.id.preferenceDisplayLayout).visibility = VISIBLE
            // Tags each item in place on the profile's own list so the hashtag view gets typed
            // entries. The last argument is true when the viewer is looking at their own profile.
            profile.preferenceLists.forEach {
                it.hash_tag_type = "preference"
            }
            findViewById<PreferenceHashtagLayout>(R.id.preferenceDisplayLayout).setOptions(
                HashtagLayoutOptions(
                    profile.preferenceLists, layoutOptions.currentProfile, profile.id == layoutOptions.currentProfile.id
                )
            )
        }

        findViewById<PronounAndRelationshipLayout>(R.id.pronounAndRelationshipLayout).setOptions(
            PronounAndRelationshipLayoutOptions(profile = profile)
        )

        if (profile.boundaryLists.isNotEmpty()) {
            findViewById<BoundaryHashtagLayout>(R.id.boundaryDisplayLayout).visibility = VISIBLE
            // Same pattern as the preference list, with the type "boundary".
            profile.boundaryLists.forEach {
                it.hash_tag_type = "boundary"
            }
            findViewById<BoundaryHashtagLayout>(R.id.boundaryDisplayLayout).setOptions(
                HashtagLayoutOptions(
                    profile.boundaryLists, layoutOptions.currentProfile, profile.id == layoutOptions.currentProfile.id
                )
            )
        }

        if (profile.socialMediaAccounts.isNotEmpty()) {
            findViewById<SocialMediaDisplayLayout>(R.id.socialMediaDisplayLayout).visibility = VISIBLE
            findViewById<SocialMediaDisplayLayout>(R.id.socialMediaDisplayLayout).setOptions(
                SocialMediaDisplayLayoutOptions(profile.socialMediaAccounts)
            )
        }

        // The report and block callbacks come straight from the options, so the host decides what
        // each action does.
        findViewById<BlockAndReportProfileLayout>(R.id.blockAndReportProfileLayout).setOptions(
            BlockAndReportProfileLayoutOptions(
                profile, layoutOptions.reportProfile, layoutOptions.blockProfile
            )
        )
    }
}
