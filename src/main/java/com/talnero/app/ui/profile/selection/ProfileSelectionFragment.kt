/*
 * Lists the profile modes that ProfileSelectionViewModel provides. A tap stores the mode in
 * AppSettings first and then asks the model to create the profile. Observers are registered once
 * in onCreate; the list is requested each time the view is created. observeProfileCreation reacts
 * to the creation result with a loading state, an error, or navigation to the setup deep link, and
 * ShareProfileFragment uses it too.
 */
package com.talnero.app.ui.profile.selection

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.extension.observe

/**
 * Solo / partnered / partner-plus choice after the welcome screen. A pick creates (or reuses) the
 * profile of that mode and opens its setup.
 */
class ProfileSelectionFragment : DefaultFragment(R.layout.open_fragment_profile_selection) {

    /**
     * Fragment-scoped: each screen that creates profiles has its own model, unlike the
     * activity-wide navigation model below.
     */
    private val profileSelectionViewModel by viewModels<ProfileSelectionViewModel> { viewModelFactory.get() }
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    override fun initViewModel() {
        // Only a Success with non-null data fills the list; Loading and Failure are not shown by
        // this observer.
        observe(profileSelectionViewModel.profileSelectionResource) {
            (it as? Resource.Success)?.data?.let { selections -> showSelections(selections) }
        }
        observeProfileCreation(profileSelectionViewModel, sharedNavigationViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, not onViewCreated, so the observers are registered once per
        // fragment instance rather than on every new view.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderOption(HeaderOption(false))
        setFooterOption(FooterOption(false))
        // Asked again on each view creation, for example when returning from the back stack.
        profileSelectionViewModel.getProfileSelection()
    }

    private fun showSelections(selections: List<ProfileSelection>) {
        // Each delivery installs a new layout manager and adapter, replacing the whole list rather
        // than diffing it.
        requireView().findViewById<RecyclerView>(R.id.profilesRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The mode is saved before createProfile, so it is already stored when creation
            // succeeds and the setup opens.
            adapter = SelectionAdapter(selections) {
                // The steps' counters and the finish read the mode picked here.
                AppSettings.saveProfileMode(it.profileMode)
                profileSelectionViewModel.createProfile(it)
            }
        }
    }

    private class SelectionAdapter(
        private val selections: List<ProfileSelection>,
        private val onSelected: (ProfileSelection) -> Unit
    ) : RecyclerView.Adapter<SelectionAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.experienceImage)
            val title: TextView = view.findViewById(R.id.experienceTitle)
            val description: TextView = view.findViewById(R.id.experienceDescription)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.open_profile_selection_item, parent, false))

        override fun getItemCount() = selections.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val selection = selections[position]
            // image is a drawable resource id, not a URL.
            holder.image.setImageResource(selection.image)
            holder.title.text = selection.title
            holder.description.text = selection.description
            // The whole row is the tap target.
            holder.itemView.setOnClickListener { onSelected(selection) }
        }
    }
}

/** Shows the creation of the picked profile and, once it exists, opens its setup. */
fun DefaultFragment.observeProfileCreation(model: ProfileSelectionViewModel, navigation: SharedNavigationViewModel) {
    // Drives the host's shared loading indicator: shown on Loading, hidden on Failure or Success.
    observe(model.profileCreationResource) {
        when (it) {
            is Resource.Loading -> showLoading()
            is Resource.Failure -> {
                hideLoading()
                showError(it.message)
            }
            is Resource.Success -> {
                hideLoading()
                // The literal "true" is appended directly to the deep-link string, so that string
                // must end where the value belongs.
                val uri = Uri.parse(getString(R.string.deep_link_edit_profiles) + "true")
                navigation.navigate(NavigationCommand.WithUri(uri))
                // Runs only on Success, after the navigation command has been issued.
                model.navigationComplete()
            }
            else -> Unit
        }
    }
}
