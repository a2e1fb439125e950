/*
 * Returns the hosting activity's default ViewModel factory each time it is invoked, as a function
 * value.
 */
package com.talnero.app.ui.profile.matched

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
  () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
