/*
 * Shows a dialog in which the user picks one reason for reporting a profile, may type feedback,
 * and sends the report through the activity-scoped DashboardViewModel. onCreateDialog builds one
 * checkbox per reason and wires the buttons. onCreate observes reportProfileResponse: it shows
 * loading while the request runs and a toast on failure. On success it removes the reported entry,
 * posts a fragment result and dismisses. checkBoxes, reasons and selectedReason are shared state,
 * and checkbox i always stands for reasons[i].
 */
package com.talnero.app.ui.profile.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ids.ViewIds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talnero.R
import com.talnero.app.data.database.entities.getAvatarPhoto
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.models.Reason
import com.talnero.app.data.models.Resource
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.dashboard.DashboardViewModel
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.KeyboardVisibilityHelper
import com.talnero.app.utils.LoadingDialog
import com.talnero.app.utils.extension.observe
import com.talnero.app.utils.isFullyEmpty

class ReportProfileFragmentDialog : DefaultDialogFragment() {

    /**
     * Scoped to the activity, so this dialog shares the same DashboardViewModel instance with the
     * activity's other fragments.
     */
    private val mDashboardViewModel: DashboardViewModel by activityViewModels { viewModelFactory.get() }
    private val args: ReportProfileFragmentDialogArgs by navArgs()

    /**
     * Filled in onCreateDialog in the same order as reasons, so a checkbox index is also a reasons
     * index, which setSelectedReason relies on.
     */
    private val checkBoxes = ArrayList<AppCompatCheckBox>()
    /**
     * Holds the chosen reason's value, not its title, and stays blank until a checkbox is clicked;
     * the send button will not report while it is blank.
     */
    private var selectedReason = ""
    var reasons: MutableList<Reason> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Success is the only branch that closes the dialog; a failure leaves it open so the user
        // can retry.
        observe(this, mDashboardViewModel.reportProfileResponse) {
            when (it) {
                is Resource.Success -> {
                    mDashboardViewModel.removeReported()
                    closeDialog()
                    dismiss()
                }

                is Resource.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }

                is Resource.Loading -> {
                    showLoading()
                }

                null -> {}
            }
        }
    }

    private fun closeDialog() {
        AppUtils.hideKeyboardFromActivity(requireActivity())

        LoadingDialog.hide()
        // Callers listening on this key learn that a report went through, because closeDialog is
        // only reached from the Success branch.
        setFragmentResult(
            "reportProfileDialog",
            bundleOf(
                "reported" to true
            )
        )
    }

    /**
     * Gives single-choice behaviour to plain checkboxes. For example, clicking index 2 of 4 stores
     * reasons[2].value and leaves only box 2 checked. Clicking an already checked box keeps it
     * checked, because isChecked is forced back to true.
     */
    private fun setSelectedReason(id: Int) {
        checkBoxes.forEachIndexed { index, appCompatCheckBox ->
            if (index == id) {
                selectedReason = reasons[id].value
            }
            appCompatCheckBox.isChecked = (index == id)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reloaded each time the dialog is built, before the checkboxes are made from it.
        reasons = resourceUtils.getReasons()
        val profile = args.profile
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.open_dialog_report_profile, null)

        // The reason list is hidden while the keyboard is shown
        KeyboardVisibilityHelper.register(
            requireActivity(),
            object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
                override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
                    val flexBoxLayout =
                        view.findViewById<LinearLayout>(ViewIds.flexBoxLayout)
                    if (isVisible) {
                        flexBoxLayout.visibility = View.GONE
                        return
                    }
                    flexBoxLayout.visibility = View.VISIBLE
                }
            }
        )

        view.findViewById<TextView>(ViewIds.title).text =
            requireContext().getString(
                R.string.why_are_you_reporting,
                profile.getCombinedDisplayName()
            )

        // Loads the avatar at 80×80 with 8-pixel rounded corners, and lets Glide cache both the
        // source and the transformed image on disk.
        RequestManagerProvider.getRequestManager(requireContext())
            .load(profile.getAvatarPhoto())
            .apply(
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            )
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(8))
            )
            .override(80, 80)
            .into(view.findViewById<ImageView>(ViewIds.profilePhoto))

        // Clearing keeps checkBoxes the same length as reasons if the dialog is built again;
        // otherwise old boxes would shift every index.
        checkBoxes.clear()
        reasons.forEachIndexed { index, reason ->
            val chkReportReason = AppCompatCheckBox(requireContext()).also {
                it.text = reason.title
                it.setTextColor(Color.BLACK)
                it.buttonTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.colorGreen)
                it.setOnClickListener { _ ->
                    setSelectedReason(index)
                }
            }.apply {
                checkBoxes.add(this)
            }
            view.findViewById<LinearLayout>(ViewIds.flexBoxLayout).addView(
                chkReportReason
            )
        }

        // Cancel works in two steps. While the keyboard has hidden the reason list, a tap restores
        // the list and hides the keyboard. Only a tap with the list visible dismisses.
        view.findViewById<Button>(ViewIds.btnCancel).setOnClickListener {
            val layout =
                view.findViewById<LinearLayout>(ViewIds.flexBoxLayout)
            if (layout.visibility == View.GONE) {
                layout.visibility = View.VISIBLE
                KeyboardVisibilityHelper.hideKeyboardFromView(view.findViewById<EditText>(ViewIds.feedback))
            } else {
                dismiss()
            }
        }

        view.findViewById<Button>(ViewIds.btnSendReport).setOnClickListener {

            // Also makes the reason list visible again, in case the keyboard had hidden it, so the
            // user can pick one.
            if (selectedReason.isFullyEmpty()) {
                view.findViewById<LinearLayout>(ViewIds.flexBoxLayout).visibility =
                    View.VISIBLE
                Toast.makeText(
                    context,
                    getString(R.string.select_a_reason),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // Only a reason whose value contains "Other" needs feedback. The match is
            // case-sensitive, and text made only of spaces counts as filled in.
            if (selectedReason.contains("Other") && view.findViewById<EditText>(ViewIds.feedback).text.isNullOrEmpty()) {
                Toast.makeText(
                    context,
                    getString(R.string.enter_a_reason),
                    Toast.LENGTH_SHORT
                ).show()
                view.findViewById<EditText>(ViewIds.feedback).error =
                    getString(R.string.enter_a_reason)
                return@setOnClickListener
            }
            // Clears any error left from an earlier failed attempt before sending.
            view.findViewById<EditText>(ViewIds.feedback).error =
                null
            // Does not dismiss here; the observer in onCreate closes the dialog once the result
            // arrives.
            mDashboardViewModel.reportProfile(
                profile,
                selectedReason,
                view.findViewById<EditText>(ViewIds.feedback).text.toString()
            )
        }

        // Together with setCanceledOnTouchOutside, this means back presses and outside taps do not
        // close the dialog; only Cancel or a successful report does.
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                this.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
    }
}
