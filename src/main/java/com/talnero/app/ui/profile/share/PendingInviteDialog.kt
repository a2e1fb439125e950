package com.talnero.app.ui.profile.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.talnero.R
import com.talnero.app.data.models.Invite
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.profile.selection.ProfileSelectionViewModel
import com.talnero.app.utils.extension.observe

/**
 * The partner invites the account has received: accept, decline or ignore each. Accepting joins
 * the partnered profile and closes the dialog.
 */
class PendingInviteDialog : DefaultDialogFragment() {

    private val profileSelectionViewModel by viewModels<ProfileSelectionViewModel> { viewModelFactory.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_pending_invite_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.observe(profileSelectionViewModel.pendingInvitesResource) {
            val progress = view.findViewById<View>(R.id.pendingInviteProgress)
            progress.visibility = if (it is Resource.Loading) View.VISIBLE else View.GONE
            when (it) {
                is Resource.Success -> showInvites(it.data.orEmpty())
                is Resource.Failure -> showToast(it.message)
                else -> Unit
            }
        }
        viewLifecycleOwner.observe(profileSelectionViewModel.inviteAcceptedResponse) {
            if (it is Resource.Success) dismiss()
        }
        profileSelectionViewModel.getPendingInvites()
    }

    private fun showInvites(invites: List<Invite>) {
        val list = requireView().findViewById<LinearLayout>(R.id.pendingInviteRecyclerView)
        list.removeAllViews()
        invites.filter { !it.declined && !it.ignored }.forEach { invite ->
            val row = layoutInflater.inflate(R.layout.open_pending_invite_item, list, false)
            row.findViewById<TextView>(R.id.inviteTitle).text =
                getString(R.string.pending_invite_from, invite.member_display_name ?: invite.invited_identifier)
            row.findViewById<View>(R.id.btnPendingAccept).setOnClickListener {
                profileSelectionViewModel.respondToInvite(invite.member_id, "accept")
            }
            row.findViewById<View>(R.id.btnPendingDecline).setOnClickListener {
                profileSelectionViewModel.respondToInvite(invite.member_id, "decline")
            }
            row.findViewById<View>(R.id.btnPendingIgnore).setOnClickListener {
                profileSelectionViewModel.respondToInvite(invite.member_id, "ignore")
            }
            list.addView(row)
        }
    }
}
