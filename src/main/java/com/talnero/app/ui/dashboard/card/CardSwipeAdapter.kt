/*
 * Shows profiles in a RecyclerView, inflating a card layout per item and passing each item's
 * profile to its detail view. The detail view also gets the account, current profile, and report
 * and block callbacks from the shared options. ListAdapter uses the item callback to diff list
 * updates. Call setOptions before any item binds: mOptions is lateinit and bind reads it, so an
 * earlier bind throws UninitializedPropertyAccessException.
 */
package com.talnero.app.ui.dashboard.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.ui.custom.snippets.CompleteProfileDetailLayout
import com.talnero.app.ui.custom.snippets.CompleteProfileDetailLayoutOptions
import com.talnero.app.utils.ItemCallbackHolder
import app.ids.ViewIds

class CardSwipeAdapter(val showSparkOnView: (() -> Unit)? = null) :
    ListAdapter<Profile, CardSwipeAdapter.ProfileRecyclerViewHolder>(ItemCallbackHolder<Profile>().itemCallback) {

    lateinit var mOptions: CardSwipeAdapterOptions
    override fun onBindViewHolder(holder: ProfileRecyclerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileRecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.open_card_swipe_adapter_item,
                parent,
                false
            )
        return ProfileRecyclerViewHolder(view)
    }

    fun setOptions(options: CardSwipeAdapterOptions) {
        mOptions = options
    }

    inner class ProfileRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(profile: Profile) {
            // This runs on every bind of a visible sparkedBy profile, so rebinding the same item
            // invokes the callback again. A null callback is skipped.
            if (itemView.visibility == View.VISIBLE && profile.sparkedBy) {
                showSparkOnView?.invoke()
            }
            val profileDetailView =
                itemView.findViewById<CompleteProfileDetailLayout>(ViewIds.completeProfileDetailLayout)
            // A fresh options object is built on each bind, combining this item's profile with the
            // shared values.
            profileDetailView.setOptions(
                CompleteProfileDetailLayoutOptions(
                    mOptions.account,
                    profile,
                    mOptions.currentProfile,
                    blockProfile = mOptions.blockProfile,
                    reportProfile = mOptions.reportProfile
                )
            )
        }
    }
}
