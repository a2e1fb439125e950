// Stands in for the user-feedback screen of the Bugfender SDK (com.bugfender.sdk:android), whose
// only served version (0.8.4) lacks it.
package com.bugfender.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.bugfender.sdk.Bugfender;

/**
 * A plain screen: app bar (close, title, send), an explaining text, a subject and a message field.
 * Send (with a message) hands both to {@link Bugfender#sendUserFeedback} and ends with RESULT_OK;
 * close or back ends with RESULT_CANCELED.
 */
public class FeedbackActivity extends Activity {
    public static final String EXTRA_TITLE = "bugfender.title";
    public static final String EXTRA_HINT = "bugfender.hint";
    public static final String EXTRA_SUBJECT_HINT = "bugfender.subjectHint";
    public static final String EXTRA_MESSAGE_HINT = "bugfender.messageHint";
    public static final String EXTRA_SEND_TEXT = "bugfender.sendText";
    public static final String EXTRA_STYLE = "bugfender.style";

    private EditText subject;
    private EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        FeedbackStyle style = (FeedbackStyle) getIntent().getSerializableExtra(EXTRA_STYLE);
        if (style == null) {
            style = new FeedbackStyle();
        }
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);

        LinearLayout appBar = new LinearLayout(this);
        appBar.setGravity(Gravity.CENTER_VERTICAL);
        appBar.setPadding(padding, padding, padding, padding);
        tintBackground(appBar, style.appBarBackground);
        TextView close = text("Close", style.appBarClose);
        close.setOnClickListener(v -> finish());
        TextView title = text(getIntent().getStringExtra(EXTRA_TITLE), style.appBarTitle);
        title.setPadding(padding, 0, padding, 0);
        TextView send = text(getIntent().getStringExtra(EXTRA_SEND_TEXT), style.appBarAction);
        send.setOnClickListener(v -> send());
        appBar.addView(close);
        appBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        appBar.addView(send);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tintBackground(root, style.screenBackground);
        root.addView(appBar);
        TextView hint = text(getIntent().getStringExtra(EXTRA_HINT), style.screenText);
        hint.setPadding(padding, padding, padding, padding);
        root.addView(hint);
        subject = input(getIntent().getStringExtra(EXTRA_SUBJECT_HINT), style);
        subject.setSingleLine(true);
        message = input(getIntent().getStringExtra(EXTRA_MESSAGE_HINT), style);
        message.setMinLines(4);
        message.setGravity(Gravity.TOP);
        root.addView(subject);
        root.addView(message);
        setContentView(root);
    }

    private void send() {
        if (TextUtils.isEmpty(message.getText())) {
            message.setError(message.getHint());
            return;
        }
        Bugfender.sendUserFeedback(subject.getText().toString(), message.getText().toString());
        setResult(RESULT_OK);
        finish();
    }

    private TextView text(String value, int colorRes) {
        TextView view = new TextView(this);
        view.setText(value);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(this, colorRes));
        }
        return view;
    }

    private EditText input(String hint, FeedbackStyle style) {
        EditText view = new EditText(this);
        view.setHint(hint);
        tintBackground(view, style.inputBackground);
        if (style.inputText != 0) {
            view.setTextColor(ContextCompat.getColor(this, style.inputText));
        }
        if (style.inputHint != 0) {
            view.setHintTextColor(ContextCompat.getColor(this, style.inputHint));
        }
        return view;
    }

    private void tintBackground(android.view.View view, int colorRes) {
        if (colorRes != 0) {
            view.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
    }
}
