/*
 * Produces the view-model store of the fragment's host activity on demand, so view models there
 * are shared with the activity.
 */
package com.talnero.app.ui.profile.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore7(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = viewModelStore()

    private fun viewModelStore(): ViewModelStore {
        // requireActivity fails with IllegalStateException if not attached.
        val ownerProducer = fragment.requireActivity()
        return ownerProducer.viewModelStore
    }
}
