/*
 * Groups a profile list, optional chat and card callbacks, and a preference manager into one
 * value.
 */
package com.talnero.app.ui.custom.chat.connections

import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.entities.Profile

data class NewConnectionLayoutOptions(
    val data: List<Profile>,
    val chatAction: ((Profile) -> Unit)?,
    val cardAction: ((Profile) -> Unit)?,
    private val preferenceManagerInterface: PreferenceManagerInterface
)
