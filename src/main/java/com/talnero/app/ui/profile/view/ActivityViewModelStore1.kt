/*
 * Returns the host activity's view-model store when invoked, so view models kept there are shared
 * with the activity.
 */
package com.talnero.app.ui.profile.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore1(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = viewModelStore()

    private fun viewModelStore(): ViewModelStore {
        // The activity is looked up on each call, not at construction.
        val ownerProducer = fragment.requireActivity()
        return ownerProducer.viewModelStore
    }
}
