/*
 * Shows a dialog for inviting someone to a member's profile by username or phone number.
 * onCreateDialog inflates the layout and wires throttled cancel and invite buttons. An invite
 * click validates the input, picks the username or phone path and calls handleMemberInvite on the
 * activity-shared view model. onCreate clears and observes that model's invitesResource: loading
 * shows a spinner, success posts a "dismiss" fragment result and closes, failure shows a toast.
 * contentView is assigned in onCreateDialog and read by the observer, so a success must arrive
 * after the dialog is built.
 */
package com.talnero.app.ui.profile.share

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.talnero.R
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.LoadingDialog
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.extension.observe
import com.talnero.app.utils.getCleanPhoneNumber
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class InvitePartnerProfileDialog : DefaultDialogFragment() {

    /**
     * Scoped to the activity, so this dialog and the share screen read and write the same
     * invitesResource.
     */
    private val shareProfileViewModel by activityViewModels<ShareProfileViewModel> { viewModelFactory.get() }

    private val args: InvitePartnerProfileDialogArgs by navArgs()
    /**
     * Region given to the formatting watcher built in onCreate.
     */
    private var defaultCountryCode: String = "US"
    private lateinit var contentView: View

    private fun showPhoneNumberError() {
        Toast.makeText(context, "Invalid phone number", Toast.LENGTH_LONG).show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val watcher: PhoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(defaultCountryCode)

        // A fresh dialog waits for its own send: the shared result of an earlier resend or cancel
        // on the share screen would otherwise close it at once.
        shareProfileViewModel.invitesResource.setValue(null)

        observe(shareProfileViewModel.invitesResource) {
            // A null value, from the reset above or the one on success, falls into the else
            // branch, matches neither check and is ignored.
            when (it) {

                is Resource.Loading -> {
                    LoadingDialog.showLoading(context, null)
                }
                else -> {
                    if (it is Resource.Success) {
                        AppUtils.hideKeyboardForView(contentView)
                        LoadingDialog.hideLoading()
                        shareProfileViewModel.invitesResource.setValue(null)
                        // A parent listening under the key "invitePartnerProfileDialog" receives a
                        // bundle whose "action" is "dismiss".
                        parentFragmentManager.setFragmentResult(
                            "invitePartnerProfileDialog", Bundle().apply {
                                putString("action", "dismiss")
                            }
                        )
                        dismiss()
                    }
                    else if(it is Resource.Failure) {
                        LoadingDialog.hideLoading()
                        Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

    }


    /**
     * For example, "+15551234567" passes the dialable-characters check while "alice" does not.
     */
    private fun isSearchingWithNumber(query: String): Boolean {
        return PhoneNumberUtils.isGlobalPhoneNumber(query)
    }

    /**
     * An empty query is neither a number nor a username, so no invite path is taken for it.
     */
    private fun isSearchingWithUsername(query: String): Boolean {
        return !(isSearchingWithNumber(query)) && !TextUtils.isEmpty(query)
    }

    /**
     * Checks the username field: when it is empty, it shows the required-username error and blocks
     * the invite; otherwise it clears any earlier error.
     */
    private fun validateCode(code: EditText): Boolean {
        if (TextUtils.isEmpty(code.text)) {
            code.error = context?.getString(R.string.user_name_is_required)
            return false
        }
        code.error = null
        return true
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.open_dialog_invite_profile, null)

        // throttleFirst keeps the first tap and drops any others within DELAY_MILLIS after it, and
        // stream errors go to NoOpErrorConsumer.
        contentView.findViewById<Button>(R.id.btn_cancel)
            .clicks()
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                AppUtils.hideKeyboardForView(contentView)
                dismiss()
            }, NoOpErrorConsumer::accept)

        val memberId = args.memberId
        contentView.findViewById<Button>(R.id.btn_invite).clicks()
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val searchString = contentView.findViewById<EditText>(R.id.username).text.toString()
                // Because the field is known to be non-empty here, exactly one branch runs: a
                // non-global-number string is sent as the username with an empty phone.
                if (validateCode(contentView.findViewById<EditText>(R.id.username))) {
                    // A non-phone input is treated as a username, otherwise the number is cleaned before inviting
                    if (isSearchingWithUsername(searchString)) {
                        shareProfileViewModel.handleMemberInvite(memberId, "", searchString, "send-invite")
                    } else if (isSearchingWithNumber(searchString)) {
                        // A number must pass both isValidPhoneNumber and cleaning; if either
                        // fails, only the toast is shown and no invite is sent.
                        if (AppUtils.isValidPhoneNumber(searchString)) {
                            searchString.getCleanPhoneNumber(requireActivity())?.run {
                                // The cleaned number goes in the phone slot with an empty
                                // username, mirroring the username call.
                                shareProfileViewModel.handleMemberInvite(memberId, this, "", "send-invite")
                            } ?: run {
                                showPhoneNumberError()
                            }
                        } else {
                            showPhoneNumberError()
                        }
                    }
                }
            }, NoOpErrorConsumer::accept)
        // The dialog closes on back or an outside touch and is sized to wrap its content.
        val alert = AlertDialog.Builder(requireContext())
        alert.setView(contentView)
        alert.setCancelable(true)
        val dlg = alert.create()
        dlg.setCanceledOnTouchOutside(true)
        val window = dlg.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dlg
    }


    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
