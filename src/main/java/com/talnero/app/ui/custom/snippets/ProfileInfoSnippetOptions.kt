/*
 * Groups a profile, the current profile and an optional account. Because account has a default,
 * callers that skip it must pass currentProfile by name.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.R
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile

data class ProfileInfoSnippetOptions(
        val profile: Profile,
        val account: Account? = null,
        val currentProfile: Profile,
        val textColor: Int = R.color.colorWhite) {
}
