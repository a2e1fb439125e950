/*
 * Shows a swipeable stack of profile cards for the dashboard and turns each swipe into a
 * view-model action: left dislikes, right likes, top sparks, and bottom only removes the card.
 * Profiles, the account and the current profile come from DashboardViewModel observers and are
 * loaded into CardSwipeAdapter, while CardSwipeListener reads the same mProfiles list by position.
 * Footer buttons, the report result and the block confirmation all go through swipeProfile, so
 * programmatic removals pass through the same listener as drags. onViewCreated builds the adapter
 * before it registers the observers, because loadProfiles writes into the adapter and the manager.
 * A tracking flag in AppSettings links the adapter's spark callback to the profile observer's
 * one-time "sparked" snackbar.
 */
package com.talnero.app.ui.dashboard.card

import app.ids.ProfileNavDirections
import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.confetto.Confetto
import com.talnero.R
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.hasSparkedBy
import com.talnero.app.data.database.entities.hasSparks
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.SearchLayoutOption
import com.talnero.app.ui.AppDirections
import com.talnero.app.ui.DefaultViewModel
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.custom.empty.EmptyProfileView
import com.talnero.app.ui.custom.empty.EmptyProfileViewOptions
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.ui.dashboard.DashboardFragment
import com.talnero.app.ui.dashboard.DashboardViewModel
import com.talnero.app.ui.location.OpenLocationProvider
import com.talnero.app.ui.profile.preview.ProfilePreviewDirections
import com.talnero.app.ui.travelplanner.TravelPlannerViewModel
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.FooterStates
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.KeyboardVisibilityHelper
import com.talnero.app.utils.extension.observe
import com.talnero.app.utils.extension.showSparkleAndVibrate
import com.talnero.app.utils.openAppSettings
import com.talnero.app.utils.showSnackBar
import com.talnero.app.ui.tutorial.TutorialsManager.TutorialType
import com.talnero.app.ui.tutorial.TutorialsManager.TutorialManagerOptions
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

/**
 * Card-stack screen hosted in the dashboard shell; it also implements the confetti listener, whose
 * callbacks take no action here.
 */
class CardViewFragment: DashboardFragment(R.layout.open_fragment_card_view_layout), ConfettiManager.ConfettiAnimationListener {

    /**
     * Created in initAdapter and read by swipeProfile and the swipe listener; both need
     * initAdapter to have run first.
     */
    private lateinit var mCardManager: CardStackLayoutManager
    private lateinit var mCardSwipeAdapter: CardSwipeAdapter
    /**
     * Set only in loadProfiles; the swipe listener indexes into it by card position, so it must
     * match the list last submitted to the adapter.
     */
    private lateinit var mProfiles: List<Profile>
    /**
     * Stays false until the first successful profiles load copies the account's subscribed flag;
     * it gates the likes-you action.
     */
    private var accountSubscribed = false

    /**
     * These view models are scoped to the activity and built by the inherited factory, so other
     * dashboard screens share their state and LiveData.
     */
    private val mBaseViewModel by activityViewModels<DefaultViewModel>() { viewModelFactory.get() }
    private val mChatViewModel by activityViewModels<ChatViewModel>() { viewModelFactory.get() }
    private val mDashboardViewModel by activityViewModels<DashboardViewModel>() { viewModelFactory.get() }
    private val mTravelPlannerViewModel by activityViewModels<TravelPlannerViewModel>() { viewModelFactory.get() }

    private val sharedNavigationViewModel by activityViewModels<SharedNavigationViewModel>()
    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. A
     * grant retries updateLocation; a denial shows a message and opens the app's system settings.
     */
    private val checkPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permissionGranted ->
        if (permissionGranted) {
            updateLocation()
        } else {
            showMessage("Please enable location permission")
            requireContext().openAppSettings()
        }
    }

    private fun initAdapter() {
        // The inner listener is handed to the manager so every finished swipe reaches
        // onCardSwiped.
        mCardManager = CardStackLayoutManager(context, CardSwipeListener())

        mCardSwipeAdapter = CardSwipeAdapter(
            {
                //Enable Spark Tracking
                AppSettings.setTrackingEnabled(true)
                // The adapter's spark callback turns tracking on here; the profile observer later
                // turns it off when it shows the sparked snackbar.
                val parentLayout = requireView().findViewById<FrameLayout>(R.id.parentLayout)
                showSparkleAndVibrate(parentLayout, null, 6000L)
            }
        )

        // User drags cannot move cards vertically, so Top and Bottom swipes come only from
        // swipeProfile.
        mCardManager.setCanScrollVertical(false)

        requireView().findViewById<CardStackView>(R.id.cardStackView)
            .apply {
                layoutManager = mCardManager
                adapter = mCardSwipeAdapter
            }
    }

    private fun listenToDialogFeedBack() {
        // A successful report swipes the card Bottom, which the listener maps to no like, dislike
        // or spark call.
        setFragmentResultListener("reportProfileDialog") { _, bundle ->
            val reported = bundle.getBoolean("reported")
            if (reported) {
                swipeProfile(Direction.Bottom)
            }
        }
    }

    /**
     * Runs only while attached to an activity. The last callback passed to OpenLocationProvider
     * launches the fine-location request, and a grant comes back through checkPermission.
     */
    private fun updateLocation() {
        if (isAdded && activity != null) {
            try {
                OpenLocationProvider({ }, { location ->
                    mTravelPlannerViewModel.updateLocation(location.latitude, location.longitude)
                }) {
                    checkPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            } catch (exception: Exception) {
            }
        }
    }

    override fun initViewModel() {
        // A Success carries a Triple of candidate profiles, the account and the user's own
        // profile, which loadProfiles unpacks.
        observe(mDashboardViewModel.profilesLiveData()) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    hideLoading()
                    loadProfiles(it.data)
                }
                is Resource.Failure -> {
                    hideLoading()
                    showMessage(it.message)
                }
            }
        }

        observe(mDashboardViewModel.accountLiveData()) {
            if (it is Resource.Success) {
                it.data?.let { account ->
                    updateAccount(account)
                    account.rulesAgreedTs
                }
            }
        }

        observe(mDashboardViewModel.profileLiveData()) {
            if (it is Resource.Success) {
                // The snackbar shows only while the tracking flag is still on, and the flag is
                // cleared first, so each enabling yields at most one snackbar.
                it.data?.let {  profile ->
                    if(profile.hasSparkedBy() && AppSettings.isTrackingEnabled()){
                        //<======================== Disable Spark Tracking ===================================>
                        AppSettings.setTrackingEnabled(false)
                        layoutInflater.showSnackBar(
                            requireView().findViewById<CardStackView>(R.id.cardStackView),
                            40000,
                            message = getString(R.string.you_have_been_sparked),
                            isInfinite = true
                        ).show()
                    }
                    updateCurrentProfile(profile)
                }
            }
        }

        // A like that makes a match opens the match dialog; an older match is not shown again.
        mDashboardViewModel.matchedProfileResource.value = null
        viewLifecycleOwner.observe(mDashboardViewModel.matchedProfileResource) {
            val matched = (it as? Resource.Success)?.data?.first ?: return@observe
            mDashboardViewModel.matchedProfileResource.value = null
            // Without a stored current profile id the match is dropped; it has already been
            // cleared above, so it is not retried.
            val currentProfileId = preferenceManager.getCurrentProfileId() ?: return@observe
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(
                ProfileNavDirections.matchDialogFragment(currentProfileId, matched.id, null, null)))
        }

        // Success and Failure both swipe the current card off the top, so a failed spark still
        // moves on to the next card.
        observe(mDashboardViewModel.sparkLiveData()) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    swipeProfile(Direction.Top)
                    hideLoading()
                }
                is Resource.Failure -> {
                    hideLoading()
                    swipeProfile(Direction.Top)
                    showMessage(it.message)
                }
            }
        }
    }

    /**
     * Runs before any view exists, so it does only the session-wide setup and the chat prefetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HashtagUtils.setGlobalAuthenticatedState(AuthenticatedStates.AUTHENTICATED)
        mChatViewModel.prefetchChatProfileResources()
        // Reaching the card stack with the app's notifications off asks once to turn them on.
        if (!preferenceManager.isUserNotificationShown() && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(AppDirections.toNotificationPermissionFragment()))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen returns to the foreground, for example after leaving the
        // payment screens.
        mDashboardViewModel.refresh()
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeaderOption(
            HeaderOption(
                showHeader = true,
                state = AuthenticatedStates.AUTHENTICATED
            )
        )

        // The rewind button swipes Right and the profile button swipes Left; both reach the view
        // model through onCardSwiped rather than directly.
        setFooterOption(
            FooterOption(
                showFooter = true,
                cardState = FooterStates.CARD_STATE,
                onRewindButtonClicked = {
                    swipeProfile(Direction.Right)
                },
                onFilterButtonClicked = {
                    if(sessionState.isLoggedIn()){
                        // Logged-in users spark only if the fetched account has sparks left. The
                        // sparkle runs first and its callback then swipes Top; otherwise a
                        // snackbar offers the payment overview.
                        mBaseViewModel.getAccount {
                            if(it.hasSparks()){
                                val parentLayout = requireView().findViewById<FrameLayout>(R.id.parentLayout)
                                showSparkleAndVibrate(parentLayout, { swipeProfile(Direction.Top)})
                            }else{
                                layoutInflater.showSnackBar(
                                    requireView().findViewById<CardStackView>(R.id.cardStackView),
                                    40000,
                                    message = getString(R.string.out_of_spark_count),
                                    onSnackBarOnclick = {
                                        sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfilePreviewDirections.paymentOverviewFragment(4)))
                                    }).show()
                            }
                        }
                    }else{
                        // Users who are not logged in get a payment prompt instead, and the
                        // session records that the spark hint was shown.
                        layoutInflater.showSnackBar(
                            requireView().findViewById<CardStackView>(R.id.cardStackView),
                            40000,
                            message = getString(R.string.feeling_spark_for_some_one),
                            onSnackBarOnclick = {
                                sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(ProfilePreviewDirections.paymentOverviewFragment(2)))
                            }
                        ).show()
                        sessionState.setSparkHintShown(true)
                    }
                },
                onProfileButtonClicked = {
                    swipeProfile(Direction.Left)
                }
            )
        )

        setProfileTabOption(ProfileTabOption(
            showOnlineProfileTab = false
        ))

        setSearchLayoutOption(
            SearchLayoutOption(
                showSearchLayout = false,
                showProgressBar = true,
                onShowTabClicked = {
                    KeyboardVisibilityHelper.hideKeyboardFromView(view)
                },
                onRemoveLocationTab = { filter ->
                    setSearchText("")
                    mBaseViewModel.searchProfileWithUsername(filter)
                },
                onLoadHashtags = { tag ->
                    mDashboardViewModel.fetchProfiles(tag)
                }
            )
        )

        // The adapter and manager must exist before the observers, because loadProfiles and
        // swipeProfile write into them.
        initAdapter()
        initViewModel()
        listenToDialogFeedBack()

        mDashboardViewModel.fetchProfiles()
        mDashboardViewModel.loadData()
        initDashboard()
        updateLocation()

        // A successful purchase refreshes the dashboard so new sparks or subscription status show
        // up.
        setFragmentResultListener("purchaseRequestKey") { _, bundle ->
            val purchaseSuccessful = bundle.getBoolean("successful")
            if (purchaseSuccessful) {
                mDashboardViewModel.refresh()
            }
        }
    }

    /**
     * Example: a card with likedBy true shows the action only when accountSubscribed is true; with
     * both flags false it stays hidden.
     */
    private fun updateLikesYouAction(profile: Profile) {
        updateLikesYouVisibility((profile.sparkedBy || profile.likedBy) && accountSubscribed)
    }

    /**
     * A null result changes nothing. Otherwise the list, the subscription flag, the empty state,
     * the adapter options and the adapter list are all replaced together.
     */
    private fun loadProfiles(result: Triple<List<Profile>, Account, Profile>?) {
        if (result != null) {
            mProfiles = result.first
            accountSubscribed = result.second.subscribed

            // The empty view and the card stack are mutually exclusive. An empty list shows the
            // empty view, hides the stack and passes false to updateEmptyState.
            requireView().findViewById<EmptyProfileView>(R.id.emptyProfileView).apply {
                visibility = if(mProfiles.isEmpty()) View.VISIBLE else View.GONE
            }

            requireView().findViewById<CardStackView>(R.id.cardStackView).apply {
                visibility = if(mProfiles.isEmpty()) View.GONE else View.VISIBLE
            }

            updateEmptyState(mProfiles.isNotEmpty())

            requireView().findViewById<EmptyProfileView>(R.id.emptyProfileView).setOptions(
                EmptyProfileViewOptions(buttonClicked = {
                    sharedNavigationViewModel.navigate(NavigationCommand.WithUri(Uri.parse(getString(R.string.deep_link_boundary)+ "false")))
                })
            )

            // On a new load the first card's flags decide the likes-you action; later cards update
            // it from onCardAppeared.
            if (mProfiles.isNotEmpty()) {
                updateLikesYouAction(mProfiles.first())
            }

            // Report and block callbacks are passed in here, so the adapter raises them without
            // knowing about navigation.
            mCardSwipeAdapter.setOptions(
                CardSwipeAdapterOptions(
                    account = result.second,
                    currentProfile = result.third,
                    reportProfile = {
                        sharedNavigationViewModel.navigate(
                            NavigationCommand.WithDirection(
                                ProfileNavDirections.reportProfileDialog(
                                    it
                                )
                            )
                        )
                    },
                    blockProfile = {
                        showConfirmDialog(
                            getString(R.string.block_profile_title),
                            getString(R.string.block_profile_message),
                            getString(R.string.block_user),
                            getString(R.string.cancel)
                        ) {
                            mDashboardViewModel.blockProfile(it)
                            // The blocked card leaves the stack as a reported one does.
                            swipeProfile(Direction.Bottom)
                        }
                    }
                )
            )

            // mProfiles and the adapter receive the same list, which keeps listener positions
            // aligned with the displayed cards.
            mCardSwipeAdapter.submitList(mProfiles)

            if (mProfiles.isNotEmpty()) {
                handleCardViewTutorialIfRequired(result.third, mProfiles.first())
            }
        }
    }

    /**
     * Whether the tutorial runs is decided by tutorialsManager. Its match-dialog step passes zero
     * ids with full profile objects, unlike a real match, which passes ids and nulls.
     */
    private fun handleCardViewTutorialIfRequired(currentProfile: Profile, matchedProfile: Profile) {
        tutorialsManager.start(
            TutorialManagerOptions(
                tutorialType = TutorialType.CARD,
                activity = requireActivity(),
                onStartMatchedDialogClicked = {
                    setFragmentResultListener("StartTutorialMatchedDialog") { _, bundle ->
                        val completed = bundle.getBoolean("completed")
                        // A completed tutorial match reloads the profiles from the start.
                        if(completed) { mDashboardViewModel.fetchProfiles() }
                    }
                    sharedNavigationViewModel.navigate(
                        NavigationCommand.WithDirection(
                            ProfileNavDirections.matchDialogFragment(
                                0,
                                0,
                                currentProfile,
                                matchedProfile
                            )
                        )
                    )
                }
            )
        )
    }

    /**
     * Each call replaces the manager's animation setting so the next swipe() goes in the requested
     * direction. Without a view it does nothing.
     */
    private fun swipeProfile(direction: Direction) {
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(direction)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

        mCardManager.setSwipeAnimationSetting(setting)

        if(view?.findViewById<CardStackView>(R.id.cardStackView) != null){
            view?.findViewById<CardStackView>(R.id.cardStackView)?.swipe()
        }
    }

    /**
     * Only onCardSwiped and onCardAppeared act; the other callbacks are empty.
     */
    inner class CardSwipeListener : CardStackListener {
        override fun onCardDragging(direction: Direction?, ratio: Float) {
        }

        override fun onCardSwiped(direction: Direction?) {
            if (direction != null) {
                // The manager's top position already points past the swiped card. Example: with
                // three profiles, swiping the first gives 1 - 1 = 0, which is mProfiles[0].
                val topPosition = mCardManager.topPosition - 1

                // A negative index means no card was on top, so no action is sent.
                if (topPosition > -1) {
                    val profile = mProfiles[topPosition]

                    when (direction) {
                        Direction.Left -> {
                            mDashboardViewModel.dislikeProfile(profile, isSwiped = true)
                        }
                        Direction.Right -> {
                            mDashboardViewModel.likeProfile(profile, isRewound = true)
                        }
                        Direction.Top -> {
                            mDashboardViewModel.sparkProfile(profile, isSwiped = true)
                        }
                        else -> Unit
                    }
                }

                // Example: with three profiles, swiping the last gives topPosition 2, which equals
                // size - 1, so the next batch is fetched.
                if (topPosition == mProfiles.size - 1) {
                    mDashboardViewModel.fetchProfiles()
                }
            }
        }

        override fun onCardRewound() {
        }

        override fun onCardCanceled() {
        }

        override fun onCardAppeared(view: View?, position: Int) {
            // The position is checked against -1 and the list against empty before indexing
            // mProfiles.
            if (mProfiles.isNotEmpty() && position > -1) {
                updateLikesYouAction(mProfiles[position])
            }
        }

        override fun onCardDisappeared(view: View?, position: Int) {
        }
    }

    override fun onAnimationStart(confettiManager: ConfettiManager?) {
    }

    override fun onAnimationEnd(confettiManager: ConfettiManager?) {
    }

    override fun onConfettoEnter(confetto: Confetto?) {
    }

    override fun onConfettoExit(confetto: Confetto?) {
    }

}
