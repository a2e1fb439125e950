/*
 * Supplies the hosting activity's ViewModelStore, so view models can be shared at activity scope;
 * it throws if the fragment is not attached.
 */
package com.talnero.app.ui.profile.unmtach

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class UnMatchProfileActivityStoreB(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
