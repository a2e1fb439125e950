/*
 * Holds a profile, the current profile and an optional account, plus nullable, reassignable report
 * and block callbacks that each take a Profile.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile

data class ProfileInfoDetailedSnippetLayoutOptions(val profile: Profile, val currentProfile: Profile, val account: Account?,
                                                   var reportProfile: ((Profile) -> Unit)?, var blockProfile: ((Profile) -> Unit)?)
