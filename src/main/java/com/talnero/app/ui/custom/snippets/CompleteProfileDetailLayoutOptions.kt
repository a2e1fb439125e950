/*
 * Settings for a profile detail layout: the account, the profile shown, the current profile,
 * overlay and close flags, and optional close, report and block callbacks.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile

data class CompleteProfileDetailLayoutOptions (
	val account: Account,
	val profile: Profile,
	val currentProfile: Profile,
	val showOverLay: Boolean = true,
	var reportProfile: ((Profile) -> Unit)? = null,
	val showClose: Boolean = false,
	val btnClosedClicked: (() -> Unit)? = null,
	var blockProfile: ((Profile) -> Unit)? = null
)
