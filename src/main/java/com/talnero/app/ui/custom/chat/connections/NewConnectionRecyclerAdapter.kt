/*
 * Shows connection profiles in a RecyclerView, with a fixed support profile placed before the
 * caller's entries. Callers pass profiles to submitUserList, which prepends the support entry and
 * hands the list to ListAdapter for diffing. Binding fills each row with an avatar and a display
 * name. Taps are throttled and sent to connectionClicked, long presses go to unMatchTriggered, and
 * the row at position 0 is exposed through firstView.
 */
package com.talnero.app.ui.custom.chat.connections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talnero.R
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.avatarPhoto
import com.talnero.app.data.database.entities.combinedDisplayName
import com.talnero.app.data.models.VisibilityField
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.ItemCallbackHolder
import com.talnero.app.utils.NoOpErrorConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NewConnectionRecyclerAdapter(
    private val connectionClicked: ((Profile) -> Unit)? = null,
    private val unMatchTriggered: ((Profile) -> Unit)? = null
) : ListAdapter<Profile, NewConnectionRecyclerAdapter.NewConnectionRecyclerViewHolder>(ItemCallbackHolder<Profile>().itemCallback) {

    // Support profile that is always shown first in the list
    private fun adminProfile(): Profile {
        // A new instance is built on each call, and ListAdapter's item callback decides whether it
        // matches the previous support entry.
        val profile = Profile(
            1,
            0,
            VisibilityField("helpcrew"),
            VisibilityField("About"),
            VisibilityField("Relationship Status"),
            VisibilityField("Relationship Type")
        )

        profile.photos = listOf(Photo(1, 0, "", "", "https://cdn.example/profile_images/avatar.jpg"))

        profile.members = listOf(
            Member(
                0,
                0,
                0,
                0,
                "Support",
                VisibilityField("2001-12-12", true),
                0,
                VisibilityField("Male", true),
                VisibilityField("Male", true),
                emptyList(),
                VisibilityField("Him/Her", true),
                false
            )
        )
        return profile
    }

    /**
     * Holds the item view last bound at position 0. It stays null until that row binds, and this
     * class never resets it, not even in clear.
     */
    var firstView: View? = null

    /**
     * For example, three profiles become four rows, with the support profile at index 0 and the
     * caller's profiles at indexes 1 to 3.
     */
    fun submitUserList(list: List<Profile>) {
        val profile = adminProfile()
        val newList = mutableListOf<Profile>()
        newList.add(profile)
        newList.addAll(list)
        super.submitList(newList)
    }

    override fun onBindViewHolder(holder: NewConnectionRecyclerViewHolder, position: Int) {
        if (position == 0) {
            firstView = holder.itemView
        }

        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewConnectionRecyclerViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still lets the layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.open_chat_new_connections_item, parent, false)
        return NewConnectionRecyclerViewHolder(view)
    }

    /**
     * Submits an empty list directly, so no support row remains, unlike submitUserList with an
     * empty list.
     */
    fun clear() {
        submitList(listOf())
    }

    inner class NewConnectionRecyclerViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(profile: Profile) {
            with(itemView) {
                val avatarPhoto = profile.avatarPhoto
                // When the profile has no avatar, no load starts and the image view keeps whatever
                // it already shows.
                if (avatarPhoto != null) {
                    RequestManagerProvider.getRequestManager(itemView.context)
                        .load(avatarPhoto)
                        .override(100, 100)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<ImageView>(R.id.profilePic))
                }

                this.findViewById<TextView>(R.id.userName).text = profile.combinedDisplayName

                // throttleFirst passes the first tap and drops later taps until DELAY_MILLIS has
                // passed, so a double tap calls connectionClicked once.
                RxView.clicks(this).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        connectionClicked?.invoke(profile)
                    }, NoOpErrorConsumer)

                setOnLongClickListener {
                    unMatchTriggered?.invoke(profile)
                    // Returning true marks the long press as handled.
                    true
                }
            }
        }
    }
}
