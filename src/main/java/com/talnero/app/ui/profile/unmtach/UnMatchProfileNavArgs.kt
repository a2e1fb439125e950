/*
 * Returns the fragment's arguments Bundle when invoked, for reading navigation arguments.
 */
package com.talnero.app.ui.profile.unmtach

import android.os.Bundle
import androidx.fragment.app.Fragment

class UnMatchProfileNavArgs(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        // Null arguments raise an IllegalStateException that names the fragment, instead of
        // returning an empty Bundle.
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
