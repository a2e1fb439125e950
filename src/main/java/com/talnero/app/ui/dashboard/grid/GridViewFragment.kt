/*
 * Shows a two-column grid of profiles and keeps it in step with the activity-scoped
 * DashboardViewModel. The adapter's callbacks send likes, passes, sparks, chat requests and
 * interaction changes on to the view models or to navigation. Footer filter choices and hashtag
 * searches are saved through preferenceManager and then trigger refreshProfiles, whose result
 * comes back through gridResource. The fragment and the adapter share one profileList, which is
 * refilled in place on each load. onViewCreated must build the adapter before the observers are
 * attached, and onResume decides through the AppSettings flag whether to reload.
 */
package com.talnero.app.ui.dashboard.grid

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.talnero.R
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.hasSparks
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.GridSwitchClickEvent
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.SearchLayoutOption
import com.talnero.app.ui.DefaultViewModel
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.custom.empty.EmptyProfileViewOptions
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.ui.dashboard.DashboardFragment
import com.talnero.app.ui.dashboard.DashboardViewModel
import com.talnero.app.ui.profile.preview.ProfilePreviewDirections
import com.talnero.app.ui.tutorial.TutorialsManager
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.EndlessScrollListener
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.InteractionStatus
import com.talnero.app.utils.KeyboardVisibilityHelper
import com.talnero.app.utils.SpacingItemDecoration
import com.talnero.app.utils.extension.observe
import com.talnero.app.utils.extension.showSparkleAndVibrate
import com.talnero.app.utils.showSnackBar
import kotlinx.android.synthetic.main.open_grid_view_fragment.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GridViewFragment : DashboardFragment(R.layout.open_grid_view_fragment) {

    /**
     * Assigned only in setupAdapter; any observer or tutorial call that ran before it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var gridViewAdapter: GridViewAdapter
    /**
     * Nullable until setupAdapter runs; pull-to-refresh resets its paging state through the safe
     * call.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Created and shown in onViewCreated; the adapter callback shows it again only while it is
     * hidden.
     */
    private var sparkSnackBar: Snackbar? = null
    /**
     * Scoped to the activity, so loaded grid data survives this fragment being recreated; onResume
     * relies on that when it checks gridResource for null.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels {
        viewModelFactory.get()
    }
    private val baseViewModel: DefaultViewModel by activityViewModels {
        viewModelFactory.get()
    }
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by activityViewModels {
        viewModelFactory.get()
    }
    /**
     * The current hashtag filter, where empty means no tag; it is sent with every refreshProfiles
     * call that passes a tag.
     */
    private var filterTag = ""
    /**
     * The same instance is given to the adapter in setupAdapter and later changed in place, so the
     * adapter sees new content without a new list being submitted.
     */
    private val profileList = mutableListOf<Profile>()
    private val args by navArgs<GridViewFragmentArgs>()

    private fun setupAdapter() {

        val gridLayoutManager = OpenGridLayoutManagerWrapper(requireContext(), 2)
        gridLayoutManager.setupSpanSize()

        gridRecyclerView.layoutManager = gridLayoutManager
        gridRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                16,
                2
            )
        )
        // Without an item animator, rows that change are redrawn directly instead of cross-fading.
        gridRecyclerView.itemAnimator = null

        // The first lambda records the scroll position in the view model. The second asks for more
        // profiles with false for the first two flags, unlike pull-to-refresh, which passes true.
        scrollListener = EndlessScrollListener(
            { position ->
                dashboardViewModel.setCurrentPosition(position)
            },
            gridLayoutManager,
            { _, _ ->
                dashboardViewModel.refreshProfiles(false, false, isLoggedViaInvite = false)
            }

        )

        // The callbacks, in order: open a profile, open a chat, like, spark, pass, show the spark
        // snackbar again, open payment, and change an interaction status.
        gridViewAdapter = GridViewAdapter(
            requireContext(),
            { profile, currentProfile ->
                dashboardViewModel.resetSelection()
                // The selection is cleared before navigating away.
                sharedNavigationViewModel.navigate(
                    NavigationCommand.WithDirection(
                        GridFragmentDirections.viewProfile(profile, currentProfile)
                    )
                )
            },
            { profileId ->
                val deeplinkString = getString(R.string.deep_link_conversation_view)
                // The chat group is looked up by profile id, using the conversation deep-link
                // string resource.
                chatViewModel.getChatGroupByProfileIds(profileId, deeplinkString)
            },
            { profile ->
                dashboardViewModel.likeProfile(profile, false)
            },
            { profile, v ->
                baseViewModel.getAccount {
                    // The account arrives through the getAccount callback, so this check runs
                    // after it has loaded, not when the tap happens.
                    if (it.hasSparks()) {
                        // The spark request is sent only from the callback that
                        // showSparkleAndVibrate is given, after it has run on the tapped view.
                        showSparkleAndVibrate(
                            v,
                            {
                                dashboardViewModel.sparkProfile(
                                    profile,
                                    true
                                )
                            }
                        )
                    } else {
                        showSnackBar(
                            layoutInflater,
                            gridRecyclerView,
                            40000,
                            text = getString(R.string.out_of_spark_count),
                            onActionClick = {
                                sharedNavigationViewModel.navigate(
                                    NavigationCommand.WithDirection(
                                        ProfilePreviewDirections.paymentOverviewFragment(4)
                                    )
                                )
                            }
                        ).show()
                    }
                }
            },
            { profile ->
                dashboardViewModel.passProfile(profile, false)
            },
            {
                // Checks for null and for a visible bar, so repeated taps do not show the same
                // snackbar again while it is still on screen.
                if (sparkSnackBar != null && !sparkSnackBar!!.isShown) {
                    sparkSnackBar!!.show()
                }
            },
            {
                sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfilePreviewDirections.paymentOverviewFragment(2)))
            },
            { interactionStatus, profile, currentProfile ->
                dashboardViewModel.profileResource.value = null
                // A MATCHED status goes through the unmatch dialog instead of being applied
                // directly; every other status is updated at once. profileResource was cleared
                // just above, and its observer ignores that null because it acts only on Success.
                if (interactionStatus == InteractionStatus.MATCHED)
                    sharedNavigationViewModel.navigate(
                        NavigationCommand.WithDirection(
                            GridFragmentDirections.unMatchProfileDialog(
                                profile,
                                currentProfile
                            )
                        )
                    )
                else
                    dashboardViewModel.updateInteractionStatus(profile, interactionStatus)
            }
        )

        // The cast is needed because the property is nullable; it was assigned a few lines above.
        gridRecyclerView.addOnScrollListener(
            scrollListener as EndlessScrollListener
        )

        gridRecyclerView.adapter = gridViewAdapter
        // The list is still empty here; gridResource fills it later.
        gridViewAdapter.submitList(profileList)
    }

    private fun setupRefreshListener() {
        // Resets the paging state and raises the AppSettings flag before reloading. Because the
        // flag stays raised, the next onResume reloads once more and then clears it.
        swipeToRefresh.setOnRefreshListener {
            scrollListener?.reset()
            AppSettings.setEnabled(true)
            dashboardViewModel.refreshProfiles(true)
        }
    }

    private fun showTutorialViewIfRequired() {
        // The tutorial starts only when the adapter can supply a target view; when it finishes,
        // the grid reloads with a reset.
        gridViewAdapter.getTutorialView()?.let {
            tutorialsManager.start(
                TutorialsManager.TutorialManagerOptions(
                    TutorialsManager.TutorialType.GRID,
                    requireActivity(),
                    it,
                    onTutorialComplete = {
                        refreshGridView(true)
                    }
                )
            )
        }
    }

    override fun initViewModel() {
        // A successful gridResource carries a triple: the profile list, an account that may be
        // null, and the interaction statuses.
        observe(dashboardViewModel.gridResource) {
            if (it is Resource.Loading) {
                showLoading()
            }
            if (it is Resource.Success) {
                it.data?.let {
                    hideLoading()

                    // Only a load that completes a pull-to-refresh resets the stored position to
                    // -1 and stops the spinner.
                    if (swipeToRefresh.isRefreshing) {
                        dashboardViewModel.setCurrentPosition(-1)
                        swipeToRefresh.isRefreshing = false
                    }
                    // The shared list is refilled in place and the adapter is told to rebind
                    // everything, since it holds this same reference.
                    profileList.clear()
                    profileList.addAll(it.first)
                    gridViewAdapter.notifyDataSetChanged()
                    val account = it.second
                    if (account != null) {
                        gridViewAdapter.setAccount(account)
                    }
                    gridViewAdapter.setInteractionStatuses(it.third)
                    // Exactly one of the two views shows: an empty list makes emptyProfileView
                    // VISIBLE and swipeToRefresh GONE, and one profile reverses that.
                    emptyProfileView.visibility = if (it.first.isEmpty()) View.VISIBLE else View.GONE
                    swipeToRefresh.visibility = if (it.first.isNotEmpty()) View.VISIBLE else View.GONE
                    // The button's URI is the deep-link resource string with the literal "false"
                    // appended.
                    emptyProfileView.setOptions(
                        EmptyProfileViewOptions(
                            buttonClicked = {
                                val uri =
                                    Uri.parse(getString(R.string.deep_link_boundary) + "false")
                                sharedNavigationViewModel.navigate(
                                    NavigationCommand.WithUri(
                                        uri
                                    )
                                )
                            }
                        )
                    )
                    // Runs after every successful load; it does nothing when the adapter has no
                    // tutorial view.
                    showTutorialViewIfRequired()
                }
            }

            if (it is Resource.Failure) {
                hideLoading()
                gridRecyclerView.visibility = View.VISIBLE
            }
        }

        observe(dashboardViewModel.accountResource) {
            if (it is Resource.Success)
                it.data?.let {
                    gridViewAdapter.setAccount(it)
                    // Updates the base-class copy of the account as well as the adapter's.
                    updateAccount(it)
                }
        }

        observe(dashboardViewModel.interactionStatusResource) {
            if (it is Resource.Success)
                it.data?.let {
                    gridViewAdapter.setInteractionStatuses(it)
                }
        }

        observe(dashboardViewModel.profileResource) {
            if (it is Resource.Success)
                it.data?.let {
                    gridViewAdapter.setCurrentProfile(it)
                    updateProfile(it)
                    updateCurrentProfile(it)
                }
        }

        // The header's @username search: the found profile opens, a miss is told.
        observe(baseViewModel.searchProfileResource) {
            // The Success data is destructured as a pair: the found profile and the current
            // profile, both passed to viewProfile.
            if (it is Resource.Success) it.data?.let { (found, current) ->
                hideLoading()
                // The value is cleared once handled, because LiveData gives its last value to any
                // new observer and would otherwise open the profile again after the view is
                // recreated.
                baseViewModel.searchProfileResource.value = null
                sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(GridFragmentDirections.viewProfile(found, current)))
            }
            if (it is Resource.Failure) {
                hideLoading()
                showMessage(it.message)
                baseViewModel.searchProfileResource.value = null
            }
        }

        observe(dashboardViewModel.currentAccountResource) {
            if (it is Resource.Success)
                // Blocked entries are matched by id only; a null blocks list counts as empty and
                // removes nothing.
                it.data?.let {
                    // A blocked profile leaves the grid.
                    profileList.removeAll { profile -> it.blocks.orEmpty().any { blocked -> blocked.id == profile.id } }
                    gridViewAdapter.setAccount(it)
                }
        }
    }

    /**
     * EventBus delivers this on the main thread; only the second element of the pair reaches
     * handleMatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatched(pair: Pair<Int, Int>) {
        dashboardViewModel.handleMatch(pair.second)
    }

    override fun onResume() {
        super.onResume()
        // One-shot flag: refresh once, then clear it so later resumes do not reload. The flag
        // outlives the activity, so a new activity's grid, which has none loaded yet, loads too.
        if (AppSettings.isEnabled() || dashboardViewModel.gridResource.value == null) {
            // For example, if the flag is false and gridResource already holds data, nothing
            // reloads. After a swipe refresh the flag is true, so the next resume reloads and then
            // clears it.
            dashboardViewModel.refreshProfiles(true)
            AppSettings.setEnabled(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProfileTabOption(ProfileTabOption(false))
        setHeaderOption(HeaderOption(true, AuthenticatedStates.AUTHENTICATED))
        // All four footer filter callbacks save the chosen filter and reload; onSubscribe does so
        // only for a subscribed account and otherwise opens payment.
        setFooterOption(
            FooterOption(
                true, FooterStates.GRID_STATE,
                isExpanded = false,
                gridSwitchClickEvent = GridSwitchClickEvent(
                    onItemSelect = { filter ->
                        saveFilterChanges(filter)
                    },
                    onKindClicked = {
                        saveFilterChanges(it)
                    },
                    onMatchedClicked = {
                        saveFilterChanges(it)
                    },
                    onFriendsClicked = {
                        saveFilterChanges(it)
                    },
                    onSubscribe = { filter ->
                        baseViewModel.getAccount {
                            // A null subscribed value counts as not subscribed.
                            if (it.subscribed == true) {
                                saveFilterChanges(filter)
                            } else {
                                sharedNavigationViewModel.navigate(
                                    NavigationCommand.WithDirection(
                                        ProfilePreviewDirections.paymentOverviewFragment(
                                            0
                                        )
                                    )
                                )
                            }
                        }
                    }
                ),
                relationshipFilter = preferenceManager.getRelationShipFilter(),
                onFreeMatchToggleClick = {
                    showSnackBar(
                        layoutInflater,
                        swipeToRefresh,
                        40000,
                        text = getString(R.string.new_filter_alert)
                    ).show()
                    preferenceManager.setLoginViaInvite(true)
                },
                preferenceManager = preferenceManager
            )
        )
        args.shouldSearch
        // The tag from navigation arguments is set before the search layout is built, so the first
        // reload that passes a tag uses it.
        args.searchedText?.let {
            filterTag = it
        }
        // Cancelling clears the tag, hides the keyboard, saves the filter for an empty tag if
        // getFilterForTag returns one, and reloads. A username search shows loading, and
        // searchProfileResource handles the result.
        setSearchLayoutOption(
            SearchLayoutOption(
                false,
                isSearchEnabled = true,
                onCancelSearch = {
                    filterTag = ""
                    KeyboardVisibilityHelper.hideKeyboardFromView(view)
                    val filter = getFilterForTag(filterTag)
                    if (filter != null) {
                        preferenceManager.saveRelationshipFilter(filter)
                    }
                    refreshGridView(true)
                },
                onSearchListener = { filter ->
                    showLoading()
                    baseViewModel.searchProfileWithUsername(filter)
                },
                onTagSearchListener = {
                    searchWithHashTag(it)
                }
            )
        )

        // Order matters: setupAdapter must run before initViewModel, because the observers use the
        // lateinit gridViewAdapter.
        setupAdapter()
        initViewModel()
        setupRefreshListener()
        setupDashboard()
        // Shown on every view creation and kept in sparkSnackBar so the adapter callback can show
        // it again later.
        sparkSnackBar = showSnackBar(
            layoutInflater,
            swipeToRefresh,
            40000,
            text = getString(R.string.someone_is_seeing_sparks)
        ).also { it.show() }
        // When the fragment is opened with search arguments, it runs the tag search and fills the
        // search layout with the same text.
        if (args.shouldSearch) {
            args.searchedText?.let {
                searchWithHashTag(it)
                updateSearchLayout(true, it)
            }
        }
    }

    /**
     * Stores the tag first, so refreshGridView sends it. If getFilterForTag returns null, the
     * saved filter is left unchanged.
     */
    private fun searchWithHashTag(tag: String) {
        this.filterTag = tag
        val filter = getFilterForTag(filterTag)
        if (filter != null) {
            preferenceManager.saveRelationshipFilter(filter)
        }
        refreshGridView(true)
    }

    /**
     * The current filterTag is sent along, so a footer filter change keeps any active hashtag
     * search.
     */
    private fun saveFilterChanges(filter: RelationshipFilter) {
        preferenceManager.saveRelationshipFilter(filter)
        dashboardViewModel.refreshProfiles(true, false, filterTag, true)
    }

    /**
     * isSearch defaults to true, so every call in this fragment reloads in search mode with the
     * current tag.
     */
    private fun refreshGridView(isResetSearch: Boolean, isSearch: Boolean = true) {
        dashboardViewModel.refreshProfiles(isResetSearch, isSearch, filterTag)
    }
}
