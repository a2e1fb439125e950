package com.talnero.app.data.models

import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.getGlobalAuthenticatedState

/**
 * What the host shows in its header. The screens name the same setting in several ways; each
 * alias, when given, wins over the positional value.
 */
class HeaderOption(
    show: Boolean = true,
    authenticatedState: AuthenticatedStates = getGlobalAuthenticatedState(),
    showTiles: Boolean = false,
    profileMode: ProfileMode? = null,
    screen: String? = null,
    showHeader: Boolean? = null,
    showTopController: Boolean? = null,
    navigationEnabled: Boolean? = null,
    state: AuthenticatedStates? = null,
    headerState: AuthenticatedStates? = null,
    caption: AuthenticatedStates? = null,
    tabsEnabled: Boolean? = null,
    animate: Boolean? = null,
    currentProfile: ProfileMode? = null,
    screenScrollKey: String? = null,
    page: String? = null,
    containerId: String? = null
) {
    val show: Boolean = showHeader ?: showTopController ?: navigationEnabled ?: show
    val authenticatedState: AuthenticatedStates = state ?: headerState ?: caption ?: authenticatedState
    val showTiles: Boolean = tabsEnabled ?: animate ?: showTiles
    val profileMode: ProfileMode? = profileMode ?: currentProfile
    /** "edit", "preference", "boundary" or a container key: the step the header counts. */
    val screen: String? = screen ?: screenScrollKey ?: page ?: containerId
}
