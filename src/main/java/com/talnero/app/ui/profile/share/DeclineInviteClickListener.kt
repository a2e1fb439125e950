/*
 * Forwards a tap on the decline control to the respondToInvite callback, passing the invite's
 * member_id and the action string decline-invite.
 */
package com.talnero.app.ui.profile.share

import android.view.View
import com.talnero.app.data.models.Invite

internal class DeclineInviteClickListener(
    private val invite: Invite,
    private val layout: ShareProfileLayout,
    banned: Boolean,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ShareProfileLayout.getShareProfileActionOptions(layout).run {
            respondToInvite?.invoke(invite.member_id, "decline-invite")
        }
    }
}
