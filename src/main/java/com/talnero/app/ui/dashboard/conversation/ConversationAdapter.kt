package com.talnero.app.ui.dashboard.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceManagerInterface
import com.talnero.R
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.getCachedGroupName
import com.talnero.app.data.database.entities.getTimeAgo
import com.talnero.app.data.database.entities.isDeletedChat
import com.talnero.app.utils.ResourceUtil

/**
 * The chat list: each row shows the chat's name, its last message, when it was active and how
 * many messages are unread. A tap opens the chat; "mute" toggles its notifications; a chat the
 * other side deleted can only be removed.
 */
class ConversationAdapter(
    private val onOpenChat: (GroupChat) -> Unit,
    private val muteNotification: (GroupChat, Boolean) -> Unit,
    private val onDeleteGroupChat: (GroupChat) -> Unit,
    private val preferenceManagerInterface: PreferenceManagerInterface,
    private val resourceUtil: ResourceUtil
) : ListAdapter<GroupChat, ConversationAdapter.ConversationViewHolder>(DIFF) {

    class ConversationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.membersName)
        val lastMessage: TextView = view.findViewById(R.id.lastMessage)
        val lastMessageDate: TextView = view.findViewById(R.id.lastMessageDate)
        val unread: TextView = view.findViewById(R.id.unReadMessage)
        val mute: TextView = view.findViewById(R.id.btnMuteChat)
        val delete: TextView = view.findViewById(R.id.btnDeleteLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ConversationViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.open_conversation_item, parent, false)
    )

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val chat = getItem(position)
        holder.name.text = chat.getCachedGroupName(resourceUtil)
        holder.lastMessage.text = chat.lastMessage?.msg
        holder.lastMessageDate.text = chat.getTimeAgo()
        holder.unread.text = chat.unread.toString()
        holder.unread.visibility = if (chat.unread > 0) View.VISIBLE else View.GONE
        holder.mute.setText(if (chat.disableNotifications) R.string.conversation_unmute else R.string.conversation_mute)
        holder.mute.setOnClickListener { muteNotification(chat, !chat.disableNotifications) }
        if (chat.isDeletedChat()) {
            holder.mute.visibility = View.GONE
            holder.delete.visibility = View.VISIBLE
            holder.delete.setOnClickListener { onDeleteGroupChat(chat) }
            holder.itemView.setOnClickListener(null)
        } else {
            holder.mute.visibility = View.VISIBLE
            holder.delete.visibility = View.GONE
            holder.itemView.setOnClickListener { onOpenChat(chat) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GroupChat>() {
            override fun areItemsTheSame(oldItem: GroupChat, newItem: GroupChat) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GroupChat, newItem: GroupChat) = oldItem == newItem
        }
    }
}
