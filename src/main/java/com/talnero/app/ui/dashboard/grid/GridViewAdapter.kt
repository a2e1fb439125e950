package com.talnero.app.ui.dashboard.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.database.entities.getGridPhoto
import com.talnero.app.data.database.entities.hasSparkedBy
import com.talnero.app.data.database.entities.interactionStatus
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.ui.custom.snippets.ProfileInteractionLayout
import com.talnero.app.ui.custom.snippets.ProfileInteractionLayoutOption
import com.talnero.app.utils.InteractionStatus

/**
 * The dashboard grid: one cell per profile with its photo, name and interaction buttons. The
 * right button likes (or, once matched, opens the chat), the left one passes (or, once matched,
 * offers the un-match), the centre one sparks. A profile that likes you stays hidden behind the
 * membership offer (or, if it sparked you, the sparks hint) for an account that does not subscribe.
 */
class GridViewAdapter(
    private val context: Context,
    private val onOpen: (Profile, Profile) -> Unit,
    private val onChat: (Int) -> Unit,
    private val onLike: (Profile) -> Unit,
    private val onSpark: (Profile, ViewGroup) -> Unit,
    private val onPass: (Profile) -> Unit,
    private val onSparkedHint: () -> Unit,
    private val onBuy: () -> Unit,
    private val onStatus: (InteractionStatus, Profile, Profile) -> Unit
) : ListAdapter<Profile, GridViewAdapter.GridViewHolder>(DIFF) {

    private var account: Account? = null
    private var currentProfile: Profile? = null
    private var interactionStatuses: Map<Int, InteractionStatus> = emptyMap()
    private var tutorialView: View? = null

    class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.blurryView)
        val name: TextView = view.findViewById(R.id.display_name)
        val interaction: ProfileInteractionLayout = view.findViewById(R.id.profileInteractionLayout)
    }

    fun setAccount(account: Account) {
        this.account = account
        notifyDataSetChanged()
    }

    fun setCurrentProfile(profile: Profile) {
        currentProfile = profile
        notifyDataSetChanged()
    }

    /** Statuses changed on this device since the list was loaded, by profile id. */
    fun setInteractionStatuses(statuses: Map<Int, InteractionStatus>) {
        interactionStatuses = statuses
        notifyDataSetChanged()
    }

    /** The first cell, where the grid tutorial points. */
    fun getTutorialView(): View? = tutorialView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GridViewHolder(LayoutInflater.from(context).inflate(R.layout.open_grid_view_adapter_item, parent, false))

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val profile = getItem(position)
        if (position == 0) tutorialView = holder.itemView
        val status = interactionStatuses[profile.id] ?: profile.interactionStatus()
        val hidden = status == InteractionStatus.LIKES_YOU && account?.subscribed != true

        // A hidden profile keeps the blank cell instead of its photo and name.
        holder.name.text = profile.getCombinedDisplayName().takeIf { !hidden }
        holder.image.setImageDrawable(null)
        profile.getGridPhoto()?.takeIf { !hidden }?.let {
            RequestManagerProvider.getRequestManager(context).load(it).centerCrop().into(holder.image)
        }
        holder.itemView.setOnClickListener {
            val current = currentProfile ?: return@setOnClickListener
            when {
                !hidden -> onOpen(profile, current)
                profile.hasSparkedBy() -> onSparkedHint()
                else -> onBuy()
            }
        }
        holder.interaction.setOptions(
            ProfileInteractionLayoutOption(
                status, profile, account?.sparks ?: 0,
                rightBtnActionClicked = {
                    if (status == InteractionStatus.MATCHED) onChat(profile.id) else onLike(profile)
                },
                leftBtnActionClicked = {
                    val current = currentProfile
                    // The left button passes an undiscovered profile; on any other it shows undo.
                    if (status == InteractionStatus.DEFAULT || status == InteractionStatus.LIKES_YOU) onPass(profile)
                    else if (current != null) onStatus(status, profile, current)
                },
                sparkBtnActionClicked = { onSpark(profile, holder.itemView as ViewGroup) }
            )
        )
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Profile>() {
            override fun areItemsTheSame(oldItem: Profile, newItem: Profile) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Profile, newItem: Profile) = oldItem == newItem
        }
    }
}
