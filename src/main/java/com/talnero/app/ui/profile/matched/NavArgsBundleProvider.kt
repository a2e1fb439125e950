/*
 * Returns the fragment's argument Bundle on each call, failing with IllegalStateException when no
 * arguments were set.
 */
package com.talnero.app.ui.profile.matched

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
  override fun invoke(): Bundle {
    val result = fragment.arguments
    return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
