package com.talnero.app.ui

import androidx.lifecycle.ViewModel
import com.talnero.app.utils.SingleLiveEvent

/**
 * Navigations will be handle here.
 *
 * Every movement from one fragment to another will be here.
 */
class NavigationViewModel: ViewModel() {

    val navCommands = SingleLiveEvent<NavigationCommand>()

    /**
     * This only posts the command. Observers of navCommands perform the actual move.
     */
    fun navigate(navCommand: NavigationCommand) {
        navCommands.call(navCommand)
    }

    fun navigateTo(navCommand: NavigationCommand) = navigate(navCommand)
}
