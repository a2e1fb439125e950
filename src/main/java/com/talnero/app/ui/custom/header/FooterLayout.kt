package com.talnero.app.ui.custom.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talnero.R
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.models.FooterOption
import com.talnero.app.utils.FooterStates

/**
 * The bottom bar. What it holds follows the option's state: pass, spark and like on the card
 * stack; the relationship filter switches on the grid; the new-message button on the
 * conversations; the main button of the setup and edit screens. The account's spark count shows
 * beside the spark button.
 */
class FooterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var option: FooterOption? = null
    private var account: Account? = null
    private var canShowFooter = true
    private var filter: RelationshipFilter? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setOptions(option: FooterOption) {
        this.option = option
        filter = option.relationshipFilter
        refresh()
    }

    fun setFooterAccount(account: Account) {
        this.account = account
    }

    fun setCanShowFooter(canShow: Boolean) {
        canShowFooter = canShow
        if (!canShow) visibility = GONE
    }

    fun clear() {
        option = null
        account = null
        removeAllViews()
    }

    /** Builds the bar again from the current option and account. */
    fun refresh() {
        removeAllViews()
        val option = option
        if (option != null) {
            visibility = if (option.show && canShowFooter) VISIBLE else GONE
            if (!option.showActions) return
            when (option.footerStates) {
                FooterStates.CARD_STATE -> {
                    addIcon(R.id.dislike, R.drawable.profile_status_pass_button, option.onProfileButtonClicked)
                    addIcon(R.id.sparkImage, R.drawable.sparks, option.onFilterButtonClicked)
                    addSparkCount()
                    addIcon(R.id.like, R.drawable.profile_status_like_button, option.onRewindButtonClicked)
                }
                FooterStates.GRID_STATE -> addGridSwitches(option)
                FooterStates.CONVERSATION_STATE -> addButton(R.id.new_message_layout, R.string.uicustom_new_message, true, option.action)
                FooterStates.NO_STATE -> visibility = GONE
                else -> addButton(R.id.btnAction, R.string.uicustom_next, option.mainButtonEnabled, option.action)
            }
        } else if (account != null) {
            addSparkCount()
        }
    }

    private fun addIcon(id: Int, image: Int, onClick: (() -> Unit)?) {
        addView(ImageView(context).apply {
            this.id = id
            setImageResource(image)
            setOnClickListener { onClick?.invoke() }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun addSparkCount() {
        account?.let { addView(TextView(context).apply { id = R.id.sparkCountText; text = it.sparks.toString() }) }
    }

    private fun addButton(id: Int, text: Int, enabled: Boolean, onClick: (() -> Unit)?) {
        addView(Button(context).apply {
            this.id = id
            setText(text)
            isEnabled = enabled
            setOnClickListener { onClick?.invoke() }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun addGridSwitches(option: FooterOption) {
        val events = option.gridSwitchClickEvent
        val grid = LinearLayout(context).apply { id = R.id.grid_layout }
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        fun switch(id: Int, label: Int, isOn: (RelationshipFilter) -> Boolean, toggled: (RelationshipFilter) -> RelationshipFilter, callback: ((RelationshipFilter) -> Unit)?) {
            val current = filter ?: RelationshipFilter()
            grid.addView(TextView(context).apply {
                this.id = id
                setText(label)
                setPadding(16, 16, 16, 16)
                setTextColor(ContextCompat.getColor(context, if (isOn(current)) R.color.colorPrimary else R.color.colorDarkGrey))
                setOnClickListener {
                    val next = toggled(current)
                    // The members-only switch waits for the screen to set the filter it saved.
                    if (callback !== events?.onSubscribe) {
                        filter = next
                        refresh()
                    }
                    callback?.invoke(next)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        switch(R.id.switchLike, R.string.uicustom_filter_liked, { it.liked }, { it.copy(liked = !it.liked) }, events?.onItemSelect)
        switch(R.id.switchLikedBy, R.string.uicustom_filter_liked_by, { it.liked_by }, { it.copy(liked_by = !it.liked_by) }, events?.onSubscribe)
        switch(R.id.switchMatched, R.string.uicustom_filter_matched, { it.matched }, { it.copy(matched = !it.matched) }, events?.onMatchedClicked)
        switch(R.id.switchPassed, R.string.uicustom_filter_passed, { it.passed }, { it.copy(passed = !it.passed) }, events?.onKindClicked)
        switch(R.id.switchUndiscovered, R.string.uicustom_filter_undiscovered, { it.none }, { it.copy(none = !it.none) }, events?.onFriendsClicked)
    }
}
