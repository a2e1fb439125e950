/*
 * Shows the signed-in user's group chat conversations, with a strip of new connections above them,
 * and lets the user search those conversations by username or tag. onViewCreated sets up the
 * header, search and footer through the base fragment, then builds the adapter, subscribes to the
 * activity-scoped ChatViewModel and asks it to load data. Results arrive only through the
 * observers in initViewModel. Each one refreshes the adapter, progress or spinner state, or sends
 * a navigation command through SharedNavigationViewModel. The fragment's arguments "groupId" and
 * "message" act as a one-shot request to open a chat, and they are set to null once used.
 */
package com.talnero.app.ui.dashboard.conversation

import app.ids.ProfileNavDirections
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnero.R
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.database.entities.filterWith
import com.talnero.app.data.database.entities.isOpenTeam
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.SearchLayoutOption
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.custom.chat.connections.NewConnectionLayoutOptions
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.ui.dashboard.DashboardFragment
import com.talnero.app.ui.dashboard.grid.GridFragmentDirections
import com.talnero.app.ui.tutorial.TutorialsManager
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.HorizontalDividerDecoration
import com.talnero.app.utils.KeyboardVisibilityHelper
import com.talnero.app.utils.extension.observe
import kotlinx.android.synthetic.main.open_conversation_fragment.*

class ConversationFragment : DashboardFragment(R.layout.open_conversation_fragment) {

    // Scoped to the activity, so this instance and its resources are shared with every other
    // fragment in the same activity; the factory comes from viewModelFactory.get().
    private val chatViewModel: ChatViewModel by activityViewModels { viewModelFactory.get() }
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    // Holds the full, unfiltered conversation list. The same instance is handed to the adapter and
    // refilled in place, which is why the observer calls notifyDataSetChanged rather than
    // submitting a new list.
    private val chatGroupList: MutableList<GroupChat> = mutableListOf()
    private lateinit var conversationAdapter: ConversationAdapter

    // Reassigned on every search result, so the adapter shows a list separate from chatGroupList
    // until restoreOriginalGroupChatList resubmits the full one.
    private var filteredChatGroupList: MutableList<GroupChat> = mutableListOf()

    // Starts the three loads but returns nothing. New connections, conversations and the resync
    // each report back through the observers set up in initViewModel. It runs once per created
    // view and again on every pull-to-refresh.
    private fun updateChatConversations() {
        chatViewModel.getNewConnections()
        chatViewModel.getGroupChatsConversations(viewLifecycleOwner)
        chatViewModel.reSyncChatConversations()
    }

    // Receives the result of the start-chat dialog opened from the footer. A bundle without
    // "profileIds" is ignored; otherwise every selected id goes into a single startChat call.
    private fun listenToDialogResponse() {
        setFragmentResultListener("startNewChatDialog") { _, bundle ->
            val selectedIds = bundle.getIntegerArrayList("profileIds")
            selectedIds?.let { profileIds ->
                chatViewModel.startChat(
                    profileIds = profileIds.toList(),
                    navTo = getString(R.string.deep_link_chat_view)
                )
            }
        }
    }

    private fun setupAdapter() {

        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        conversationRecycler.layoutManager = linearLayoutManager

        // Builds the chat URI as the deep-link prefix, the chat id, and a literal "/null" segment.
        // For id 42 the path ends in "42/null", the same form used when no message is targeted.
        val onOpenChat: (GroupChat) -> Unit = { chatGroup ->
            sharedNavigationViewModel.navigate(
                NavigationCommand.WithUri(
                    Uri.parse(getString(R.string.deep_link_chat_view) + chatGroup.id + "/null")
                )
            )
        }

        val onMuteNotification: (GroupChat, Boolean) -> Unit = { chatGroup, status ->
            chatViewModel.updateChatNotification(chatGroup.id, status)
        }

        val onDeleteGroupChat: (GroupChat) -> Unit = { chatGroup ->
            chatViewModel.removeDeletedGroupChat(chatGroup)
        }

        conversationAdapter = ConversationAdapter(
            onOpenChat = onOpenChat,
            muteNotification = onMuteNotification,
            onDeleteGroupChat = onDeleteGroupChat,
            preferenceManagerInterface = preferenceManagerInterface,
            appUtils
        )
        // Hands over chatGroupList itself, which is still empty at this point. The first
        // successful load fills it later.
        conversationAdapter.submitList(chatGroupList)

        conversationRecycler.addItemDecoration(HorizontalDividerDecoration(context))
        conversationRecycler.adapter = conversationAdapter
        // With no item animator, the frequent notifyDataSetChanged calls redraw the rows without
        // change animations.
        conversationRecycler.itemAnimator = null
    }


    private fun setupRefreshListener() {
        swipeToRefresh.setOnRefreshListener {
            updateChatConversations()
        }
    }


    // Anchors the conversation tutorial on the first item view of the new-connections adapter.
    // That view is null when the adapter or its first view does not exist. Whether anything is
    // shown is left to tutorialsManager.
    private fun showTutorialViewIfRequired() {
        val visibleItemView = newConnectionLayout.mNewConnectionRecyclerAdapter?.firstView
        tutorialsManager.start(
            TutorialsManager.TutorialManagerOptions(
                tutorialType = TutorialsManager.TutorialType.CONVERSATION,
                activity = requireActivity(),
                view = visibleItemView,
                onTutorialComplete = {
                    chatViewModel.run {
                        // Marks the tutorial as shown before reloading, then repeats the same
                        // three loads that updateChatConversations performs.
                        setConversationTutorialAsShown()

                        getNewConnections()
                        // If loading the conversations throws after the tutorial, the user is sent
                        // to the card view instead. The re-sync below still runs. Once a chat
                        // opened meanwhile (this screen has no view), it stays open.
                        try {
                            getGroupChatsConversations(viewLifecycleOwner)
                        } catch (_: Exception) {
                            // The view check keeps a fallback navigation from firing after this
                            // screen's view has been destroyed.
                            if (view != null) sharedNavigationViewModel.navigate(
                                NavigationCommand.WithUri(
                                    Uri.parse(getString(R.string.deep_link_card_view))
                                )
                            )
                        }

                        reSyncChatConversations()
                    }
                }
            )
        )
    }


    /**
     * This will initialize the viewModel to listen to the fragment resources
     * */
    override fun initViewModel() {
        //Subscribe to NewConnectionLayout resources
        observe(chatViewModel.newConnectionResource) { resource ->
            when (resource) {
                is Resource.Success -> {
                    hideProgress()
                    // The data is a pair: first the user, who is needed by the unmatch dialog, and
                    // second the connections shown in the strip.
                    resource.data?.let { userAndConnections ->
                        val connections = userAndConnections.second
                        val user = userAndConnections.first

                        // Set up the new connections layout with the fetched connections
                        newConnectionLayout.setOptions(
                            NewConnectionLayoutOptions(
                                data = connections,
                                chatAction = { profile ->
                                    chatViewModel.startChat(
                                        profileIds = listOf(profile.id),
                                        isSupport = profile.isOpenTeam(),
                                        navTo = getString(
                                            R.string.deep_link_chat_view
                                        ),
                                    )
                                },
                                cardAction = { profile ->
                                    sharedNavigationViewModel.navigate(
                                        NavigationCommand.WithDirection(
                                            GridFragmentDirections.unMatchProfileDialog(
                                                profile,
                                                user
                                            )
                                        )
                                    )
                                },
                                preferenceManagerInterface = preferenceManagerInterface
                            )
                        )
                    }
                    // Runs on every successful connections load, even when the data is null.
                    showTutorialViewIfRequired()
                }

                is Resource.Failure -> {
                    hideProgress()
                    showMessage(resource.message)
                }

                is Resource.Loading -> {
                    showProgress()
                }

                else -> {}
            }
        }

        // Subscribe to the group chat list resource
        observe(chatViewModel.groupChatLisResource) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // A Success carrying null data changes nothing, including the refresh spinner.
                    resource.data?.let {
                        chatGroupList.apply {
                            clear()
                            addAll(it)
                        }

                        conversationAdapter.notifyDataSetChanged()

                        // The spinner is stopped here on success. The Failure branch below
                        // stops it as well.
                        if (swipeToRefresh.isRefreshing) {
                            swipeToRefresh.isRefreshing = false
                        }

                        // With zero conversations the whole swipe container is hidden; any
                        // non-empty list shows it again.
                        swipeToRefresh.visibility =
                            if (chatGroupList.isEmpty()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        // Only after a list arrives, or a load fails, are pending
                        // "groupId"/"message" arguments acted on.
                        checkIfToNavigateToMessage()
                    }
                }

                is Resource.Failure -> {
                    swipeToRefresh.isRefreshing = false
                    checkIfToNavigateToMessage()
                }

                else -> {

                }
            }
        }


        // Subscribe to resource for conversation search and filtering
        observe(chatViewModel.searchAndFilterConversationResource) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // Search results are conversation ids, not chats. They are applied to a fresh
                    // copy of the currently loaded chatGroupList.
                    resource.data?.let { conversationIds ->
                        hideProgress()
                        filteredChatGroupList.clear() // Clear the previous filter data
                        filteredChatGroupList.addAll(chatGroupList) // Add all the chats to the list
                        // The result of filterWith becomes a new list, so chatGroupList itself is
                        // never narrowed by a search.
                        filteredChatGroupList =
                            filteredChatGroupList.filterWith(conversationIds).toMutableList()
                        conversationAdapter.submitList(filteredChatGroupList)
                    }
                }

                is Resource.Failure -> {
                    hideProgress()
                    showMessage(resource.message)
                }

                is Resource.Loading -> {
                    showProgress()
                }

                else -> {}
            }
        }

        //Subscribe to profile resource
        observe(chatViewModel.chatProfileResourceReady) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // A true value means profile data behind the rows is ready, so every row is
                    // redrawn. False or null leaves the rows as they are.
                    if (resource.data == true) {
                        conversationAdapter.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }

        // Only progress is driven here. Failure and other states fall into the empty branch.
        observe(chatViewModel.deleteChatResources) { resource ->
            when (resource) {
                is Resource.Success -> {
                    hideProgress()
                }

                is Resource.Loading -> {
                    showProgress()
                }

                else -> {}
            }
        }

        // Opens a chat once the remote conversations have been fetched, when the fragment was
        // started with a "groupId" argument.
        observe(chatViewModel.remoteConversationFetchedResource) { response ->
            when (response) {
                is Resource.Success -> {
                    if (response.data == true) {
                        if (arguments != null) {
                            val groupId = arguments?.getString("groupId")
                            groupId?.let {
                                // Clearing arguments here also drops "message", so
                                // checkIfToNavigateToMessage cannot fire afterwards.
                                arguments = null
                                // The literal string "null" means no chat was requested, so
                                // nothing is opened. The arguments are still consumed.
                                if (it.toString() == "null") {
                                    //do nothing
                                } else {
                                    //Navigate to conversation view
                                    sharedNavigationViewModel.navigate(
                                        NavigationCommand.WithUri(
                                            Uri.parse(getString(R.string.deep_link_chat_view) + it + "/null")
                                        )
                                    )
                                    // Resetting the value stops the same true result from opening
                                    // the chat again when the observer is attached once more.
                                    chatViewModel.remoteConversationFetchedResource.value = null
                                }

                            }
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    // setupAdapter must run before initViewModel, because the observers use the lateinit
    // conversationAdapter. Loading is started last, so every observer is already attached when
    // results come in.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareProfileTabOptions(tabOptions = ProfileTabOption(false))
        prepareHeaderOptions(headerOptions = HeaderOption(true, authenticatedState = AuthenticatedStates.AUTHENTICATED))

        prepareSearchLayoutOptions(
            searchLayoutOptions = SearchLayoutOption(
                false,
                onConnectionsClicked = {
                    newConnectionLayout?.onShow()
                    KeyboardVisibilityHelper.hideKeyboardFromView(view)
                },
                onUsernameChanged = { string ->
                    newConnectionLayout?.changeUsername(string)
                    filterByUsername(string)
                },
                onTagChanged = { string ->
                    newConnectionLayout?.changeTag(string)
                    filterByTag(string)
                })
        )

        // The footer's conversation action opens the start-chat dialog; its selection comes back
        // through listenToDialogResponse.
        prepareFooterOptions(footerOptions = FooterOption(
            true,
            footerState = FooterStates.CONVERSATION_STATE,
            onConversationClicked = {
                sharedNavigationViewModel.navigate(
                    NavigationCommand.WithDirection(
                        ProfileNavDirections.toStartChatFragmentDialog()
                    )
                )
            },
            isSearchEnabled = false)
        )

        //Setup recycler view
        setupAdapter()

        //Subscribe to the view model resources
        initViewModel()

        //Pull to refresh listener
        setupRefreshListener()

        //Listen to dialog result
        listenToDialogResponse()

        //Load the chat conversations
        updateChatConversations()
    }

    // Opens a specific message when "groupId" is present and "message" is not the literal string
    // "null". A missing "message" also passes the check. For example, with groupId "7" and no
    // message, null concatenates as "null" and the path ends in "7/null". When message is "null",
    // the arguments are kept, and the remote-fetch observer can still open the chat.
    private fun checkIfToNavigateToMessage() {
        arguments?.let {
            val messageId = it.getString("message")
            val groupId = it.getString("groupId")

            // Arguments are cleared only on this branch, so the check can run again after each
            // later list load.
            if (groupId != null && messageId != "null") {
                sharedNavigationViewModel.navigate(
                    NavigationCommand.WithUri(
                        Uri.parse(getString(R.string.deep_link_chat_view) + groupId + "/" + messageId)
                    )
                )
                arguments = null
            }

        }
    }


    // An empty query restores the full list locally without calling the view model. Otherwise the
    // name is searched with an "@" prefix, so "ann" becomes "@ann".
    private fun filterByUsername(username: String) {
        if (username.isEmpty()) {
            restoreOriginalGroupChatList()
        } else {
            chatViewModel.searchAndFilterConversation(query = "@$username")
        }
    }

    // Tags are searched as typed, without a prefix. An empty tag restores the full list in the
    // same way as an empty username.
    private fun filterByTag(tag: String) {
        if (tag.isEmpty()) {
            restoreOriginalGroupChatList()
        } else {
            chatViewModel.searchAndFilterConversation(query = tag)
        }
    }

    // Gives the adapter the full list instance again, ending any filtered view.
    private fun restoreOriginalGroupChatList() {
        conversationAdapter.submitList(chatGroupList)
    }

    // Only delegates to the base class. No view references or observers are released here.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
