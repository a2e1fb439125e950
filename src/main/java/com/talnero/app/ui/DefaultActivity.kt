package com.talnero.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ids.ProfileNavDirections
import app.preference.PreferenceManagerInterface
import com.github.dhaval2404.imagepicker.ImagePicker
import com.talnero.R
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.models.HashtagSearch
import com.talnero.app.data.models.Resource
import com.talnero.app.di.OpenApp
import com.talnero.app.di.viewmodel.ViewModelFactory
import com.talnero.app.ui.custom.header.HeaderLayoutAuthenticatedOptions
import com.talnero.app.ui.custom.header.LogoLayout
import com.talnero.app.ui.dashboard.ChatViewModel
import com.talnero.app.utils.NotificationRouteStates
import com.talnero.app.utils.navigateSafely
import com.talnero.app.utils.navigateSafelyWithBundle
import com.talnero.app.utils.navigateUpSafely
import dagger.Lazy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * The launcher. It hosts the navigation graph, carries out the commands the screens post on
 * SharedNavigationViewModel, runs the start-up checks (minimum version, server status, session
 * token) and hands a tapped notification on to the chat view model.
 */
class DefaultActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelFactory>

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var preferenceManager: PreferenceManagerInterface

    private val navigationViewModel: SharedNavigationViewModel by viewModels()

    private val defaultViewModel: DefaultViewModel by viewModels { viewModelFactory.get() }

    private val chatViewModel: ChatViewModel by viewModels { viewModelFactory.get() }

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    /** Activity-scoped view models taken with the default factory come from the component too. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = viewModelFactory.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        OpenApp.component?.injectActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default)
        findViewById<View>(R.id.openTabBackBtn)?.setOnClickListener { perform(NavigationCommand.GoToBack) }
        // A tap on the header logo switches the profile and reopens the shown screen for it.
        findViewById<LogoLayout>(R.id.logoLayout).setOptions(HeaderLayoutAuthenticatedOptions(logoHeaderIconClicked = {
            navController.currentDestination?.let { perform(NavigationCommand.WithDirection(AppDirections.switchProfileDialogFragment(it.id))) }
        }))

        navigationViewModel.navCommands.observe(this) { command -> command?.let { perform(it) } }

        defaultViewModel.minimumServiceResource.observe(this) {
            if (it?.data == true) perform(NavigationCommand.WithDirection(AppDirections.toAppUpdateIsRequired()))
        }
        defaultViewModel.serverIsDownResource.observe(this) {
            val status = it?.data ?: return@observe
            if (status.first) perform(NavigationCommand.WithDirection(AppDirections.serverDown(status.second, status.third)))
        }
        defaultViewModel.clearSessionResource.observe(this) {
            if (it?.data == true) defaultViewModel.logOutLocally {
                perform(NavigationCommand.WithDirection(ProfileNavDirections.toStartFragmentClearPrevious()))
            }
        }
        chatViewModel.notificationResource.observe(this) {
            val route = it?.data ?: return@observe
            when (StateSwitchMaps.NOTIFICATION_ROUTE_STATES[route.first.ordinal]) {
                1 -> perform(NavigationCommand.WithDirection(
                    ProfileNavDirections.matchDialogFragment(route.second.toInt(), route.third.toInt(), null, null)))
                2 -> perform(NavigationCommand.WithUri(Uri.parse(getString(R.string.deep_link_chat_view) + route.second + "/null")))
                3 -> perform(NavigationCommand.WithDirection(ProfileNavDirections.toShareProfileFragment()))
            }
        }
        // A chat started anywhere (start-chat dialog, new connections, grid) opens once it exists.
        chatViewModel.chatCreatedResource.observe(this) {
            val room = (it as? Resource.Success)?.data ?: return@observe
            chatViewModel.chatCreatedResource.value = null
            perform(NavigationCommand.WithUri(Uri.parse(room.roomNavTo + room.roomId + "/null")))
        }

        defaultViewModel.checkMinimumServerVersion()
        defaultViewModel.checkServerStatus()
        defaultViewModel.refreshTokenIfRequired()
        chatViewModel.checkIntentForNotification(intent.getStringExtra(NOTIFICATION_MESSAGE))
    }

    /**
     * A signed-in user's push token reaches the chat server and the backend at every return. The
     * realtime chat runs while the app is shown; it starts once signed in and only once.
     */
    override fun onResume() {
        super.onResume()
        chatViewModel.shouldUploadPushNotificationToken()
        chatViewModel.startRealTimeChat()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        chatViewModel.checkIntentForNotification(intent.getStringExtra(NOTIFICATION_MESSAGE))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The image picker is started from the activity, so its result goes on to the shown screen.
        if (requestCode == ImagePicker.REQUEST_CODE) supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
            ?.childFragmentManager?.primaryNavigationFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /** The chat asks for storage through the activity, so the result goes on to its screens. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)?.childFragmentManager?.fragments
            ?.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** "Search #tag" on a hashtag seen on a profile opens the grid searching that tag. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHashtagSearch(search: HashtagSearch) {
        perform(NavigationCommand.WithDestinationId(R.id.gridViewFragment,
            bundleOf("shouldSearch" to true, "searchedText" to search.tag)))
    }

    private fun perform(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.WithDirection -> navController.navigateSafely(command.directions)
            is NavigationCommand.WithUri -> navController.navigateSafely(command.uri)
            is NavigationCommand.WithDestinationId -> navController.navigateSafelyWithBundle(
                command.destinationId, command.bundle ?: Bundle())
            NavigationCommand.GoToBack -> navController.navigateUpSafely()
        }
    }

    companion object {
        /** The extra RemoteMessageHandler puts on a notification's intent. */
        const val NOTIFICATION_MESSAGE = "notificationMessage"
    }
}
