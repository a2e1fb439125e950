package com.talnero.app.data.models

import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.OpenTabState
import com.talnero.app.utils.getGlobalAuthenticatedState

/**
 * What the host shows in its profile tab bar. The screens name the same setting in several ways;
 * each alias, when given, wins over the positional value.
 */
class ProfileTabOption(
    show: Boolean = true,
    authenticatedState: AuthenticatedStates = getGlobalAuthenticatedState(),
    openTabState: OpenTabState = OpenTabState.DEFAULT,
    shouldRestartMain: Boolean = false,
    val title: String? = null,
    showTabs: Boolean? = null,
    showProfileTabIconOverlay: Boolean? = null,
    showOnlineProfileTab: Boolean? = null,
    profileTabIconStates: AuthenticatedStates? = null,
    tabState: OpenTabState? = null,
    activePage: OpenTabState? = null,
    isLeftHanded: Boolean? = null,
    tabOptionsLayoutSetup: Boolean? = null,
    animate: Boolean? = null
) {
    val show: Boolean = showTabs ?: showProfileTabIconOverlay ?: showOnlineProfileTab ?: show
    val authenticatedState: AuthenticatedStates = profileTabIconStates ?: authenticatedState
    val openTabState: OpenTabState = tabState ?: activePage ?: openTabState
    val shouldRestartMain: Boolean = isLeftHanded ?: tabOptionsLayoutSetup ?: animate ?: shouldRestartMain
}
