/*
 * Shows a full-screen match dialog in one of two modes, chosen by isTutorial. With both profile
 * arguments, it copies them into the activity-scoped model, skips loading and adds a show listener
 * built on the tutorial layout. Otherwise it observes matchedProfileResource and requests the pair
 * by id. It binds the pair's names and photos and wires the start-chat button, which hands the
 * chat to ChatViewModel and closes at once. dismissOnTouch reports completion to the parent
 * through a fragment result before closing.
 */
package com.talnero.app.ui.profile.matched

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.ids.ViewIds
import com.talnero.R
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.getAvatarPhoto
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.models.Resource
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.utils.extension.observe

/**
 * "It's a match": both profiles' photos, a first message, and start-a-chat / keep-playing. Opened
 * with both profiles it is the card tutorial's sample match, whose overlay closes on any touch.
 */
class MatchedProfileDialogFragment : DefaultDialogFragment() {

    private val args: MatchedProfileDialogFragmentArgs by navArgs()
    /**
     * Activity-scoped, so the profiles set in onCreate are visible to other fragments of the same
     * activity.
     */
    val viewModel: MatchedProfileViewModel by activityViewModels { viewModelFactory.get() }
    private val chatViewModel: ChatViewModel by activityViewModels { viewModelFactory.get() }

    /**
     * Tutorial mode needs both arguments; with only one set, the dialog loads the match by id as
     * normal.
     */
    private val isTutorial get() = args.profile1 != null && args.profile2 != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Open_Theme_Dialog_FullScreen)
        if (isTutorial) {
            viewModel.currentProfile = args.profile1
            viewModel.matchedProfile = args.profile2
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_matched_profile_dialog, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (isTutorial) {
            // The view is read inside the listener, not here: onCreateDialog runs before
            // onCreateView, so requireView would fail at this point.
            dialog.setOnShowListener { dialogInterface ->
                DialogShowListener(this, requireView().findViewById(ViewIds.tutorialLayoutTop)).onShow(dialogInterface)
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired before the tutorial check, so "keep playing" closes the dialog in both modes.
        view.findViewById<Button>(ViewIds.btnKeepPlaying).setOnClickListener { dismiss() }
        // In tutorial mode nothing is observed or fetched, so this fragment never calls
        // bindProfiles itself.
        if (isTutorial) return
        viewLifecycleOwner.observe(viewModel.matchedProfileResource) {
            when (it) {
                is Resource.Success -> it.data?.let { (profile, matchedProfile) -> bindProfiles(profile, matchedProfile) }
                is Resource.Failure -> {
                    showToast(it.message)
                    dismiss()
                }
                else -> Unit
            }
        }
        // Requested after the observer is in place, using the two ids from the navigation
        // arguments.
        viewModel.getMatchedProfile(args.profileId, args.matchedProfileId)
    }

    fun bindProfiles(profile: Profile, matchedProfile: Profile) {
        val root = requireView()
        root.findViewById<TextView>(ViewIds.user_name_text).text =
            getString(R.string.matched_with, matchedProfile.getCombinedDisplayName())
        loadPhoto(profile, root.findViewById(ViewIds.profilePhoto))
        loadPhoto(matchedProfile, root.findViewById(ViewIds.matchedProfilePhoto))
        root.findViewById<Button>(ViewIds.btnStartAChat).setOnClickListener {
            // Trimmed, so a message of only spaces counts as empty and nothing is sent.
            val message = root.findViewById<EditText>(ViewIds.chatMessage).text.toString().trim()
            val navTo = getString(R.string.deep_link_chat_view)
            // With no message, the existing chat group with the matched profile is looked up. With
            // text, a chat is started with that first message. Both paths get the same deep link
            // to open.
            if (message.isEmpty()) {
                chatViewModel.getChatGroupByProfileIds(matchedProfile.id, navTo)
            } else {
                chatViewModel.startChatAndSendMessage(listOf(matchedProfile.id), chatMessage = message, navTo = navTo)
            }
            // Closes right away without waiting for the chat call, which ChatViewModel finishes on
            // its own.
            dismiss()
        }
    }

    private fun loadPhoto(profile: Profile, into: ImageView) {
        // A profile with no avatar photo leaves the image view as the layout set it.
        profile.getAvatarPhoto()?.let { RequestManagerProvider.getRequestManager(requireContext()).load(it).into(into) }
    }

    /**
     * Ends the tutorial match: the card screen hears "completed" and reloads.
     */
    fun dismissOnTouch() {
        // The key and the "completed" flag must match what the listener in the parent fragment
        // manager reads.
        parentFragmentManager.setFragmentResult("StartTutorialMatchedDialog", bundleOf("completed" to true))
        dismiss()
    }
}
