// Stands in for com.bugfender.sdk.ui.FeedbackStyle of the Bugfender SDK (com.bugfender.sdk:android),
// whose only served version (0.8.4) lacks it.
package com.bugfender.sdk.ui;

import java.io.Serializable;

/** Colour resource ids of the feedback screen; 0 keeps the screen's default colour. */
public class FeedbackStyle implements Serializable {
    int appBarBackground;
    int appBarTitle;
    int appBarClose;
    int appBarAction;
    int screenBackground;
    int screenText;
    int inputBackground;
    int inputText;
    int inputHint;

    public FeedbackStyle setAppBarColors(int background, int title, int close, int action) {
        appBarBackground = background;
        appBarTitle = title;
        appBarClose = close;
        appBarAction = action;
        return this;
    }

    public FeedbackStyle setScreenColors(int background, int text) {
        screenBackground = background;
        screenText = text;
        return this;
    }

    public FeedbackStyle setInputColors(int background, int text, int hint) {
        inputBackground = background;
        inputText = text;
        inputHint = hint;
        return this;
    }
}
