/*
 * Gives the fragment's arguments bundle on demand, throwing instead of ever returning null.
 */
package com.talnero.app.ui.profile.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = argumentProducer()

    private fun argumentProducer(): Bundle {
        val producer = fragment.arguments
        // The exception message names the fragment that had no arguments set.
        return producer ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
