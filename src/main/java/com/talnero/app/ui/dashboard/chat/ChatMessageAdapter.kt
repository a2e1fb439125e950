package com.talnero.app.ui.dashboard.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceManagerInterface
import com.talnero.R
import com.talnero.app.data.database.entities.GroupChatMessage
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.getImageUrl
import com.talnero.app.data.database.entities.isImage
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.utils.ProfileResources

/**
 * The messages of one chat. The account owner's own messages ([member]'s chat id) sit on the
 * right, the others on the left under their sender's name; a photo message shows the picture,
 * and a tap on it opens it.
 */
class ChatMessageAdapter(
    private val preferenceManager: PreferenceManagerInterface,
    private val resourceUtil: ProfileResources,
    private val onPhotoClicked: (String) -> Unit
) : ListAdapter<GroupChatMessage, ChatMessageAdapter.MessageViewHolder>(DIFF) {

    var member: Member? = null

    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(R.id.groupChatMessageContainer)
        val displayName: TextView = view.findViewById(R.id.textGroupChatDisplayName)
        val message: TextView = view.findViewById(R.id.textGroupChatMessage)
        val image: ImageView = view.findViewById(R.id.imageGroupChatImageLeft)
        val time: TextView = view.findViewById(R.id.textGroupChatTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.open_chat_message_item, parent, false)
    )

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = getItem(position)
        val senderId = item.sender?.id
        val ownChatId = member?.chatId ?: preferenceManager.getChatToken()?.chatId
        val isOwn = senderId != null && senderId == ownChatId
        holder.container.gravity = if (isOwn) Gravity.END else Gravity.START
        holder.displayName.visibility = if (isOwn) View.GONE else View.VISIBLE
        holder.displayName.text = senderId?.let { resourceUtil.getDisplayNameByChatId(it) }
            ?: item.senderAlias ?: item.sender?.name ?: item.sender?.username
        holder.time.text = item.timestamp
        if (item.isImage()) {
            val url = item.getImageUrl()
            holder.message.visibility = View.GONE
            holder.image.visibility = View.VISIBLE
            RequestManagerProvider.getRequestManager(holder.itemView.context).load(url).into(holder.image)
            holder.image.setOnClickListener { onPhotoClicked(url) }
        } else {
            holder.image.visibility = View.GONE
            holder.image.setOnClickListener(null)
            holder.message.visibility = View.VISIBLE
            holder.message.text = item.message
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GroupChatMessage>() {
            override fun areItemsTheSame(oldItem: GroupChatMessage, newItem: GroupChatMessage) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GroupChatMessage, newItem: GroupChatMessage) = oldItem == newItem
        }
    }
}
