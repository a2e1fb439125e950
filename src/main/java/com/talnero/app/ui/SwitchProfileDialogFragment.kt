/*
 * Shows a non-cancelable, transparent dialog with a loading indicator, asks the view model to
 * switch profiles, and then routes the user according to the result. The observer is registered in
 * onCreate, before onStart starts the switch, so the result cannot be missed. On success it
 * enables tracking, disconnects the chat client and sends navigation commands through the
 * activity-scoped shared navigation view model. On failure it goes to the share-profile screen.
 * The chat and navigation view models are shared with other fragments of the activity, while the
 * default view model belongs only to this dialog.
 */
package com.talnero.app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ids.ProfileNavDirections
import com.talnero.R
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.LoadingDialog
import com.talnero.app.utils.extension.observe

class SwitchProfileDialogFragment : DefaultDialogFragment() {

    /**
     * Its destinationId decides which deep link is opened after a successful switch.
     */
    private val args: SwitchProfileDialogFragmentArgs by navArgs()

    private val defaultViewModel: DefaultViewModel by viewModels {
        viewModelFactory.get()
    }

    /**
     * Activity scope gives the same instance other fragments of the activity use, so the
     * disconnect below reaches the shared chat client.
     */
    private val chatViewModel: ChatViewModel by activityViewModels {
        viewModelFactory.get()
    }

    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels {
        viewModelFactory.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Emissions whose resource or data is null are skipped, so loading is hidden only once a
        // Boolean result arrives.
        observe(defaultViewModel.switchProfileResource) { resource ->
            resource?.data?.let {
                LoadingDialog.hideLoading()
                if (it) {
                    AppSettings.setTrackingEnabled(true)
                    chatViewModel.disconnectChatClient()
                    val deepLink: String
                    // Each known destination maps to its own deep-link string, and any other id
                    // falls back to the card view link.
                    when (args.destinationId) {
                        R.id.conversationFragment -> {
                            // Appends the literal text null/null to the conversation link.
                            deepLink =
                                "${getString(R.string.deep_link_conversation_view)}null/null"
                        }
                        R.id.cardViewFragment -> {
                            deepLink = getString(R.string.deep_link_card_view)
                        }
                        R.id.gridViewFragment -> {
                            deepLink = getString(R.string.deep_link_grid_view)
                        }
                        R.id.rulesFragment -> {
                            deepLink = getString(R.string.deep_link_rules)
                        }
                        R.id.profilePreviewFragment -> {
                            deepLink = getString(R.string.deep_link_preview)
                        }
                        R.id.aboutFragment -> {
                            deepLink = getString(R.string.deep_link_about)
                        }
                        R.id.feedbackFragment -> {
                            deepLink = getString(R.string.deep_link_feedback)
                        }
                        R.id.travelPlannerFragment -> {
                            deepLink = getString(R.string.deep_link_travel_planner)
                        }
                        R.id.profileBoundariesFragment -> {
                            // The boundary, preference and edit-profile links each get the literal
                            // text false appended.
                            deepLink =
                                getString(R.string.deep_link_boundary) + "false"
                        }
                        R.id.membershipFragment -> {
                            deepLink = getString(R.string.deep_link_membership)
                        }
                        R.id.shareProfileFragment -> {
                            deepLink = getString(R.string.deep_link_share_profile)
                        }
                        R.id.profilePreferenceFragment -> {
                            deepLink =
                                getString(R.string.deep_link_edit_preference) + "false"
                        }
                        R.id.profileEditFragment -> {
                            deepLink = getString(R.string.deep_link_edit_profiles) + "false"
                        }
                        else -> {
                            deepLink = getString(R.string.deep_link_card_view)
                        }
                    }
                    // For these destinations a navigation to the preview link is issued first, and
                    // the destination's own link is issued after it further down.
                    if (args.destinationId == R.id.aboutFragment ||
                        args.destinationId == R.id.feedbackFragment ||
                        args.destinationId == R.id.travelPlannerFragment ||
                        args.destinationId == R.id.membershipFragment ||
                        args.destinationId == R.id.shareProfileFragment ||
                        args.destinationId == R.id.rulesFragment ||
                        args.destinationId == R.id.shareProfileFragment
                    ) {
                        val uri = Uri.parse(getString(R.string.deep_link_preview))
                        sharedNavigationViewModel.navigate(NavigationCommand.WithUri(uri))
                    }
                    // Grid view needs to handed differently to prevent search auto popping open
                    if (deepLink == getString(R.string.deep_link_grid_view)) {
                        // Matching is by string equality, so only gridViewFragment reaches this
                        // branch. For example, destinationId gridViewFragment yields the grid
                        // link, so navigation goes by destination id with empty searchedText and
                        // shouldSearch false rather than by URI.
                        val bundle = bundleOf(
                            "searchedText" to "",
                            "shouldSearch" to false
                        )
                        sharedNavigationViewModel.navigate(NavigationCommand.WithDestinationId(R.id.gridViewFragment,bundle))
                    } else {
                        val uri = Uri.parse(deepLink)
                        sharedNavigationViewModel.navigate(NavigationCommand.WithUri(uri))
                    }
                } else {
                    // A false result skips tracking and the chat disconnect and goes straight to
                    // the share-profile screen.
                    val action = ProfileNavDirections.toShareProfileFragment()
                    sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(action))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start of the dialog, so each start shows the loader and calls
        // switchProfile again.
        LoadingDialog.showLoading(requireContext(), null)
        defaultViewModel.switchProfile()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because AlertDialog supplies the container when setView is
        // called.
        val view: View = LayoutInflater.from(context).inflate(R.layout.switch_profile_dialog_layout, null)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(view)
        // Together with setCanceledOnTouchOutside(false), this stops back presses and outside taps
        // from dismissing the dialog while the switch is pending.
        builder.setCancelable(false)
        val dialog = builder.create()
        // The transparent window background means only the inflated layout shows, without the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

}
