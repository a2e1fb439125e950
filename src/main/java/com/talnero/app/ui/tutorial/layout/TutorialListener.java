/*
 * Callback that receives the current step number and a text string when either changes.
 */
package com.talnero.app.ui.tutorial.layout;

public interface TutorialListener {
    void onStepChanged(int currentStep);

    void onTextChanged(String textInfo);
}
