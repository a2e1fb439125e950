/*
 * Crash screen offering two actions: send the crash report with user feedback, or restart the app.
 * Sending reads the stack trace from the intent that opened this screen and reports it to
 * Bugfender. It then flushes pending Crashlytics reports and opens Bugfender's feedback screen
 * through a result launcher, which shows a toast saying whether feedback was sent. Restarting
 * finishes this screen and starts DefaultActivity in a freshly cleared task.
 */
package com.talnero.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.bugfender.sdk.Bugfender
import com.bugfender.sdk.ui.FeedbackStyle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talnero.R
import kotlinx.android.synthetic.main.activity_default_error_activity.*

class DefaultErrorHandlingActivity: AppCompatActivity(R.layout.activity_default_error_activity){

    // Registered while the activity is constructed, because result launchers must be registered
    // before the activity starts; any result other than RESULT_OK, including backing out, counts
    // as cancelled.
    private val openPostActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val feedbackSentMessage = if (result.resultCode == Activity.RESULT_OK) {
            "Feedback sent"
        } else {
            "Feedback cancelled"
        }
        Toast.makeText(
            this,
            feedbackSentMessage,
            Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btnSendReports.setOnClickListener(View.OnClickListener {
            val stackTrace = CustomActivityOnCrash.getStackTraceFromIntent(intent)
            // The style takes color resource ids and is passed into the feedback intent below.
            val style = FeedbackStyle()
            style.setAppBarColors(
                R.color.colorPrimary,
                R.color.colorWhite,
                R.color.colorWhite,
                R.color.colorWhite
            )
            style.setScreenColors(
                R.color.colorWhite,
                R.color.colorBlack
            )
            style.setInputColors(
                R.color.colorInput,
                R.color.colorBlack,
                R.color.colorDarkerGrey
            )
            // Both reports go out before the feedback screen opens, so they do not wait on the
            // user finishing the feedback form.
            Bugfender.sendCrash("openError", stackTrace)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            val feedbackActivityIntent = Bugfender.getUserFeedbackActivityIntent(
                this,
                "More Information",
                "Please add additional information that can be helpful in reproducing this crash",
                "Feedback Subject",
                "Enter message here",
                "Send",
                style
            )
            openPostActivity.launch(feedbackActivityIntent)
        })

        btnRestartApp.setOnClickListener(View.OnClickListener {
            finish()
            val intent = Intent(this, DefaultActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so
            // DefaultActivity becomes the root of a fresh task instead of sitting above this crash
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        })
    }
}
