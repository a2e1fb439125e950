/*
 * Carries a profile, its possibly null interaction status and spark count, three optional button
 * click callbacks, and integer sizing and padding values.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.app.data.database.entities.Profile
import com.talnero.app.utils.InteractionStatus

data class ProfileInteractionLayoutOption(
    val interactionStatus: InteractionStatus?,
    val profile: Profile,
    val sparkCount: Int = 0,
    var rightBtnActionClicked: (() -> Unit)? = null,
    var leftBtnActionClicked: (() -> Unit)? = null,
    var sparkBtnActionClicked: (() -> Unit)? = null,
    var iconSize: Int = 28,
    var paddingHorizontal: Int = 8,
    var paddingVertical: Int = 8,
    var likedIconSize: Int = 16
)
