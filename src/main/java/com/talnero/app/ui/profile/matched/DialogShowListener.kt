/*
 * When the dialog is shown, binds the view model's current and matched profiles into the
 * fragment's view and switches the screen into a tutorial state. Main controls stop taking clicks,
 * the chat field stops taking focus, focus moves to the anchor view, and the two tutorial layouts
 * become visible. Touches on the anchor or chat field then go to the fragment's dismissOnTouch
 * through matchedFragment. If either profile is null, nothing changes.
 */
package com.talnero.app.ui.profile.matched

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ids.ViewIds
import com.talnero.app.data.database.entities.Profile

internal class DialogShowListener(
  val matchedFragment: MatchedProfileDialogFragment,
  private val anchorView: View
) : DialogInterface.OnShowListener {
  override fun onShow(di: DialogInterface?) {
    if (matchedFragment.viewModel.currentProfile == null ||
      matchedFragment.viewModel.matchedProfile == null
    ) {
      return
    }

    // Copying into locals lets the compiler smart-cast them to non-null for bindProfiles.
    val profile = matchedFragment.viewModel.currentProfile
    val matchedProfile = matchedFragment.viewModel.matchedProfile
    if (profile == null || matchedProfile == null) {
      return
    }
    matchedFragment.bindProfiles(profile, matchedProfile)

    matchedFragment.requireView().findViewById<ImageView>(ViewIds.imageView).isClickable = false
    matchedFragment.requireView().findViewById<TextView>(ViewIds.user_name_text).isClickable = false
    matchedFragment.requireView().findViewById<ImageView>(ViewIds.profilePhoto).isClickable = false
    matchedFragment.requireView().findViewById<ImageView>(ViewIds.matchedProfilePhoto).isClickable = false
    matchedFragment.requireView().findViewById<EditText>(ViewIds.chatMessage).isClickable = false
    matchedFragment.requireView().findViewById<Button>(ViewIds.btnStartAChat).isClickable = false
    matchedFragment.requireView().findViewById<Button>(ViewIds.btnKeepPlaying).isClickable = false

    // Non-focusable, the chat field cannot pull focus away from the anchor view requested next.
    matchedFragment.requireView().findViewById<EditText>(ViewIds.chatMessage).isFocusable = false
    anchorView.requestFocusFromTouch()
    anchorView.requestFocus()
    anchorView.setOnTouchListener(DismissTouchListener(profile, this))
    matchedFragment.requireView().findViewById<EditText>(ViewIds.chatMessage).setOnTouchListener(
        ChatTouchListener(profile, this))

    matchedFragment.requireView().findViewById<LinearLayout>(ViewIds.tutorialLayout).visibility = View.VISIBLE
    matchedFragment.requireView().findViewById<View>(ViewIds.tutorialLayoutTop).visibility = View.VISIBLE
  }
}
