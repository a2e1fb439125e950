/*
 * Shows profiles with a checkbox each, so the user can pick several and narrow the list by name.
 * submitProfileList stores the full list in profileList, and filter always starts from it and
 * submits either that list or a new subset. Selection is kept in mSelectedProfiles as profile ids
 * rather than positions, so it survives filtering: each bind reads it to set the checkbox and
 * photo alpha, and each click updates it.
 */
package com.talnero.app.ui.dashboard.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talnero.R
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.database.entities.getGridPhoto
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.ClickErrorConsumer
import com.talnero.app.utils.ItemCallbackHolder
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_matched_profile_adapter_item.view.*
import java.util.Locale
import java.util.concurrent.TimeUnit

class MatchedProfileAdapter : ListAdapter<Profile, MatchedProfileAdapter.MatchedProfileViewHolder>(ItemCallbackHolder<Profile>().itemCallback) {

    /**
     * Unfiltered source for filter; it is the caller's own list object, so changes the caller
     * makes to it show up here too.
     */
    private var profileList: MutableList<Profile> = mutableListOf()

    /**
     * Public and mutable, so code outside the adapter can read or preset the selection.
     */
    var mSelectedProfiles: MutableList<Int> = mutableListOf()

    /**
     * A null list leaves the previous full list in place for filter but still clears what is
     * shown, since submitList(null) is passed through.
     */
    fun submitProfileList(list: MutableList<Profile>?) {
        list?.let {
            this.profileList = list
        }

        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchedProfileViewHolder {
        return MatchedProfileViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.open_matched_profile_adapter_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MatchedProfileViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun filter(text: String) {
        val profilesFiltered: MutableList<Profile> = mutableListOf()
        val filteredProfileList = profileList
        profilesFiltered.clear()

        if (text.isEmpty()) {
            submitList(profileList)
        } else {
            filteredProfileList.forEach {
                // Case-insensitive substring match using Locale.ROOT; e.g. text "An" keeps "Anna"
                // and "Dean", and a profile whose combined name is null never matches.
                if (it.getCombinedDisplayName()?.toLowerCase(Locale.ROOT)?.contains(
                        text.toLowerCase(Locale.ROOT)
                    ) == true
                ) {
                    profilesFiltered.add(it)
                }
            }

            submitList(profilesFiltered)
        }
    }

    inner class MatchedProfileViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(profile: Profile) {

            RequestManagerProvider.getRequestManager(itemView.context)
                .load(profile.getGridPhoto())
                .override(100, 100)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.profilePhoto)

            itemView.checkBox.isChecked = mSelectedProfiles.contains(profile.id)
            // An opaque photo means selected and 0.3 alpha means unselected; the click handler
            // below repeats this rule.
            itemView.profilePhoto.alpha = if (itemView.checkBox.isChecked) 1.0f else 0.3f

            // throttleFirst lets only the first click through within each UiConstants.DELAY_MILLIS
            // window, so a fast double tap does not toggle twice.
            RxView.clicks(itemView).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    itemView.checkBox.isChecked = !itemView.checkBox.isChecked
                    itemView.profilePhoto.alpha = if (itemView.checkBox.isChecked) 1.0f else 0.3f

                    if (itemView.checkBox.isChecked) {
                        mSelectedProfiles.add(profile.id)
                    } else {
                        mSelectedProfiles.remove(profile.id)
                    }
                }, ClickErrorConsumer)

            itemView.displayName.text = profile.getCombinedDisplayName()
        }
    }
}
