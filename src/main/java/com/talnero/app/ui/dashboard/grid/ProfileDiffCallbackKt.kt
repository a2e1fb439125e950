/*
 * Defines a file-private DiffUtil item callback for Profile that treats two profiles as the same
 * item, and as having the same contents, when their ids are equal.
 */
package com.talnero.app.ui.dashboard.grid

import androidx.recyclerview.widget.DiffUtil
import com.talnero.app.data.database.entities.Profile

private val diffCallback: DiffUtil.ItemCallback<Profile> = object : DiffUtil.ItemCallback<Profile>() {

    override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
        return oldItem.id == newItem.id
    }
}
