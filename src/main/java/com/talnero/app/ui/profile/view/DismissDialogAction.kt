/*
 * Wraps the fragment's dismissDialog call as a no-argument function, so it can be passed as a
 * callback.
 */
package com.talnero.app.ui.profile.view

internal class DismissDialogAction(private val fragment: ViewProfileDialogFragment) : Function0<Unit> {
    override fun invoke(): Unit = dismissDialog()

    private fun dismissDialog() {
        fragment.dismissDialog()
    }
}
