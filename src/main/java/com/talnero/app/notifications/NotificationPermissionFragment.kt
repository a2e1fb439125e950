/*
 * Shows a prompt asking the user to allow notifications, then records that the prompt was shown.
 * Allow logs an analytics event, sets the flag and opens the app's system settings. No Thanks sets
 * the flag and navigates back. Each time the screen resumes, it hides the header, footer and
 * profile tab, and closes itself if notifications are already on.
 */
package com.talnero.app.notifications

import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import com.talnero.R
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.ClickErrorConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.open_notification_permission_fragment.*
import java.util.concurrent.TimeUnit

class NotificationPermissionFragment : DefaultFragment(R.layout.open_notification_permission_fragment) {

    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    private fun setupClickEventsListener() {
        // throttleFirst passes the first tap and drops any others within UiConstants.DELAY_MILLIS,
        // so a double tap opens settings once. observeOn keeps the handler on the main thread,
        // where requireContext and navigation are used.
        RxView.clicks(btnAllowNotification).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any> {
                analyticsManager.track(AnalyticsManager.AnalyticObject.AGREED_TO_NOTIFICATIONS)
                // The flag is set before leaving for settings, so the prompt counts as shown even
                // if the user never turns notifications on there.
                preferenceManager.setUserNotificationShown()
                AppUtils.openAppSettings(requireContext())
            }, ClickErrorConsumer)

        RxView.clicks(btnNoThanks).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any> {
                preferenceManager.setUserNotificationShown()
                sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
            }, ClickErrorConsumer)
    }

    /**
     * onResume also runs when the user comes back from system settings, so turning notifications
     * on there makes this screen close on return.
     */
    override fun onResume() {
        super.onResume()
        setHeaderOption(HeaderOption(false))
        setFooterOption(FooterOption(false))
        setProfileTabOption(ProfileTabOption(false))

        // Notifications are already allowed, so this screen is skipped
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            preferenceManager.setUserNotificationShown()
            sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickEventsListener()
    }
}
