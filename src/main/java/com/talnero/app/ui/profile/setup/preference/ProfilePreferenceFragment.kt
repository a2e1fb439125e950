/*
 * Shows the user's hashtag preference lists in a vertical RecyclerView, lets each list be renamed,
 * and saves edits through ProfilePreferenceViewModel. onViewCreated sets up the header, tabs,
 * footer and layout manager. It then calls initViewModel, which starts the load, and only after
 * that calls setupAdapter, which assigns the adapter that the observers use. hashtagLists is the
 * shared working copy: each view-model result replaces it, and adapter callbacks and the rename
 * result edit it in place at selectedPosition. The footer button validates the lists and then
 * navigates to the boundary deep link.
 */
package com.talnero.app.ui.profile.setup.preference

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import com.talnero.R
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.validateTagList
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HashTagError
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.OpenTabState
import com.talnero.app.utils.SignUpHelp
import com.talnero.app.utils.extension.observe
import com.talnero.app.utils.useCustom
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfilePreferenceFragment : DefaultFragment(R.layout.open_fragment_profile_preference) {
    /**
     * Index of the row touched by the latest adapter callback, 0 by default. updateListName writes
     * to this index, so a returned name lands on the row whose mode changed most recently.
     */
    private var selectedPosition: Int = 0
    /**
     * Read from the "setup" argument and false when that is absent. It picks the footer state,
     * turns header and tab animation on or off, and is appended to the deep link.
     */
    private var isSetup: Boolean = false

    private val profilePreferenceViewModel by viewModels<ProfilePreferenceViewModel> { viewModelFactory.get() }
    private val sharedNavigationViewModel by activityViewModels<SharedNavigationViewModel>()
    private lateinit var adapter: ProfilePreferenceAdapter
    /**
     * The adapter receives this same list, so callback positions index straight into it.
     */
    private var hashtagLists: MutableList<Hashtag> = mutableListOf()

    /**
     * Valid lists hide the incomplete error and navigate. Invalid lists show it and stop here. The
     * boolean is appended as text, so the link ends in "true" or "false".
     */
    private fun gotoBoundary() {
        val isValid = hashtagLists.validateTagList()
        setIncompleteErrorVisible(isValid)
        if (!isValid) return
        sharedNavigationViewModel.navigate(
            NavigationCommand.WithUri(
                Uri.parse("${getString(R.string.deep_link_boundary)}$isSetup")
            )
        )
    }


    private fun setupAdapter() {
        adapter = ProfilePreferenceAdapter(resourceUtil,
            object : PreferenceCallback {
                // Remembers the row, then offers the list names available for that mode.
                override fun onProfileModeChanged(position: Int, profileMode: ProfileMode) {
                    selectedPosition = position
                    showListNameDialog(profileMode)
                }

                // Replaces the entry, re-checks every list to toggle the error, then persists the
                // changed entry.
                override fun onHashtagSaved(position: Int, hashtag: Hashtag) {
                    selectedPosition = position
                    hashtagLists[position] = hashtag
                    setIncompleteErrorVisible(hashtagLists.validateTagList())
                    saveHashTag(hashtagLists[position])
                }

                // Records the position so a later rename targets this row. The reordering itself
                // is left to the view model.
                override fun onHashtagMoved(from: Hashtag, to: Hashtag, position: Int) {
                    selectedPosition = position
                    profilePreferenceViewModel.moveHashtag(from, to)
                }

                // setIncompleteErrorVisible treats its argument as "hide", so loading true hides
                // the error and false shows it.
                override fun onLoadingChanged(loading: Boolean) {
                    setIncompleteErrorVisible(loading)
                }

            })
    }

    override fun initViewModel() {
        // The pair holds the lists first and the profile mode second. The mode drives both the
        // header and the adapter filter. The adapter is attached to the recycler only once this
        // data arrives.
        observe(profilePreferenceViewModel.hashtagListResource) { resource ->
            resource?.data?.let { details ->
                updateHeaderOption(
                    HeaderOption(
                        profileMode = details.second,
                        page = "preference"
                    )
                )
                hashtagLists = details.first
                adapter.setFilter(details.second)
                val preferenceRecycler =
                    requireView().findViewById<RecyclerView>(ViewIds.preferenceRecyclerView)
                preferenceRecycler.adapter = adapter
                adapter.submitList(hashtagLists)

            }
        }
        // Success replaces the working list, Failure shows its message, and any other state is
        // ignored.
        observe(profilePreferenceViewModel.hashtagResource) { resource ->
            when (resource) {
                is Resource.Success -> resource.data?.let {
                    hashtagLists = it
                    adapter.submitList(hashtagLists)
                }
                is Resource.Failure -> {
                    showError(resource.message)
                }
                else -> {}
            }
        }
        profilePreferenceViewModel.getUserPreferenceList()
    }


    /**
     * Delivered on the main thread because the handler touches views. hideError true hides the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHashTagError(error: HashTagError) {
        setIncompleteErrorVisible(error.hideError)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val caption = HashtagUtils.getGlobalAuthenticatedState()
        isSetup = arguments?.getBoolean("setup") ?: false
        setHeaderOption(
            HeaderOption(
                showTopController = true,
                caption = caption,
                animate = isSetup
            )
        )
        setTabOption(ProfileTabOption(showTabs = true, activePage = OpenTabState.PREFERENCES, animate = isSetup))
        setSignUpHelp(SignUpHelp.PREFERENCE_HELP, isSetup)
        setFooterOption(
            FooterOption(
                showFooter = true,
                helpPage = SignUpHelp.PREFERENCE_HELP,
                state = if (isSetup) FooterStates.EDIT_STATE else FooterStates.AUTHENTICATED_SETUP_STATE,
                clickListener = {
                    gotoBoundary()
                })
        )

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.preferenceRecyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        // The rename screen returns the new name under "updatedName". A missing name is ignored,
        // and a present one is applied at selectedPosition.
        setFragmentResultListener("updatedNameKey") { _, bundle ->
            val result = bundle.getString("updatedName")
            result?.let {
                updateListName(it)
            }
        }
        initViewModel()
        setupAdapter()
    }

    /**
     * Passes the hashtag as a payload so the adapter can rebind just that row before the save.
     */
    private fun saveHashTag(hashtag: Hashtag) {
        adapter.notifyItemChanged(selectedPosition, hashtag)
        profilePreferenceViewModel.savePreferenceHashTag(hashtag)
    }

    /**
     * Mutates the Hashtag object shared with the adapter's list, then saves it.
     */
    private fun updateListName(newName: String) {
        hashtagLists[selectedPosition].name = newName
        saveHashTag(hashtagLists[selectedPosition])
    }

    /**
     * Despite the parameter name, true means hide (GONE) and false means show.
     */
    private fun setIncompleteErrorVisible(isValid: Boolean) {
        val errorView = requireView().findViewById<TextView>(ViewIds.incompleteError)
        errorView.visibility = if (isValid) View.GONE else View.VISIBLE
    }

    private fun showListNameDialog(profileMode: ProfileMode) {
        // A one-element array lets SelectedIndexListener record the choice. It starts at 0 to
        // match the item preselected below.
        val selected = intArrayOf(0)
        val items: Array<String> =
            resourceUtil.getListNames(profileMode).toTypedArray()

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.rename_list)
        builder.setPositiveButton(R.string.done) { dialog: DialogInterface, _: Int ->
            val selectedItem = items[selected[0]]
            // A custom entry opens the rename screen instead of renaming directly. That name comes
            // back through the "updatedNameKey" result listener.
            if (selectedItem.useCustom()) {
                sharedNavigationViewModel.navigate(
                    NavigationCommand.WithDirection(
                        ProfilePreferenceDirections.toHashtagRenameDialog(
                            R.string.add_new_list_title,
                            true
                        )
                    )
                )
            } else {
                // "----" entries are separators and cannot be used as a name
                if (selectedItem.trim() != "----") {
                    updateListName(selectedItem)
                }

            }
            // Closes the dialog after either branch. The cancel button has no listener and only
            // dismisses.
            dialog.cancel()
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.setSingleChoiceItems(
            items, 0,
            SelectedIndexListener(selected)
        )
        val dialog: AlertDialog = builder.create()

        dialog.show()
    }

}
