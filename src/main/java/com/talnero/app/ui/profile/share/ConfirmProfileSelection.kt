/*
 * Shows the fragment's loading state, then passes the chosen profile id to its selection handler.
 */
package com.talnero.app.ui.profile.share


internal class ConfirmProfileSelection(private val listener: InitViewModelListener) : Function1<Int, Unit> {
    override fun invoke(id: Int) {
        listener.fragment.showLoading()
        listener.fragment.onProfileSelected(id)
    }
}
