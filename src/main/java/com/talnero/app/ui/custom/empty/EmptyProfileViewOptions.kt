/*
 * Carries the callback that EmptyProfileView runs when its button is clicked.
 */
package com.talnero.app.ui.custom.empty

data class EmptyProfileViewOptions(
    val buttonClicked: () -> Unit
)
