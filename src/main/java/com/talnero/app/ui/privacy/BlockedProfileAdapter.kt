/*
 * Shows the account's blocked profiles as rows with a name, a photo and an unblock button, and
 * hands each tap back through onUnblock. The caller submits whole lists. DIFF matches rows by id,
 * and a matched row is rebound only when its item is no longer equal.
 */
package com.talnero.app.ui.privacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.database.entities.BlockedProfile
import com.talnero.app.di.modules.RequestManagerProvider

/**
 * The profiles the account has blocked, each with an "unblock" button.
 */
class BlockedProfileAdapter(private val onUnblock: (BlockedProfile) -> Unit) :
    ListAdapter<BlockedProfile, BlockedProfileAdapter.BlockedProfileViewHolder>(DIFF) {

    /**
     * Holds the three views of a row, looked up once when the row is inflated so that binding does
     * not search the layout again.
     */
    class BlockedProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.displayName)
        val photo: ImageView = view.findViewById(R.id.profilePhoto)
        val unblock: View = view.findViewById(R.id.btnUnblock)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BlockedProfileViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.open_blocked_profile_item, parent, false)
    )

    override fun onBindViewHolder(holder: BlockedProfileViewHolder, position: Int) {
        val blocked = getItem(position)
        // A null display_name falls back to a formatted string that contains the profile_id, so a
        // row never shows an empty name.
        holder.name.text = blocked.display_name ?: holder.itemView.context.getString(R.string.blocked_profile_name, blocked.profile_id)
        // With no avatar_url the photo view is cleared instead. Without that branch, a recycled
        // row would keep the photo bound for its previous item.
        blocked.avatar_url?.let { RequestManagerProvider.getRequestManager(holder.itemView.context).load(it).centerCrop().into(holder.photo) }
            ?: RequestManagerProvider.getRequestManager(holder.itemView.context).clear(holder.photo)
        // The listener is set again on every bind so it captures this position's item, not the one
        // a recycled holder showed before.
        holder.unblock.setOnClickListener { onUnblock(blocked) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<BlockedProfile>() {
            override fun areItemsTheSame(oldItem: BlockedProfile, newItem: BlockedProfile) = oldItem.id == newItem.id
            // Compares with equals, so any changed field of a profile with the same id rebinds its
            // row.
            override fun areContentsTheSame(oldItem: BlockedProfile, newItem: BlockedProfile) = oldItem == newItem
        }
    }
}
