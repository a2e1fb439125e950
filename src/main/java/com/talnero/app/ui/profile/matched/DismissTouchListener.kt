/*
 * Each touch on its view, the anchor set by DialogShowListener, calls the fragment's
 * dismissOnTouch.
 */
package com.talnero.app.ui.profile.matched

import android.view.MotionEvent
import android.view.View
import com.talnero.app.data.database.entities.Profile

internal class DismissTouchListener(
  @Suppress("UNUSED_PARAMETER")
  profile: Profile,
  private val listener: DialogShowListener
) : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    listener.matchedFragment.dismissOnTouch()
    // Unconsumed, the touch reaches normal handling.
    return false
  }
}
