/*
 * Any touch on its view triggers the matched fragment's dismissOnTouch.
 */
package com.talnero.app.ui.profile.matched

import android.view.MotionEvent
import android.view.View
import com.talnero.app.data.database.entities.Profile

internal class ChatTouchListener(
  @Suppress("UNUSED_PARAMETER")
  profile: Profile,
  private val listener: DialogShowListener
) : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    listener.matchedFragment.dismissOnTouch()
    // False leaves the touch unconsumed, so the view still handles it.
    return false
  }
}
