/*
 * Shows a non-cancelable dialog that deletes the user's account only after the user types DELETE
 * into its text field. onCreateDialog inflates the input view into deleteView and builds the
 * AlertDialog. onResume then replaces the Delete button's click handler, so it relies on
 * deleteView already being set. A successful deletion resets the stored review info and navigates
 * to the start screen. A failed one hides the loading indicator and shows the error text.
 */
package com.talnero.app.ui.profile.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.talnero.R
import com.talnero.app.data.models.Review
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.DefaultViewModel
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.utils.KeyboardVisibilityHelper

class DeleteAccountFragmentDialog : DefaultDialogFragment() {

    /**
     * Scoped to the activity, so this dialog and its host share one instance.
     */
    private val mDefaultViewModel: DefaultViewModel by activityViewModels {
        viewModelFactory.get()
    }

    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    private lateinit var deleteView: View

    override fun onResume() {
        super.onResume()

        // Replaces the positive button's handler so the dialog stays open when the input is wrong
        val dialog = dialog as AlertDialog?
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            val textDelete = deleteView.findViewById<EditText>(R.id.textDelete)
            // This is a case-sensitive substring check. "please DELETE" passes, but "delete" fails
            // and falls to the toast branch.
            if (textDelete.text.toString().contains("DELETE")) {
                showLoading()
                KeyboardVisibilityHelper.hideKeyboardFromView(deleteView)
                // Both callbacks hide the loading indicator started above, so every outcome clears
                // it.
                mDefaultViewModel.deleteAccount(
                    deletionCompleted = {
                        preferenceManager.saveReviewInfo(Review())
                        KeyboardVisibilityHelper.hideKeyboardFromView(deleteView)
                        hideLoading()
                        sharedNavigationViewModel.navigate(
                            NavigationCommand.WithDirection(
                                ProfileDialogDirections.toStartFragmentClearPrevious()
                            )
                        )
                    }, errorDeleting = {
                        hideLoading()
                        showToast(it)
                    }
                )
            } else {
                // The dialog stays open here, so the user can correct the text and try again.
                showToast("Enter DELETE to delete account")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This must be assigned here because the handler in onResume reads the lateinit
        // deleteView, and onCreateDialog runs first.
        deleteView =
            LayoutInflater.from(context).inflate(R.layout.open_dialog_delete_account, null)
        return AlertDialog.Builder(requireContext()).apply {
            setView(deleteView)
            setCancelable(false)
            setTitle("Delete Account")
            setNegativeButton("Cancel") { dialog, _ ->
                KeyboardVisibilityHelper.hideKeyboardFromView(deleteView)
                dialog.dismiss()
            }
            // The empty handler only puts the button on screen. Its real behaviour is attached in
            // onResume, which replaces the AlertDialog handler that would otherwise dismiss the
            // dialog on every click.
            setPositiveButton("Delete") { _, _ -> }
        }.create().apply {
            this.setCanceledOnTouchOutside(false)
            this.window?.setLayout(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
