/*
 * Supplies the default view-model factory of the fragment's host activity each time it is invoked,
 * for callers that take a factory producer.
 */
package com.talnero.app.ui.profile.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory8(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = viewModelStore()

    private fun viewModelStore(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // this only after attachment.
        val ownerProducer = fragment.requireActivity()
        return ownerProducer.defaultViewModelProviderFactory
    }
}
