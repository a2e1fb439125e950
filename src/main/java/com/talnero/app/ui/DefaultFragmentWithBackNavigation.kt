/*
 * Each time the view is created, registers an enabled back callback tied to the view's lifecycle;
 * it posts GoToBack on the activity-scoped navigation view model in place of the default back
 * handling.
 */
package com.talnero.app.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels

/**
 * A screen left by going back: the system back button posts GoToBack to the host activity.
 */
abstract class DefaultFragmentWithBackNavigation(@LayoutRes layoutId: Int) : DefaultFragment(layoutId) {

    private val backNavigation: SharedNavigationViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not stacked again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backNavigation.navigate(NavigationCommand.GoToBack)
            }
        })
    }
}
