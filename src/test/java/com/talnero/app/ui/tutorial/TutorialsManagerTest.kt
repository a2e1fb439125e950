/*
 * A Robolectric test that builds a bare activity holding six target views and starts the card
 * tutorial through TutorialsManager. It then taps through every SpotLightView attached to the
 * decor view, counting the steps and the completion callbacks. The preference flags control
 * reruns: after a full run a second start shows nothing, and after resetTutorial all six steps
 * show again.
 */
package com.talnero.app.ui.tutorial

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.preference.PreferenceManager
import com.talnero.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The coach marks run step by step once, and again after a reset. */
@RunWith(RobolectricTestRunner::class)
class TutorialsManagerTest {

    private lateinit var activity: Activity
    private lateinit var prefs: PreferenceManager
    private lateinit var manager: TutorialsManager
    /**
     * JUnit makes a new instance for each test, so this count starts at 0 in each test.
     */
    private var completed = 0

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = LinearLayout(activity)
        // The card screen's six targets.
        listOf(R.id.btnToggleProfileDetails, R.id.flatIndicatorHolder, R.id.like, R.id.dislike, R.id.sparkImage, R.id.logoLayout).forEach {
            content.addView(View(activity).apply { id = it }, LinearLayout.LayoutParams(100, 100))
        }
        activity.setContentView(content)
        prefs = PreferenceManager(activity)
        manager = TutorialsManager(prefs)
    }

    private fun startCard() {
        manager.start(TutorialsManager.TutorialManagerOptions(TutorialsManager.TutorialType.CARD, activity, onTutorialComplete = { completed++ }))
        // Runs main-looper work posted with delays of up to 400 ms, so that a first step posted
        // late is attached before spotlight() looks.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    private fun spotlight(): SpotLightView? {
        val decor = activity.window.decorView as ViewGroup
        // Only the decor view's direct children are searched, so a spotlight attached deeper would
        // count as no step.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<SpotLightView>().firstOrNull()
    }

    /** Taps through every step that shows; returns how many showed. */
    private fun tapThrough(): Int {
        var steps = 0
        while (true) {
            // The count stops at the first check that finds no spotlight, so a step that fails to
            // attach ends the count as well.
            val view = spotlight() ?: return steps
            steps++
            view.dismiss()
            // Lets the next step, if dismiss posts it, attach before the loop checks again.
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun cardTutorialRunsAllStepsOnceAndAgainAfterReset() {
        startCard()
        assertEquals(6, tapThrough())
        assertEquals(1, completed)
        assertTrue(prefs.hasShownCardTutorial())
        // The other tutorials' flags are not touched.
        assertFalse(prefs.hasShownGridTutorial())
        assertFalse(prefs.hasShownChatTutorial())

        startCard()
        // The card flag set by the first run means a second start shows nothing and does not call
        // onTutorialComplete again.
        assertEquals(0, tapThrough())
        assertEquals(1, completed)

        manager.resetTutorial()
        startCard()
        assertEquals(6, tapThrough())
        assertEquals(2, completed)
    }

    @Test
    fun missingTargetEndsTheSequence() {
        // None of the six ids exists now; the test expects no step to show but onTutorialComplete
        // to be called once.
        activity.setContentView(FrameLayout(activity))
        startCard()
        assertEquals(0, tapThrough())
        assertEquals(1, completed)
    }
}
