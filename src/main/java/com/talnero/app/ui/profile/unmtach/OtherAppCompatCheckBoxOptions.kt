package com.talnero.app.ui.profile.unmtach

/**
 * [checkBoxChecked] - Occurs when check box state changed.
 */
data class OtherAppCompatCheckBoxOptions(
    val checkBoxChecked: ((Boolean) -> Unit)? = null
)
