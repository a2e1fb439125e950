/*
 * Renders a chat's messages in two layouts, choosing each row's layout by comparing the sender's
 * id with the account owner's chat id. Each bind fills in the name, the relative time and either
 * the text or an image, which Glide loads with the chat token as request headers. Both branches
 * reset what the other sets, so a reused row carries nothing over. Lists are diffed by message id,
 * so a new submission rebinds only the rows that changed.
 */
package com.talnero.app.ui.dashboard.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceManagerInterface
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.talnero.R
import com.talnero.app.data.database.entities.GroupChatMessage
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.getImageUrl
import com.talnero.app.data.database.entities.isImage
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.utils.ProfileResources
import com.talnero.app.utils.Util
import org.joda.time.DateTime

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

    /**
     * Read on every view-type lookup; while null, the stored chat token's chat id stands in.
     * Assigning it does not rebind any rows by itself.
     */
    var member: Member? = null

    class MessageViewHolder(view: View, own: Boolean) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable, and binding writes to it through a safe call, so a layout without this view is
         * tolerated.
         */
        val displayName: TextView? = view.findViewById(R.id.textGroupChatDisplayName)
        /**
         * One holder class serves both layouts, so the own flag picks which view ids to look up.
         */
        val message: TextView = view.findViewById(if (own) R.id.textGroupChatMessage else R.id.textGroupChatMessageLeft)
        val image: ImageView = view.findViewById(if (own) R.id.imageGroupChatImageRight else R.id.imageGroupChatImageLeft)
        val time: TextView = view.findViewById(if (own) R.id.textGroupChatDateRight else R.id.textGroupChatDateLeft)
    }

    override fun getItemViewType(position: Int): Int {
        val senderId = getItem(position).sender?.id
        val ownChatId = member?.chatId ?: preferenceManager.getChatToken()?.chatId
        // A missing sender id or a missing own id both yield OTHER, so such a message goes on the
        // left.
        return if (senderId != null && senderId == ownChatId) OWN else OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layout = if (viewType == OWN) R.layout.open_chat_message_right_item else R.layout.open_chat_message_left_item
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false), viewType == OWN)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = getItem(position)
        // Falls through in order: the name looked up by sender id, then senderAlias, then the
        // sender's name, then username. For example, an id the lookup returns null for, with no
        // alias, shows sender.name.
        holder.displayName?.text = item.sender?.id?.let { resourceUtil.getDisplayNameByChatId(it) }
            ?: item.senderAlias ?: item.sender?.name ?: item.sender?.username
        holder.time.text = Util.getTimeAgo(DateTime(item.timestamp))
        if (item.isImage()) {
            val url = item.getImageUrl()
            // Both branches set visibility and the click listener, because a recycled holder may
            // last have shown the other kind of message.
            holder.message.visibility = View.GONE
            holder.image.visibility = View.VISIBLE
            // Chat media answers only with the member's chat credentials, as the photo viewer sends them.
            val chatToken = preferenceManager.loadChatToken()
            val headers = LazyHeaders.Builder().apply {
                // Without a stored token, the request goes out with no extra headers.
                chatToken?.let { addHeader("X-Auth-Token", it.chatToken).addHeader("X-User-Id", it.chatId) }
            }.build()
            RequestManagerProvider.getRequestManager(holder.itemView.context).load(GlideUrl(url, headers)).into(holder.image)
            // The tap passes on the same URL that was loaded, not the message itself.
            holder.image.setOnClickListener { onPhotoClicked(url) }
        } else {
            holder.image.visibility = View.GONE
            holder.image.setOnClickListener(null)
            holder.message.visibility = View.VISIBLE
            holder.message.text = item.message
        }
    }

    companion object {
        private const val OWN = 1
        private const val OTHER = 0
        private val DIFF = object : DiffUtil.ItemCallback<GroupChatMessage>() {
            // Rows are matched by message id. Contents are compared by equality, so any changed
            // field rebinds the row.
            override fun areItemsTheSame(oldItem: GroupChatMessage, newItem: GroupChatMessage) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GroupChatMessage, newItem: GroupChatMessage) = oldItem == newItem
        }
    }
}
