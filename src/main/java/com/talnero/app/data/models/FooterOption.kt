package com.talnero.app.data.models

import app.preference.PreferenceManagerInterface
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.SignUpHelp

/**
 * What the host shows in its footer and what its buttons do. The screens name the same setting in
 * several ways; each alias, when given, wins over the positional value.
 */
class FooterOption(
    show: Boolean = true,
    footerStates: FooterStates = FooterStates.NO_STATE,
    signUpHelp: SignUpHelp? = null,
    action: (() -> Unit)? = null,
    val mainButtonEnabled: Boolean = true,
    val showActions: Boolean = true,
    val isSearchEnabled: Boolean = false,
    val isExpanded: Boolean = false,
    val gridSwitchClickEvent: GridSwitchClickEvent? = null,
    val relationshipFilter: RelationshipFilter? = null,
    val onFreeMatchToggleClick: (() -> Unit)? = null,
    val preferenceManager: PreferenceManagerInterface? = null,
    val onRewindButtonClicked: (() -> Unit)? = null,
    val onFilterButtonClicked: (() -> Unit)? = null,
    val onProfileButtonClicked: (() -> Unit)? = null,
    showFooter: Boolean? = null,
    showFooterOptions: Boolean? = null,
    footerState: FooterStates? = null,
    state: FooterStates? = null,
    cardState: FooterStates? = null,
    helpItem: SignUpHelp? = null,
    helpState: SignUpHelp? = null,
    helpPage: SignUpHelp? = null,
    clickListener: (() -> Unit)? = null,
    mainButtonClickListener: (() -> Unit)? = null,
    footerClickListener: (() -> Unit)? = null,
    onConversationClicked: (() -> Unit)? = null
) {
    val show: Boolean = showFooter ?: showFooterOptions ?: show
    val footerStates: FooterStates = footerState ?: state ?: cardState ?: footerStates
    /** The help page the footer's "?" opens. */
    val signUpHelp: SignUpHelp? = signUpHelp ?: helpItem ?: helpState ?: helpPage
    /** The footer's main button. */
    val action: (() -> Unit)? = action ?: clickListener ?: mainButtonClickListener ?: footerClickListener ?: onConversationClicked
}
