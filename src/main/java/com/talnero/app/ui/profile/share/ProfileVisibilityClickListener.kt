/*
 * Handles a tap on the visibility switch by asking the layout's current updateProfileVisibility
 * callback to flip the profile's visibility, unless the account is banned.
 */
package com.talnero.app.ui.profile.share

import android.view.View
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.ProfileWithRelations
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.utils.ProfileResources

internal class ProfileVisibilityClickListener(
    private val relations: ProfileWithRelations,
    private val layout: ShareProfileLayout,
    isCurrentProfile: Boolean,
    mResourceUtil: ProfileResources,
    mode: ProfileMode,
    account: Account,
    private val isBanned: Boolean,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!isBanned) {
            ShareProfileLayout.getShareProfileActionOptions(layout).run {
                // The new value is the inverse of visible, with null read as true: null or true
                // sends false, and false sends true.
                updateProfileVisibility?.invoke(relations.profile.id, !(relations.profile.visible ?: true))
            }
        }
    }
}
