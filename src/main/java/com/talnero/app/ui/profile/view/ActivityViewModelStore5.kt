/*
 * Gives callers the host activity's view-model store when invoked, sharing activity-scoped view
 * models with this fragment.
 */
package com.talnero.app.ui.profile.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore5(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = viewModelStore()

    private fun viewModelStore(): ViewModelStore {
        // Resolved at call time, so the fragment must already be attached.
        val ownerProducer = fragment.requireActivity()
        return ownerProducer.viewModelStore
    }
}
