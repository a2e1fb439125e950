/*
 * Rebuilds the bottom bar on every refresh from three stored pieces: the option set by setOptions,
 * the account set by setFooterAccount and a local copy of the relationship filter. refresh lays
 * out an actions row first and the dashboard tabs under it, then fills the row according to the
 * option's footer state. Taps on actions call the option's lambdas, and taps on tabs post
 * navigation through the activity's NavigationViewModel. setFooterAccount and clear don't rebuild
 * the bar, so a caller that wants a new spark count shown calls refresh afterwards, as
 * DashboardFragment.updateAccount does.
 */
package com.talnero.app.ui.custom.header

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ids.ProfileNavDirections
import com.talnero.R
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.models.FooterOption
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.NavigationViewModel
import com.talnero.app.utils.FooterStates

/**
 * The bottom bar. What it holds follows the option's state: pass, spark and like on the card
 * stack; the relationship filter switches on the grid; the new-message button on the
 * conversations; the main button of the setup and edit screens. The account's spark count shows
 * beside the spark button. Below them, the dashboard's screens get their tabs: the card stack, the
 * grid, the conversations and the own profile, the shown one marked.
 */
class FooterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Null until setOptions runs; clear sets it back to null, and after that refresh shows at most
     * the spark count.
     */
    private var option: FooterOption? = null
    private var account: Account? = null
    /**
     * False hides the actions but keeps the tabs. setOptions sets it back to true, so an empty
     * state has to be set again after each new option.
     */
    private var canShowFooter = true
    /**
     * The grid switches' working filter. setOptions copies it from the option, and a switch tap
     * replaces it with the toggled copy without touching the option.
     */
    private var filter: RelationshipFilter? = null
    /**
     * Replaced by a new row on every refresh. addIcon, addButton, addSparkCount and
     * addGridSwitches add into whichever row is current.
     */
    private var actions = LinearLayout(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setOptions(option: FooterOption) {
        this.option = option
        filter = option.relationshipFilter
        canShowFooter = true
        refresh()
    }

    /**
     * Only stores the account; the count beside the spark button changes on the next refresh.
     */
    fun setFooterAccount(account: Account) {
        this.account = account
    }

    fun setCanShowFooter(canShow: Boolean) {
        canShowFooter = canShow
        refresh()
    }

    /**
     * Leaves filter, canShowFooter and visibility as they were.
     */
    fun clear() {
        option = null
        account = null
        removeAllViews()
    }

    /** Builds the bar again from the current option and account. */
    fun refresh() {
        removeAllViews()
        // The actions row is added before the tabs, so it sits above them in this vertical layout.
        actions = LinearLayout(context).apply { gravity = Gravity.CENTER }
        addView(actions, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val option = option
        if (option != null) {
            // option.show decides visibility first. NO_STATE can still turn it off below, but only
            // when actions are allowed.
            visibility = if (option.show) VISIBLE else GONE
            addTabs(option.footerStates)
            // An empty card stack keeps its tabs but has no one to act on.
            if (!option.showActions || !canShowFooter) return
            when (option.footerStates) {
                FooterStates.CARD_STATE, FooterStates.VIEW_PROFILE_STATE -> {
                    addIcon(R.id.dislike, R.drawable.profile_status_pass_button, option.onProfileButtonClicked)
                    addIcon(R.id.sparkImage, R.drawable.sparks, option.onFilterButtonClicked)
                    // Sits between the spark icon and the like icon, and adds nothing when no
                    // account is stored.
                    addSparkCount()
                    addIcon(R.id.like, R.drawable.profile_status_like_button, option.onRewindButtonClicked)
                }
                FooterStates.GRID_STATE -> addGridSwitches(option)
                FooterStates.CONVERSATION_STATE -> addButton(R.id.new_message_layout, R.string.uicustom_new_message, true, option.action)
                FooterStates.NO_STATE -> visibility = GONE
                else -> option.action?.let { addButton(R.id.btnAction, R.string.uicustom_next, option.mainButtonEnabled, it) }
            }
        } else if (account != null) {
            // With no option but an account, only the spark count is shown, and visibility stays
            // as it was.
            addSparkCount()
        }
    }

    /** The dashboard tabs; a tap on another tab posts its action, as the screens post theirs. */
    private fun addTabs(shown: FooterStates) {
        // A state missing from TABS, such as VIEW_PROFILE_STATE or NO_STATE, gets no tab row.
        if (TABS.none { it.first == shown }) return
        val tabs = LinearLayout(context).apply { id = R.id.footerTabs }
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        for ((state, tab) in TABS) {
            val (viewId, label, directions) = tab
            tabs.addView(TextView(context).apply {
                id = viewId
                setText(label)
                gravity = Gravity.CENTER
                setPadding(8, 12, 8, 12)
                // The selected flag also picks the text colour on the next line: primary for the
                // shown tab, dark grey for the others.
                isSelected = state == shown
                setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.colorPrimary else R.color.colorDarkGrey))
                setOnClickListener {
                    // The directions are built at tap time. Tapping the shown tab does nothing,
                    // and nothing happens when no NavigationViewModel can be found.
                    if (state != shown) navigation()?.navigate(NavigationCommand.WithDirection(directions()))
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun navigation(): NavigationViewModel? {
        var host = context
        // Walks down the ContextWrapper chain to the FragmentActivity, because a view's context
        // may be a wrapper around it.
        while (host is ContextWrapper && host !is FragmentActivity) host = host.baseContext
        // ViewModelProvider on the activity returns the same NavigationViewModel instance that
        // other users scoped to this activity get. Returns null when no FragmentActivity is found.
        return (host as? FragmentActivity)?.let { ViewModelProvider(it)[NavigationViewModel::class.java] }
    }

    private fun addIcon(id: Int, image: Int, onClick: (() -> Unit)?) {
        actions.addView(ImageView(context).apply {
            this.id = id
            setImageResource(image)
            setOnClickListener { onClick?.invoke() }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun addSparkCount() {
        // Shows the stored account's sparks as plain digits, e.g. 3 as "3"; adds nothing when no
        // account is stored.
        account?.let { actions.addView(TextView(context).apply { id = R.id.sparkCountText; text = it.sparks.toString() }) }
    }

    private fun addButton(id: Int, text: Int, enabled: Boolean, onClick: (() -> Unit)?) {
        actions.addView(Button(context).apply {
            this.id = id
            setText(text)
            isEnabled = enabled
            setOnClickListener { onClick?.invoke() }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun addGridSwitches(option: FooterOption) {
        val events = option.gridSwitchClickEvent
        val grid = LinearLayout(context).apply { id = R.id.grid_layout }
        actions.addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        fun switch(id: Int, label: Int, isOn: (RelationshipFilter) -> Boolean, toggled: (RelationshipFilter) -> RelationshipFilter, callback: ((RelationshipFilter) -> Unit)?) {
            // Read when the switch is built, and every applied tap rebuilds the bar, so each tap
            // toggles the filter shown at that moment. A null filter starts from a default
            // RelationshipFilter.
            val current = filter ?: RelationshipFilter()
            grid.addView(TextView(context).apply {
                this.id = id
                setText(label)
                setPadding(16, 16, 16, 16)
                setTextColor(ContextCompat.getColor(context, if (isOn(current)) R.color.colorPrimary else R.color.colorDarkGrey))
                setOnClickListener {
                    // Only the switch's own field is flipped. For example, tapping Matched with
                    // matched false yields a copy with matched true and every other field
                    // unchanged.
                    val next = toggled(current)
                    // The members-only switch waits for the screen to set the filter it saved.
                    if (callback !== events?.onSubscribe) {
                        filter = next
                        refresh()
                    }
                    // The callback gets the toggled filter even when the bar kept the old one.
                    callback?.invoke(next)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Switches appear in this order from left to right; each flips one filter field and
        // reports through its own event.
        switch(R.id.switchLike, R.string.uicustom_filter_liked, { it.liked }, { it.copy(liked = !it.liked) }, events?.onItemSelect)
        switch(R.id.switchLikedBy, R.string.uicustom_filter_liked_by, { it.liked_by }, { it.copy(liked_by = !it.liked_by) }, events?.onSubscribe)
        switch(R.id.switchMatched, R.string.uicustom_filter_matched, { it.matched }, { it.copy(matched = !it.matched) }, events?.onMatchedClicked)
        switch(R.id.switchPassed, R.string.uicustom_filter_passed, { it.passed }, { it.copy(passed = !it.passed) }, events?.onKindClicked)
        switch(R.id.switchUndiscovered, R.string.uicustom_filter_undiscovered, { it.none }, { it.copy(none = !it.none) }, events?.onFriendsClicked)
    }

    /**
     * Tabs appear in list order. Each directions value is a lambda, so it is created anew per tap.
     */
    private companion object {
        /** Each tab: the screen's footer state, its view, its label and the directions that open it. */
        val TABS = listOf<Pair<FooterStates, Triple<Int, Int, () -> NavDirections>>>(
            FooterStates.CARD_STATE to Triple(R.id.tabCards, R.string.uicustom_tab_cards, { ProfileNavDirections.toCardViewFragment() }),
            FooterStates.GRID_STATE to Triple(R.id.tabGrid, R.string.uicustom_tab_grid, { ProfileNavDirections.gridViewFragment(null) }),
            FooterStates.CONVERSATION_STATE to Triple(R.id.tabConversations, R.string.uicustom_tab_conversations, { ProfileNavDirections.toConversationFragment() }),
            FooterStates.PREVIEW_PROFILE_STATE to Triple(R.id.tabProfile, R.string.uicustom_tab_profile, { ActionOnlyNavDirections(R.id.navToProfilePreviewFragment) })
        )
    }
}
