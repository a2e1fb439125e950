/*
 * Holds a profile plus optional callbacks for reporting or blocking it, each receiving that
 * profile.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.app.data.database.entities.Profile

data class BlockAndReportProfileLayoutOptions(
	val profile: Profile,
	var reportProfile: ((Profile) -> Unit)? = null,
	var blockProfile: ((Profile) -> Unit)? = null
)
