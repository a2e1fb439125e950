/*
 * Lets the user un-match a profile. It builds one checkbox per reason from resourceUtils, plus a
 * final "other" checkbox. It observes the activity-scoped DashboardViewModel's unmatch result,
 * showing loading or a toast. On Success it sets the "unmatchDialog" fragment result and closes.
 */
package com.talnero.app.ui.profile.unmtach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.talnero.R
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.dashboard.DashboardViewModel
import com.talnero.app.utils.extension.observe

/**
 * Un-matching a matched profile: the user ticks why, confirms, and the screen that opened the
 * dialog hears "unmatchDialog" / "unmatched" once the backend has un-matched the two profiles.
 */
class UnMatchProfileFragmentDialog : DefaultDialogFragment() {

    private val args: UnMatchProfileFragmentDialogArgs by navArgs()
    private val dashboardViewModel: DashboardViewModel by activityViewModels { viewModelFactory.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_dialog_unmatch_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reasons = view.findViewById<LinearLayout>(R.id.reasonsLayout)
        // Reasons whose selector value is "Other" are left out here, because the special checkbox
        // below stands in for them.
        resourceUtils.getReasons().filter { ReasonValueSelector(it) != "Other" }.forEach { reason ->
            reasons.addView(AppCompatCheckBox(requireContext()).apply { text = reason.title })
        }
        // Added last, so the "other" choice always sits at the bottom of the list.
        reasons.addView(OtherAppCompatCheckBox(requireContext()).apply { setOptions(OtherAppCompatCheckBoxOptions()) })

        // The model outlives this dialog, so its source is set to null before the observer below
        // is attached.
        dashboardViewModel.unmatchResourceSource.value = null
        viewLifecycleOwner.observe(dashboardViewModel.unmatchResource) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                is Resource.Success -> {
                    hideLoading()
                    // The key and the "unmatched" flag are what the opening screen listens for.
                    parentFragmentManager.setFragmentResult("unmatchDialog", bundleOf("unmatched" to true))
                    dismiss()
                }
                else -> Unit
            }
        }
        view.findViewById<View>(R.id.btnUnMatch).setOnClickListener {
            // Only the matched profile from the navigation arguments is sent.
            dashboardViewModel.unmatchProfile(args.matchedProfile)
        }
    }
}
