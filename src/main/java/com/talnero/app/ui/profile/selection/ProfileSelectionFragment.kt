package com.talnero.app.ui.profile.selection

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.talnero.R
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.utils.extension.observe

/**
 * Solo / partnered / partner-plus choice after the welcome screen. A pick creates (or reuses) the
 * profile of that mode and opens its setup.
 */
class ProfileSelectionFragment : DefaultFragment(R.layout.open_fragment_profile_selection) {

    private val profileSelectionViewModel by viewModels<ProfileSelectionViewModel> { viewModelFactory.get() }
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    override fun initViewModel() {
        observe(profileSelectionViewModel.profileSelectionResource) {
            (it as? Resource.Success)?.data?.let { selections -> showSelections(selections) }
        }
        observe(profileSelectionViewModel.profileCreationResource) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Failure -> {
                    hideLoading()
                    showError(it.message)
                }
                is Resource.Success -> {
                    hideLoading()
                    val uri = Uri.parse(getString(R.string.deep_link_edit_profiles) + "true")
                    sharedNavigationViewModel.navigate(NavigationCommand.WithUri(uri))
                    profileSelectionViewModel.navigationComplete()
                }
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderOption(HeaderOption(false))
        setFooterOption(FooterOption(false))
        profileSelectionViewModel.getProfileSelection()
    }

    private fun showSelections(selections: List<ProfileSelection>) {
        val container = requireView().findViewById<LinearLayout>(R.id.sign_up_mode_layout)
        container.removeAllViews()
        selections.forEach { selection ->
            val row = LayoutInflater.from(requireContext())
                .inflate(R.layout.open_profile_selection_item, container, false)
            row.findViewById<TextView>(R.id.title).text = selection.title
            row.findViewById<TextView>(R.id.description).text = selection.text
            row.findViewById<ImageView>(R.id.icon).setImageResource(selection.image)
            row.setOnClickListener { profileSelectionViewModel.createProfile(selection) }
            container.addView(row)
        }
    }
}
