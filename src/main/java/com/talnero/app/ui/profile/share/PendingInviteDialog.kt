/*
 * Lists the partner invites the account has received, leaving out declined or ignored ones. The
 * picked invite lives in the dialog field selectedInvite. The adapter rebinds every row on each
 * pick so only one radio is checked. Each of the three buttons sends the picked invite's member_id
 * with a fixed type string. The dialog closes when inviteAcceptedResponse reports Success.
 */
package com.talnero.app.ui.profile.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.models.Invite
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.profile.selection.ProfileSelectionViewModel
import com.talnero.app.utils.extension.observe

/**
 * The partner invites the account has received: pick one, then accept, decline or ignore it.
 * Accepting joins the partnered profile and closes the dialog.
 */
class PendingInviteDialog : DefaultDialogFragment() {

    /**
     * Fragment-scoped, so this dialog's invites and responses are not shared with other screens'
     * ProfileSelectionViewModel.
     */
    private val profileSelectionViewModel by viewModels<ProfileSelectionViewModel> { viewModelFactory.get() }

    /**
     * Null means nothing is picked. It is reset on every list load because the earlier pick may be
     * gone from the new list.
     */
    private var selectedInvite: Invite? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_dialog_pending_invite, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.pendingInviteRecyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        viewLifecycleOwner.observe(profileSelectionViewModel.pendingInvitesResource) {
            // The progress view is visible only while Loading and hidden for every other state.
            view.findViewById<View>(R.id.pendingInviteProgress).visibility =
                if (it is Resource.Loading) View.VISIBLE else View.GONE
            when (it) {
                is Resource.Success -> {
                    selectedInvite = null
                    // Null data gives an empty list. Declined and ignored invites are filtered
                    // out, so only unresolved ones can be picked.
                    list.adapter = InviteAdapter(it.data.orEmpty().filter { invite -> !invite.declined && !invite.ignored })
                }
                is Resource.Failure -> showToast(it.message)
                else -> Unit
            }
        }
        viewLifecycleOwner.observe(profileSelectionViewModel.inviteAcceptedResponse) {
            // Only Success closes the dialog; a failed accept leaves it open with the same pick.
            if (it is Resource.Success) dismiss()
        }
        // "accept", "decline" and "ignore" are passed unchanged as the response type.
        view.findViewById<View>(R.id.btnPendingAccept).setOnClickListener { respond("accept") }
        view.findViewById<View>(R.id.btnPendingDecline).setOnClickListener { respond("decline") }
        view.findViewById<View>(R.id.btnPendingIgnore).setOnClickListener { respond("ignore") }
        profileSelectionViewModel.getPendingInvites()
    }

    private fun respond(type: String) {
        // With nothing picked, a toast asks for a pick and no request is made.
        val invite = selectedInvite ?: return showToast(getString(R.string.pending_invite_pick_one))
        // Sends member_id, not the invite itself.
        profileSelectionViewModel.respondToInvite(invite.member_id, type)
    }

    /**
     * Inner, so rows can read and set the dialog's selectedInvite.
     */
    private inner class InviteAdapter(private val invites: List<Invite>) : RecyclerView.Adapter<InviteAdapter.Holder>() {

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.displayName)
            val radio: RadioButton = view.findViewById(R.id.inviteRadio)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.open_pending_invite_item, parent, false))

        override fun getItemCount() = invites.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val invite = invites[position]
            // A null member_display_name falls back to invited_identifier.
            holder.name.text = invite.member_display_name ?: invite.invited_identifier
            // The checked state comes from selectedInvite on every bind, not from the radio's own
            // toggling.
            holder.radio.isChecked = invite == selectedInvite
            val select = View.OnClickListener {
                selectedInvite = invite
                // Rebinding every row unchecks the previous pick. For example, picking row 2 after
                // row 0 leaves only row 2 checked.
                notifyDataSetChanged()
            }
            holder.radio.setOnClickListener(select)
            // Both the radio and the whole row select the invite.
            holder.itemView.setOnClickListener(select)
        }
    }
}
