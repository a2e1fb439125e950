/*
 * Supplies, on each call, the default ViewModel factory of the activity hosting the given
 * fragment, so activity-scoped view models are built with the activity's factory.
 */
package com.talnero.app.ui.dashboard

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/** Supplies the default ViewModel factory of the fragment's host activity. */
class DashboardActivityFactoryProvider8(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // only after attachment.
        val activity: ComponentActivity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
