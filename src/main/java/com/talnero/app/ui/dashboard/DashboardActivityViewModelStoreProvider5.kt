package com.talnero.app.ui.dashboard

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/** Supplies the ViewModelStore of the fragment's host activity for activity-scoped view models. */
class DashboardActivityViewModelStoreProvider5(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException when the fragment is detached; call only after onAttach.
        val activity: ComponentActivity = fragment.requireActivity()
        // Fragments of this activity all get this store, sharing its view models.
        val viewModelStore: ViewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
