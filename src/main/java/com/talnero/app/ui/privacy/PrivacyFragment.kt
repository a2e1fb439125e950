/*
 * Shows the account's private/public switch and the list of blocked profiles, with a way to
 * unblock each one. onViewCreated sets up the header, footer, tabs, switch listener, view model
 * observers and list adapter. onResume asks the view model to load both data sets, and the
 * observers write the results into the switch, the titles and the adapter. Taps on the switch and
 * on unblock actions go back to the view model.
 */
package com.talnero.app.ui.privacy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.OpenTabState
import com.talnero.app.utils.extension.observe
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_fragment_privacy.*
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PrivacyFragment : DefaultFragment(R.layout.open_fragment_privacy) {

    private lateinit var mPrivacyViewModel: PrivacyViewModel
    private lateinit var blockedProfileAdapter: BlockedProfileAdapter


    private fun setupClickListeners() {

        // throttleFirst lets through only the first tap in each DELAY_MILLIS window, so fast
        // repeated taps send a single update, read from the switch's state after it toggles.
        RxView.clicks(privacySwitch)
                .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mPrivacyViewModel.updateConfig(privacySwitch.isChecked)
                }, Timber::e)

    }

    private fun setupRecyclerViewAdapter() {
        // Each row's callback receives its profile and passes only that profile's id to unblock.
        blockedProfileAdapter = BlockedProfileAdapter { mPrivacyViewModel.unblock(it.id) }
        recyclerviewBlockedProfile.adapter = blockedProfileAdapter
        recyclerviewBlockedProfile.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun initViewModel() {

        mPrivacyViewModel = ViewModelProvider(
                this,
                viewModelFactory.get()
        ).get(PrivacyViewModel::class.java)

        observe(mPrivacyViewModel.blockedProfiles) {

            when (it) {
                is Resource.Success -> {
                    // A success with null data is shown the same way as an empty list.
                    val profiles = it.data ?: emptyList()
                    val profilesSize = profiles.size

                    // The count and plural suffix fill the format string: 0 profiles gives "no"
                    // and "", 1 gives "1" and "", 3 gives "3" and "s".
                    blockedProfileTitle.text = getString(R.string.blocked_profile_lists,
                            if (profilesSize > 0) profilesSize.toString() else "no",
                            if (profilesSize > 1) "s" else ""
                    )
                    blockedProfileAdapter.submitList(profiles)
                }
                is Resource.Failure -> {
                    hideLoading()
                    displayError(it.message)
                }
                else -> {}
            }
        }

        observe(mPrivacyViewModel.privateAccount) {

            when (it) {
                is Resource.Success -> {
                    // A success with null data shows the account as private.
                    val isPrivate = it.data ?: true
                    privacySwitch.isChecked = isPrivate
                    // The title argument is "Me" when the account is private and "Us" otherwise.
                    privacyTitle.text = getString(R.string.privacy_option, if (isPrivate) "Me" else "Us")
                }
                is Resource.Failure -> {
                    hideLoading()
                    displayError(it.message)
                }
                else -> {}
            }
        }
    }


    /**
     * Both loads run on every resume, not just the first, so the screen refreshes each time it
     * comes back into view.
     */
    override fun onResume() {
        super.onResume()
        mPrivacyViewModel.loadBlockedProfiles()
        mPrivacyViewModel.loadPrivateAccountConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state is read once here and the same value goes to the header and the tabs.
        val authenticatedState = HashtagUtils.getGlobalAuthenticatedState()

        setupHeader(
                HeaderOption(
                        show = true,
                        authenticatedState = authenticatedState
                ))
        // The footer uses the authenticated setup state only when HashtagUtils reports the user as
        // authenticated.
        setupFooter(
                FooterOption(
                        show = true,
                        footerStates = if (HashtagUtils.isAuthenticated()) FooterStates.AUTHENTICATED_SETUP_STATE else FooterStates.EDIT_STATE_NO_ACTION
                ))
        // shouldRestartMain is true only for the UNAUTHENTICATED state.
        setupTabs(
                ProfileTabOption(
                        show = true,
                        authenticatedState = authenticatedState,
                        openTabState = OpenTabState.DEFAULT,
                        shouldRestartMain = authenticatedState == AuthenticatedStates.UNAUTHENTICATED
                ))
        setupClickListeners()
        initViewModel()
        setupRecyclerViewAdapter()

    }


    /**
     * Only calls the superclass; it adds no teardown of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
