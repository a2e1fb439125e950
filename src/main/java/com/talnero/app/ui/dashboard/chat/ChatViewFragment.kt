/*
 * Shows one group chat inside the dashboard: the message list, an input bar that switches between
 * typing and photo picking, and a header whose menu can unmatch, mute, unmute or leave the chat.
 * onViewCreated reads the group id from the "groupId" argument, loads the group from
 * ChatViewModel, builds the adapter and then starts observers for saved messages and for the group
 * record. The editState field is shared by the click handlers, the visibility callback and the
 * permission result, and decides whether the text box, the photo panel or neither is open. Results
 * from the activity-scoped view models (profile lookups, unmatch, account updates, current member)
 * arrive through observers registered in initUnMatchViewModel, and most of them become navigation
 * commands on the shared navigation view model.
 */
package com.talnero.app.ui.dashboard.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.permissions.RuntimePermissions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.talnero.R
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.GroupChatMessage
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.getOtherProfileId
import com.talnero.app.data.database.entities.hasMoreThan2profiles
import com.talnero.app.data.database.entities.isAnnouncement
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.custom.PreCachingLayoutManager
import com.talnero.app.ui.custom.snippets.BottomSelectOption
import com.talnero.app.ui.custom.snippets.BottomSelectSheet
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.ui.dashboard.DashboardFragment
import com.talnero.app.ui.dashboard.DashboardViewModel
import com.talnero.app.ui.dashboard.grid.GridFragmentDirections
import com.talnero.app.ui.profile.matched.MatchedProfileViewModel
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.KeyboardVisibilityHelper
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.ScreenUtils
import com.talnero.app.utils.extension.observe
import com.talnero.app.utils.popBackStackSafely
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_chat_view_fragment.*
import java.util.concurrent.TimeUnit

/**
 * Dashboard screen for a single chat room, drawn from the open_chat_view_fragment layout.
 */
class ChatViewFragment : DashboardFragment(R.layout.open_chat_view_fragment) {

    /**
     * Assigned in setupAdapter, which onViewCreated runs before fetchSavedMessages, so the
     * observers that submit lists always find it initialised.
     */
    private lateinit var chatMessageAdapter: ChatMessageAdapter
    private var layoutManager: PreCachingLayoutManager? = null
    /**
     * The "groupId" argument is required: without it the first read in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var groupId: String
    private var groupChat: GroupChat? = null
    private var member: Member? = null
    /**
     * Passed to requestPermissions in setEditState and matched again in
     * onRequestPermissionsResult.
     */
    private val storagePermissionRequestCode = 400
    private var editState: EditState = EditState.None
    /**
     * Latest list from the saved-messages observer; while it is empty, a sent text is flagged to
     * the view model as the first message of the chat.
     */
    private var groupChatMessages: List<GroupChatMessage> = listOf()

    /**
     * Activity-scoped, like the other view models below, so their LiveData values outlive this
     * fragment; this is why several resources are set to null before or after they are observed.
     */
    private val chatViewModel: ChatViewModel by activityViewModels { viewModelFactory.get() }

    private val dashboardViewModel: DashboardViewModel by activityViewModels { viewModelFactory.get() }

    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    private val matchedProfileViewModel: MatchedProfileViewModel by activityViewModels { viewModelFactory.get() }

    /**
     * Which part of the input bar is open: the keyboard, the photo panel, or neither.
     */
    enum class EditState {
        Text,
        Photo,
        None
    }

    /**
     * Returns the bar to its resting layout: state None, keyboard hidden, both buttons greyed,
     * photo panel gone, text box and send button shown.
     */
    private fun collapseEditState() {
        editState = EditState.None
        KeyboardVisibilityHelper.hideKeyboardFromView(btnCamera)
        btnKeyboard.setActive(false)
        btnCamera.setActive(false)
        chatPictureLayout.visibility = View.GONE
        btnSend.visibility = View.VISIBLE
        messageContent.visibility = View.VISIBLE
    }

    /**
     * Registered at construction, because an activity result launcher must be registered before
     * the fragment is created. RESULT_OK sends the returned URI as a photo, the picker's error
     * code shows its error text, and any other code shows a cancel toast.
     */
    private val startForProfileImageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // With no intent or no URI, nothing is sent and no toast appears.
                    result.data?.data?.let { photoUri ->
                        sendPhoto(photoUri)
                    }
                }
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(requireContext(), ImagePicker.getError(result.data), Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
        }

    /**
     * Same three-way handling for results that reach the fragment through onActivityResult.
     * requestCode is not checked, so any RESULT_OK that carries a URI is sent as a photo.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> data?.data?.let { photoUri ->
                sendPhoto(photoUri)
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Asks for the logged-in member, whose result arrives later through the
     * memberResourceAvailable observer. It then observes one of two message sources, chosen by
     * whether the group is an announcement. groupChat must be set first; if it is null, the
     * regular source is used.
     */
    private fun fetchSavedMessages() {
        chatViewModel.getCurrentLoggedInMember()
        if (groupChat?.isAnnouncement() == true) {
            chatViewModel.getSavedAnnouncementMessageLiveData(groupId)
                .observe(viewLifecycleOwner) {
                    groupChatMessages = it
                    chatMessageAdapter.submitList(it)
                }
        } else {
            chatViewModel.getSavedMessageLiveData(groupId)
                .observe(viewLifecycleOwner) {
                    groupChatMessages = it
                    chatMessageAdapter.submitList(it)
                }
        }
        listenToChatGroupChanges()
    }

    /**
     * Tapping a photo in a message opens the photo viewer with the value the adapter passes back.
     */
    private fun setupAdapter() {
        chatMessageAdapter = ChatMessageAdapter(preferenceManager, resourceUtil) {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ChatFragmentDirections.toPhotoViewer(it)))
        }

        layoutManager = PreCachingLayoutManager(requireContext())
            .apply {
                isItemPrefetchEnabled = true
            }

        // Fixed size and a 20-view cache avoid re-measuring and rebinding while scrolling; with no
        // item animator, list updates appear without animation.
        chatMessagesRecyclerView.apply {
            layoutManager = this@ChatViewFragment.layoutManager
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            isDrawingCacheEnabled = true
            itemAnimator = null
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        }

        // Extra layout space of one screen height lets the layout manager build rows that are off
        // screen before they scroll into view.
        layoutManager?.setExtraLayoutSpace(ScreenUtils.getScreenHeight(activity))
        chatMessagesRecyclerView.adapter = chatMessageAdapter
    }

    /**
     * Order matters here: groupId, then groupChat, then adapter, then observers, because each step
     * reads what the one before it set up.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setProfileTabOption(ProfileTabOption(showTabs = false))
        setHeaderOption(
            HeaderOption(
                showHeader = true,
                authenticatedState = AuthenticatedStates.AUTHENTICATED,
            )
        )

        setFooterOption(FooterOption(false, FooterStates.NO_STATE, showActions = false))

        // When the callback reports true, the keyboard button is highlighted and the state becomes
        // Text; the bottom bar is hidden on every callback, true or false.
        observeVisibility {
            if (it) {
                btnCamera.setActive(false)
                btnKeyboard.setActive(true)
                editState = EditState.Text
            }
            setBottomBarVisible(false)
        }
        arguments?.getString("groupId")?.let { groupId = it }
        // May be null; then the announcement check is skipped here and runs instead when
        // listenToChatGroupChanges gets its first non-empty emission.
        groupChat = chatViewModel.getGroupChat(groupId)
        setupAdapter()
        fetchSavedMessages()
        setOnClickEventListeners()
        initUnMatchViewModel()
        groupChat?.let { setupAnnouncement(it) }
    }

    /**
     * Observes the group records for the room and rebuilds the header on every change, using only
     * the first record; null or empty emissions are ignored. Once the observer is attached, the
     * view model starts streaming message changes for the room.
     */
    private fun listenToChatGroupChanges() {
        arguments?.getString("groupId")?.let { room ->
            chatViewModel.getGroupChats(room)
                .observe(viewLifecycleOwner) {
                    it?.takeIf { it.isNotEmpty() }?.let {
                        val groupChat = it.first()
                        setupAnnouncement(groupChat)
                        // Rebuilt on every emission, so the menu label follows the current
                        // disableNotifications value, for example "Unmute Chat" while it is true.
                        chatMemberLayout.setChatMembersLayoutOptions(ChatMembersLayoutOptions(
                            groupChat = groupChat,
                            onProfileClicked = { profileId -> chatViewModel.getSingleUserProfileById(profileId) },
                            onBackButtonClicked = {
                                if (editState != EditState.None) {
                                    // Closes any open photo panel or keyboard and empties the list
                                    // before going back.
                                    collapseEditState()
                                }
                                chatMessageAdapter.submitList(listOf())
                                chatMessageAdapter.notifyDataSetChanged()
                                sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
                            },
                            onMoreOptionClicked = {
                                val chatMenuOptions = arrayListOf("Unmatch")
                                chatMenuOptions.add(if (groupChat.disableNotifications) "Unmute Chat" else "Mute Chat")
                                if (groupChat.hasMoreThan2profiles()) {
                                    // Menu choices are matched by their label text in
                                    // onItemClicked, so each string added here must equal a
                                    // branch there.
                                    chatMenuOptions.add("Leave Chat")
                                }
                                BottomSelectSheet().show(requireContext(), BottomSelectOption(
                                    list = chatMenuOptions,
                                    onItemClicked = { index ->
                                        when (chatMenuOptions[index]) {
                                            "Unmatch" -> {
                                                // Loading stays visible until matchedProfileResource
                                                // reports, and that observer then opens the unmatch
                                                // dialog. getOtherProfileId gives a pair of ids
                                                // (profile, matched profile).
                                                showLoading()
                                                groupChat.getOtherProfileId()?.let { matchedProfileViewModel.getMatchedProfile(profileId = it.first, matchedProfileId = it.second)}
                                            }
                                            "Unmute Chat" -> {
                                                // false turns notifications back on; "Mute Chat"
                                                // below passes true.
                                                chatViewModel.updateChatNotification(groupId, false)
                                            }
                                            "Mute Chat" -> {
                                                chatViewModel.updateChatNotification(groupId, true)
                                            }
                                            "Leave Chat" -> {
                                                // Back to the conversation list once the chat
                                                // server has taken the member out of the group.
                                                chatViewModel.leaveChat(groupId) {
                                                    sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
                                                }
                                            }
                                        }
                                    }
                                ))
                            },
                            resourceUtil = resourceUtil
                        ))
                    }
                }
            chatViewModel.streamMessageChangesByRoomId(room)
        }

    }

    /**
     * Only hides the input bar, for announcement groups; it never shows it again.
     */
    private fun setupAnnouncement(groupChat: GroupChat) {
        if (groupChat.isAnnouncement()) {
            inputLayout.visibility = View.GONE
        }
    }

    /**
     * Wires the observers that turn view-model results into loading, errors and navigation. It
     * also listens for the unmatch dialog's fragment result.
     */
    private fun initUnMatchViewModel() {
        // Cleared before observing so that a success left by an earlier screen is not replayed and
        // does not reopen the dialog.
        matchedProfileViewModel.matchedProfileResource.value = null
        observe(matchedProfileViewModel.matchedProfileResource) {
            when (it) {
                is Resource.Success -> {
                    hideLoading()
                    // The pair is (profile, account). All three shared resources are cleared
                    // before navigating, so coming back to this screen does not fire the dialog
                    // again.
                    it.data?.let { (profile, account) ->
                        dashboardViewModel.unmatchResourceSource.value = null
                        matchedProfileViewModel.matchedProfileResource.value = null
                        dashboardViewModel.profileResource.value = null
                        sharedNavigationViewModel.navigate(
                            NavigationCommand.WithDirection(
                                GridFragmentDirections.unMatchProfileDialog(
                                    account,
                                    profile
                                )
                            )
                        )
                    }
                }
                is Resource.Failure -> {
                    hideLoading()
                    showError(it.message)
                }
                else -> Unit
            }
        }

        observe(chatViewModel.chatProfileResource) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    hideLoading()
                    // The pair is (current profile, tapped profile); the dialog shows the tapped one.
                    it.data?.let { (currentProfile, chatProfile) ->
                        chatViewModel.chatProfileResource.value = null
                        // Cleared just above before navigating, so the profile does not reopen
                        // when this fragment's observer is attached again.
                        sharedNavigationViewModel.navigate(
                            NavigationCommand.WithDirection(
                                ChatFragmentDirections.viewProfile(
                                    chatProfile,
                                    currentProfile
                                )
                            )
                        )
                    }
                }
                is Resource.Failure -> {
                    hideLoading()
                    showError(it.message)
                }
            }
        }

        // Once the account update succeeds, the fragment goes back. Cleared first, as above: a
        // like on another screen leaves a replayed success here.
        dashboardViewModel.accountResource.value = null
        observe(dashboardViewModel.accountResource) {
            when (it) {
                is Resource.Success -> {
                    sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
                    hideLoading()
                }
                is Resource.Failure -> {
                    hideLoading()
                    showError(it.message)
                }
                else -> Unit
            }
        }

        // A successful unmatch leaves the chat; a failure only shows the message.
        observe(dashboardViewModel.unmatchResource) {
            when (it) {
                is Resource.Success -> {
                    sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
                    hideLoading()
                }
                is Resource.Failure -> {
                    hideLoading()
                    showError(it.message)
                }
                else -> Unit
            }
        }

        // The member is passed to the adapter, and every row is rebound, since any visible row may
        // depend on it.
        observe(chatViewModel.memberResourceAvailable) {
            when (it) {
                is Resource.Success -> {
                    it.data?.let { member ->
                        this.member = member
                        chatMessageAdapter.member = member
                        chatMessageAdapter.notifyDataSetChanged()
                    }
                }
                else -> Unit
            }
        }

        // The unmatch dialog reports back under this key; when "unmatched" is true, the back stack
        // is popped up to and including chatFragment.
        setFragmentResultListener("unmatchDialog") { _, bundle ->
            if (bundle.getBoolean("unmatched")) {
                findNavController().popBackStackSafely(R.id.chatFragment, true)
            }
        }
    }

    /**
     * Each button uses throttleFirst with 1000 ms: the first tap passes and later taps inside that
     * second are dropped. For example, taps at 0, 400 and 1100 ms give two actions, at 0 and 1100.
     * Stream errors go to NoOpErrorConsumer.
     */
    private fun setOnClickEventListeners() {

        RxView.clicks(btnCamera)
            .throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setEditState(EditState.Photo) }, NoOpErrorConsumer)

        RxView.clicks(btnKeyboard)
            .throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setEditState(EditState.Text) }, NoOpErrorConsumer)

        RxView.clicks(chatLayout)
            .throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Tapping the message area closes the photo panel or keyboard and goes back to the
                // resting layout.
                btnSend.visibility = View.VISIBLE
                messageContent.visibility = View.VISIBLE
                chatPictureLayout.visibility = View.GONE
                collapseEditState()
            }, NoOpErrorConsumer)

        messageContent.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Send stays disabled while the text is empty or whitespace only; "  " keeps it
                // off.
                btnSend.isEnabled = !messageContent.text.isNullOrBlank()
            }
        })

        RxView.clicks(btnSend)
            .throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Checked again because the throttled click can still arrive with blank text. The
                // third argument is true when no saved messages have loaded yet, and the box is
                // cleared only after the text has been handed to the view model.
                if (messageContent.text.toString().isNotBlank()) {
                    chatViewModel.sendChatMessage(groupId, messageContent.text.toString(), groupChatMessages.isEmpty())
                    messageContent.text.clear()
                }
            }, NoOpErrorConsumer)
    }

    /**
     * First resets the bar (keyboard hidden, both buttons grey), then applies the requested mode.
     * The state is stored before the permission check, so Photo is recorded even when a permission
     * request is shown instead of the panel.
     */
    private fun setEditState(updatedEditState: EditState) {
        editState = updatedEditState
        KeyboardVisibilityHelper.hideKeyboardFromView(btnCamera)
        btnKeyboard.setActive(false)
        btnCamera.setActive(false)

        when (updatedEditState) {
            EditState.Photo -> {
                // Without storage permission, only the READ_EXTERNAL_STORAGE request is made;
                // onRequestPermissionsResult calls this method again when access is granted.
                if (RuntimePermissions.hasStoragePermission(requireActivity())) {
                    btnSend.visibility = View.GONE
                    messageContent.visibility = View.GONE
                    btnCamera.setActive(true)
                    KeyboardVisibilityHelper.hideKeyboardFromView(btnCamera)
                    chatPictureLayout.visibility = View.VISIBLE
                    // Picking an existing photo sends its URI at once. Asking for a new one opens
                    // the camera-only image picker with the crop, compression and 1080 by 1080
                    // size limits set on the builder.
                    chatPictureLayout.setOptions(ChatPictureLayoutOptions(
                        onChatPhotoSelected = { chatPhoto ->
                            sendPhoto(photoUri = Uri.parse(chatPhoto.uri))
                        },
                        onNewPhotoRequested = {
                            ImagePicker.with(requireActivity())
                                .crop()
                                .compress(1024)
                                .crop(250f, 250f)
                                .cameraOnly()
                                .maxResultSize(1080, 1080)
                                .start()
                        }
                    ))
                } else {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        storagePermissionRequestCode
                    )
                }
            }
            EditState.Text -> {
                btnSend.visibility = View.VISIBLE
                messageContent.visibility = View.VISIBLE
                btnKeyboard.setActive(true)
                KeyboardVisibilityHelper.forceShowKeyboard(requireContext())
                chatPictureLayout.visibility = View.GONE
            }
            // None needs nothing beyond the reset done above.
            EditState.None -> {
            }
        }
    }

    /**
     * Each entry in grantResults is handled on its own: a granted one reopens the photo mode,
     * which checks the permission again, and a denied one shows a long toast. Only one permission
     * is requested here, so there is one entry.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storagePermissionRequestCode) {
            grantResults.forEach { grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    setEditState(EditState.Photo)
                } else {
                    Toast.makeText(activity, "The app needs to access your camera, read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Null-safe tint helper: active uses the primary colour, inactive the light grey; a null view
     * is skipped.
     */
    private fun ImageView?.setActive(active: Boolean) {
        this?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                when {
                    active -> R.color.colorPrimary
                    else -> R.color.colorLightGrey
                }
            )
        )
    }

    /**
     * Closes the photo panel before the upload starts, so the bar is back to its resting layout
     * while the view model sends the photo.
     */
    private fun sendPhoto(photoUri: Uri) {
        collapseEditState()
        chatViewModel.sendChatPhoto(groupId, photoUri)
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
