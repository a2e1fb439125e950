/*
 * Hands out the host activity's view-model store on each invocation, so view models scoped to it
 * outlive the fragment.
 */
package com.talnero.app.ui.profile.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore3(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = viewModelStore()

    private fun viewModelStore(): ViewModelStore {
        // Throws IllegalStateException when the fragment has no activity.
        val ownerProducer = fragment.requireActivity()
        return ownerProducer.viewModelStore
    }
}
