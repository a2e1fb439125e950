/*
 * Vertical layout of a count label over a horizontal list of profiles. setOptions stores the full
 * list and creates the adapter. The username and tag filters always work from that stored list.
 * Every display path goes through show, which updates the count and the adapter together.
 */
package com.talnero.app.ui.custom.chat.connections

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.filterByTag
import com.talnero.app.data.database.entities.filterByUsername

/**
 * The row of new connections above the conversation list, led by the support entry. Typing in the
 * search narrows it by username or tag.
 */
class NewConnectionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Null until setOptions, so show called before then only updates the count.
     */
    var mNewConnectionRecyclerAdapter: NewConnectionRecyclerAdapter? = null
        private set
    private var profiles: List<Profile> = emptyList()
    private val connectionCount = TextView(context).apply { id = R.id.connectionCount }
    private val recyclerView = RecyclerView(context).apply {
        id = R.id.connectionRecyclerView
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    init {
        orientation = VERTICAL
        addView(connectionCount)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOptions(options: NewConnectionLayoutOptions) {
        profiles = options.data
        mNewConnectionRecyclerAdapter = NewConnectionRecyclerAdapter(options.chatAction, options.cardAction).also {
            recyclerView.adapter = it
        }
        show(profiles)
    }

    /** Shows the whole row again from its start. */
    fun onShow() {
        visibility = VISIBLE
        show(profiles)
        recyclerView.scrollToPosition(0)
    }

    fun changeUsername(username: String) = show(if (username.isBlank()) profiles else profiles.filterByUsername(username.removePrefix("@")))

    /**
     * Likewise for tags: one leading "#" is dropped, so "#art" filters by "art".
     */
    fun changeTag(tag: String) = show(if (tag.isBlank()) profiles else profiles.filterByTag(tag.removePrefix("#")))

    private fun show(list: List<Profile>) {
        // The count is the size of the list shown, so it falls as the filter narrows.
        connectionCount.text = list.size.toString()
        mNewConnectionRecyclerAdapter?.submitUserList(list)
    }
}
