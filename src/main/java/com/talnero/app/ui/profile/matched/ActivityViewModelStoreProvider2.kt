/*
 * Each call returns the ViewModelStore of the fragment's hosting activity, giving activity-scoped
 * ViewModels.
 */
package com.talnero.app.ui.profile.matched

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) :
  () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
