/*
 * Keeps the app-review prompt's state in preferences and shows the prompt dialog. Each state
 * change reads the stored Review, sets one field and saves it back, so later reads see earlier
 * changes. The dialog's three buttons each log an analytics event and then record decline,
 * acceptance or postponement; acceptance also opens the store listing.
 */
package app.review

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.preference.PreferenceManagerInterface
import com.talnero.BuildConfig
import com.talnero.R
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.models.Review
import org.joda.time.DateTime

class AppReviewManager(private val mAnalyticManager: AnalyticsManager,
                       private val mPreferenceManager: PreferenceManagerInterface) : AppReviewManagerInterface {

    fun doNotShowReviewAgain() {
        val review = getSessionReview()
        review.dontShowAgain = true
        mPreferenceManager.saveReviewInfo(review)
    }

    fun getSessionReview(): Review {
        return mPreferenceManager.getReview()
    }

    fun remindMeLater() {
        val review = getSessionReview()
        review.remindMeLater = true
        // Records when the user postponed, in epoch milliseconds, alongside the remind flag.
        review.time = DateTime().millis
        mPreferenceManager.saveReviewInfo(review)
    }

    /**
     * Tries the store app's market URI first and falls back to the web listing when no activity
     * handles it.
     */
    private fun redirectToReviewPageInAppStore(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}")))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}")))
        }
    }

    override fun show(context: Context) {
        val builder = AlertDialog.Builder(context)
        // Together with setCanceledOnTouchOutside(false), this leaves the three buttons as the
        // only way to close the dialog, so every dismissal records a choice.
        builder.setCancelable(false)
        builder.setTitle(R.string.app_review_title)
        builder.setMessage(R.string.app_review_message)
        builder.setNegativeButton(R.string.app_review_negative) { _, _ ->
            mAnalyticManager.logEvent(AnalyticsManager.AnalyticObject.REVIEW_DECLINED)
            doNotShowReviewAgain()
        }

        builder.setPositiveButton(R.string.app_review_positive) { _, _ ->
            mAnalyticManager.logEvent(AnalyticsManager.AnalyticObject.REVIEW_AGREED)
            // Saved before redirecting, so the prompt stays suppressed even if opening the listing
            // throws.
            doNotShowReviewAgain()
            redirectToReviewPageInAppStore(context)
        }

        builder.setNeutralButton(R.string.app_review_neutral) {_, _ ->
            mAnalyticManager.logEvent(AnalyticsManager.AnalyticObject.REVIEW_POSTPONED)
            remindMeLater()
        }

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun setMessageReceived() {
        val review = getSessionReview()
        review.messageReceived = true
        mPreferenceManager.saveReviewInfo(review)
    }

    override fun setMessageSent() {
        val review = getSessionReview()
        review.messageSent = true
        mPreferenceManager.saveReviewInfo(review)
    }

    /** Synced chats that carry messages count as messages received. */
    override fun registerChatActivity() = setMessageReceived()

    companion object
}
