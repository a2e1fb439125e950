/*
 * Holds optional click callbacks for the left and right header actions and the logo icon.
 */
package com.talnero.app.ui.custom.header

data class HeaderLayoutAuthenticatedOptions(
    val rightHeaderActionClicked: (() -> Unit)? = null,
    val leftHeaderActionClicked: (() -> Unit)? = null,
    val logoHeaderIconClicked: (() -> Unit)? = null,
)
