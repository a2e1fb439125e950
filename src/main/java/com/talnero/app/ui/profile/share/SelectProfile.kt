/*
 * Passes a profile id straight to the fragment's selection handler without showing loading.
 */
package com.talnero.app.ui.profile.share


internal class SelectProfile(private val listener: InitViewModelListener) : Function1<Int, Unit> {
    override fun invoke(profileId: Int) {
        listener.fragment.onProfileSelected(profileId)
    }
}
