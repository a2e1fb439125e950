/*
 * Shows a searchable list of matched profiles from the activity-scoped ChatViewModel and returns
 * the selection through the parent fragment manager's result API. The view first registers its
 * observer on the matched-profile resource and then asks the view model to load, so the list fills
 * once a Success arrives. Each change to the search field's text refilters the adapter.
 */
package com.talnero.app.ui.dashboard.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.utils.extension.observe

/**
 * Picks matched profiles for a new chat; "create" hands their ids back to the conversation list
 * under "startNewChatDialog" / "profileIds".
 */
class StartChatFragmentDialog : DefaultDialogFragment() {

    private val chatViewModel: ChatViewModel by activityViewModels { viewModelFactory.get() }
    /**
     * Created with the fragment rather than with its view, so the selection lasts as long as this
     * dialog instance.
     */
    private val matchedProfileAdapter = MatchedProfileAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_dialog_start_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.matchedProfileRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = matchedProfileAdapter
        }
        view.findViewById<EditText>(R.id.searchView).doAfterTextChanged { matchedProfileAdapter.filter(it.toString()) }
        view.findViewById<Button>(R.id.btnCreateChat).setOnClickListener {
            // With nothing picked, the dialog stays open and only a toast appears.
            if (matchedProfileAdapter.mSelectedProfiles.isEmpty()) {
                showToast(getString(R.string.start_chat_pick_someone))
            } else {
                // The selection is copied into a new ArrayList, so the bundle holds a snapshot
                // rather than the adapter's own collection.
                parentFragmentManager.setFragmentResult(
                    "startNewChatDialog",
                    bundleOf("profileIds" to ArrayList(matchedProfileAdapter.mSelectedProfiles))
                )
                dismiss()
            }
        }
        viewLifecycleOwner.observe(chatViewModel.matchedProfileResource) {
            // A Success with null data submits a null list. Loading and any other states are
            // ignored.
            when (it) {
                is Resource.Success -> matchedProfileAdapter.submitProfileList(it.data?.toMutableList())
                is Resource.Failure -> showToast(it.message)
                else -> Unit
            }
        }
        chatViewModel.getMatchedProfiles()
    }
}
