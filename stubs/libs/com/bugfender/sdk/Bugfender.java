// Stands in for com.bugfender.sdk.Bugfender of the Bugfender SDK (com.bugfender.sdk:android): the
// only served version (0.8.4) lacks sendCrash, getUserFeedbackActivityIntent and ui.FeedbackStyle.
// No remote log service is reached here: what the app sends goes to the device log (Logcat).
package com.bugfender.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.bugfender.sdk.ui.FeedbackActivity;
import com.bugfender.sdk.ui.FeedbackStyle;

public class Bugfender {
    private static final String TAG = "Bugfender";

    private Bugfender() {
    }

    /** Starts a session for the app key. */
    public static synchronized void init(Context context, String appKey, boolean debug) {
        Log.i(TAG, "session started for " + context.getPackageName());
    }

    /** Sends a debug log line. */
    public static void d(String tag, String text) {
        Log.d(tag, text);
    }

    /** Sends an issue: a titled report grouped apart from the plain logs. */
    public static void sendIssue(String title, String text) {
        Log.w(TAG, "issue " + title + ": " + text);
    }

    /** Sends a crash report. */
    public static void sendCrash(String title, String text) {
        Log.e(TAG, "crash " + title + ": " + text);
    }

    /** Sends what the user typed on the feedback screen. */
    public static void sendUserFeedback(String subject, String message) {
        Log.i(TAG, "feedback " + subject + ": " + message);
    }

    /**
     * The intent of the feedback screen: it ends with RESULT_OK once the user sent the feedback,
     * RESULT_CANCELED when closed.
     */
    public static Intent getUserFeedbackActivityIntent(Context context, String title, String hint,
            String subjectHint, String messageHint, String sendButtonText, FeedbackStyle style) {
        return new Intent(context, FeedbackActivity.class)
                .putExtra(FeedbackActivity.EXTRA_TITLE, title)
                .putExtra(FeedbackActivity.EXTRA_HINT, hint)
                .putExtra(FeedbackActivity.EXTRA_SUBJECT_HINT, subjectHint)
                .putExtra(FeedbackActivity.EXTRA_MESSAGE_HINT, messageHint)
                .putExtra(FeedbackActivity.EXTRA_SEND_TEXT, sendButtonText)
                .putExtra(FeedbackActivity.EXTRA_STYLE, style);
    }
}
