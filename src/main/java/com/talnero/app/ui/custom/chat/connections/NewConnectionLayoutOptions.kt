package com.talnero.app.ui.custom.chat.connections

import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.entities.Profile

/**
 * Bundles the profiles with the optional click and unmatch callbacks.
 */
data class NewConnectionLayoutOptions(
    val profiles: List<Profile>,
    val connectionClicked: ((Profile) -> Unit)?,
    val unMatchTriggered: ((Profile) -> Unit)?,
    private val mPreferenceManager: PreferenceManagerInterface
)
