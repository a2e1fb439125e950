/*
 * Support screen with two buttons: one opens the support web page, and the other starts an email
 * to support filled in with the profile's display name and the app version. Back navigation comes
 * from the base fragment. When the view is created, the tab header is set from the global
 * authentication state and both click streams are subscribed. Each button's taps are observed
 * through RxView and throttled to one per second, and the action then runs on the main thread.
 */
package com.talnero.app.ui.about

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.talnero.R
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.ui.DefaultFragmentWithBackNavigation
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.AuthenticatedStates
import com.talnero.app.utils.HashtagUtils
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.OpenTabState
import com.talnero.app.utils.Util
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.open_fragment_feedback.*
import java.util.concurrent.TimeUnit

class FeedbackFragment : DefaultFragmentWithBackNavigation(R.layout.open_fragment_feedback) {
    /**
     * Supplies currentProfile, which is read only when the email button is tapped.
     */
    private val args: FeedbackFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val authStatus = HashtagUtils.getGlobalAuthenticatedState()
        // The fourth flag is true only when the global state is UNAUTHENTICATED.
        setTabOption(
            ProfileTabOption(
                true,
                authStatus,
                OpenTabState.DEFAULT,
                authStatus == AuthenticatedStates.UNAUTHENTICATED,
                getString(R.string.support_feedback)
            )
        )
        setEventClickListeners()
    }

    /**
     * The Disposables returned by subscribe are not kept, which the CheckResult lint check would
     * otherwise flag.
     */
    @SuppressLint("CheckResult")
    private fun setEventClickListeners() {

        // throttleFirst passes the first tap and drops any further taps for the next 1000 ms; taps
        // at 0, 400 and 1200 ms open the page twice, at 0 and at 1200.
        RxView.clicks(btnKnowledgeBase)
            .throttleFirst(
                UiConstants.DELAY_MILLIS.toLong(),
                TimeUnit.MILLISECONDS
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    Consumer<Any> {
                    val openUrl = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.support_url))
                    )
                    try {
                        startActivity(openUrl)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can open this link; the button still takes later taps.
                    }
                },
                NoOpErrorConsumer
            )

        RxView.clicks(btnSendEmail)
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    Consumer<Any> {
                    val currentProfile = args.currentProfile
                    val mailIntent = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + getString(R.string.support_email))
                    )
                    mailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Beta Feedback from @" + currentProfile.getCombinedDisplayName()
                    )
                    // replace removes every "V" in the string, not just a leading one, so "V1.2"
                    // becomes "1.2".
                    val version = Util.getAppVersion().replace("V", "")
                    mailIntent.putExtra(Intent.EXTRA_TEXT, "Version $version")
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // mailto links, and the chosen app receives the subject and body extras.
                    startActivity(Intent.createChooser(mailIntent, "Select Email Sending App :"))
                },
                NoOpErrorConsumer
            )
    }


}
