package com.talnero.app.ui

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

/**
 * Navigation commands just to handle different navigation scenarios of android.
 */
sealed class NavigationCommand {
    /**
     * Original navigation command navigate to [NavDirections]
     */
    data class WithDirection(val directions: NavDirections) : NavigationCommand()

    /**
     * Navigate to the deep link provided directly
     */
    data class WithUri(val uri: Uri) : NavigationCommand()

    /**
     * Navigate to the navigation id with required arguments.
     */
    data class WithDestinationId(
        @IdRes val destinationId: Int,
        val bundle: Bundle? = null
    ) : NavigationCommand()

    /**
     * Navigate back to previous screen
     */
    object GoToBack : NavigationCommand()
}
