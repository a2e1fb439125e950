/*
 * Binds each chat row from its GroupChat alone and builds the overflow menu anew on each tap, with
 * a single entry chosen by whether the chat is deleted. Actions leave through the constructor
 * callbacks and the adapter changes no chat itself. A toggled mute or a removal therefore appears
 * only once an updated list is submitted and the diff, keyed by chat id, rebinds the row.
 */
package com.talnero.app.ui.dashboard.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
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
 * many messages are unread. A tap opens the chat; its menu toggles the notifications; a chat the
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
        val more: View = view.findViewById(R.id.moreOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ConversationViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.open_conversation_adapter_item, parent, false)
    )

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val chat = getItem(position)
        holder.name.text = chat.getCachedGroupName(resourceUtil)
        // A chat without a last message shows empty text.
        holder.lastMessage.text = chat.lastMessage?.msg
        holder.lastMessageDate.text = chat.getTimeAgo()
        // The count is always written but shown only when above zero; a chat with 0 unread hides
        // the badge.
        holder.unread.text = chat.unread.toString()
        holder.unread.visibility = if (chat.unread > 0) View.VISIBLE else View.GONE
        // A deleted chat's row ignores taps, and its menu offers only removal.
        holder.itemView.setOnClickListener { if (!chat.isDeletedChat()) onOpenChat(chat) }
        holder.more.setOnClickListener { view ->
            val menu = PopupMenu(view.context, view)
            if (chat.isDeletedChat()) {
                menu.menu.add(R.string.conversation_delete).setOnMenuItemClickListener { onDeleteGroupChat(chat); true }
            } else {
                val label = if (chat.disableNotifications) R.string.conversation_unmute else R.string.conversation_mute
                // Passes the flipped flag: when disableNotifications is true, the entry reads
                // unmute and sends false. The chat used is the one captured when the row was
                // bound.
                menu.menu.add(label).setOnMenuItemClickListener { muteNotification(chat, !chat.disableNotifications); true }
            }
            menu.show()
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GroupChat>() {
            // Rows are matched by chat id, and any unequal content, such as a new unread count,
            // rebinds the row.
            override fun areItemsTheSame(oldItem: GroupChat, newItem: GroupChat) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GroupChat, newItem: GroupChat) = oldItem == newItem
        }
    }
}
