/*
 * Handles a delete tap by passing the bound profile's id to the deleteProfile callback held in the
 * layout's current options.
 */
package com.talnero.app.ui.profile.share

import android.view.View
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.ProfileWithRelations
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.utils.ProfileResources

internal class DeleteProfileClickListener(
    private val relations: ProfileWithRelations,
    private val layout: ShareProfileLayout,
    isCurrentProfile: Boolean,
    mResourceUtil: ProfileResources,
    mode: ProfileMode,
    account: Account,
    isBanned: Boolean,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ShareProfileLayout.getShareProfileActionOptions(layout).run {
            // The options are read at tap time, so this calls whatever deleteProfile the most
            // recent bindProfile stored.
            deleteProfile?.invoke(relations.profile.id)
        }
    }
}
