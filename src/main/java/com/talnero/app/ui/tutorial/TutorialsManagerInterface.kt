package com.talnero.app.ui.tutorial

/**
 * Starts the tutorial sequence that the given options describe.
 */
interface TutorialsManagerInterface {
    fun start(options: TutorialsManager.TutorialManagerOptions)

    /** Clears the shown flags, so every tutorial runs again on its next start. */
    fun resetTutorial()
}
