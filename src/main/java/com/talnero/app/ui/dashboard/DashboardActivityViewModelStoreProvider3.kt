package com.talnero.app.ui.dashboard

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/** Supplies the ViewModelStore of the fragment's host activity for activity-scoped view models. */
class DashboardActivityViewModelStoreProvider3(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if the fragment is not attached, so invoke this lazily
        // after onAttach, never during construction.
        val activity: ComponentActivity = fragment.requireActivity()
        val viewModelStore: ViewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
