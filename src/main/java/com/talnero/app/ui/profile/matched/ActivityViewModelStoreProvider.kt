/*
 * Each call returns the hosting activity's ViewModelStore, so ViewModels are shared at activity
 * scope.
 */
package com.talnero.app.ui.profile.matched

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
  () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
