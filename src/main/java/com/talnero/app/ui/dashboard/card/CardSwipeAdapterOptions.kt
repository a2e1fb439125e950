/*
 * Holds the inputs shared by every card: the account, the current profile, and nullable report and
 * block callbacks that receive a profile.
 */
package com.talnero.app.ui.dashboard.card

import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile

data class CardSwipeAdapterOptions(
    val account: Account,
    val currentProfile: Profile,
    var reportProfile: ((profile: Profile) -> Unit)?,
    var blockProfile: ((profile: Profile) -> Unit)?
)
