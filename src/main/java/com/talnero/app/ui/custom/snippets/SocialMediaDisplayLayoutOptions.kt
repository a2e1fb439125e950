/*
 * Holds only a list of social media entries as options.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.app.data.database.entities.SocialMedia

data class SocialMediaDisplayLayoutOptions(
    val socialMediaLinks: List<SocialMedia>
)
