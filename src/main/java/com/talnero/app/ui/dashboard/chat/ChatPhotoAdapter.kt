/*
 * Shows a strip of picture cells in a single layout, and each bind switches on the item type. Type
 * 1 gets the camera icon and the new-photo callback. Every other item loads its uri center-cropped
 * and passes itself to the selection callback. Both callbacks are optional, so when one is null,
 * taps on those cells do nothing.
 */
package com.talnero.app.ui.dashboard.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.di.modules.RequestManagerProvider

/**
 * The gallery strip of the chat: the first cell (type 1) asks for a new photo, the others are the
 * device's pictures; a tap on one hands it on for sending.
 */
class ChatPhotoAdapter(
    private val onNewPhotoRequested: (() -> Unit)?,
    private val onChatPhotoSelected: ((ChatPhoto) -> Unit)?
) : ListAdapter<ChatPhoto, ChatPhotoAdapter.PhotoViewHolder>(DIFF) {

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.photo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.open_chat_photo_item, parent, false)
    )

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = getItem(position)
        if (item.type == 1) {
            holder.photo.setImageResource(android.R.drawable.ic_menu_camera)
            // Listeners are reassigned on every bind, so a recycled cell never keeps the action of
            // its previous item.
            holder.itemView.setOnClickListener { onNewPhotoRequested?.invoke() }
        } else {
            RequestManagerProvider.getRequestManager(holder.itemView.context).load(item.uri).centerCrop().into(holder.photo)
            holder.itemView.setOnClickListener { onChatPhotoSelected?.invoke(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ChatPhoto>() {
            // Identity pairs the uri with the type, so the camera cell and a picture are never
            // taken for the same item, even if their uris match.
            override fun areItemsTheSame(oldItem: ChatPhoto, newItem: ChatPhoto) =
                oldItem.uri == newItem.uri && oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: ChatPhoto, newItem: ChatPhoto) = oldItem == newItem
        }
    }
}
