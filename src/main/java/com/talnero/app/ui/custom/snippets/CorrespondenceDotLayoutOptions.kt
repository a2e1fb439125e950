/*
 * Carries the profile shown together with the current profile.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.app.data.database.entities.Profile

data class CorrespondenceDotLayoutOptions(
	val profile: Profile,
	val currentProfile: Profile
)
