/*
 * Shows one-time spotlight tutorial sequences over an activity's views, one sequence per tutorial
 * type, and records in preferences that each has been shown. start checks the stored flag and an
 * in-memory running marker, loads that type's step list into shared state, and after a 300 ms
 * delay shows the first step. Each step's listener chains to the next step by index. After the
 * last step, or when a target view cannot be found, one completion callback clears the marker,
 * stores the shown flag and calls the caller's callbacks.
 */
package com.talnero.app.ui.tutorial

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import com.talnero.R
import app.preference.PreferenceManagerInterface
import com.talnero.app.ui.tutorial.layout.TutorialListener
import com.talnero.app.ui.tutorial.models.Tutorial

/**
 * Every shown-state read and write goes through the injected preference manager, so a sequence is
 * only skipped once its flag is stored there.
 */
class TutorialsManager(private val mPreferenceManager: PreferenceManagerInterface) : TutorialsManagerInterface {
    private val spotLightConfig = SpotLightConfig()
    /**
     * Holds the type whose sequence is in progress. It is null when idle, and while it is non-null
     * every start call returns early.
     */
    private var currentlyRunningTutorial: TutorialType? = null
    /**
     * Replaced on each accepted start. The step chain reads the next entry from this field, so it
     * must not change mid-sequence; the running marker prevents that.
     */
    private var tutorials: MutableList<Tutorial> = mutableListOf()

    init {
        // Global Config
        spotLightConfig.apply {
            showSkipButton = true
            dismissOnOutsideTouch = true
            showHighlight = true
            overlayColor = Color.parseColor("#DD373560")
            isCancelable = true
            radius = 0
        }
    }

    /**
     * The padding is applied only when an entry's shape mode is 1 or 3. For example, a CARD step
     * in mode 1 gets padding 40 plus a width.
     */
    private fun getPadding(type: TutorialType): Int {
        return when (type) {
            TutorialType.CARD -> 40
            TutorialType.GRID -> 0
            TutorialType.CONVERSATION -> 1
        }
    }

    /**
     * Each type has its own stored flag. Once it is set, start returns immediately for that type
     * until resetTutorial clears it.
     */
    fun setTutorialAsShown(tutorialType: TutorialType){
        when (tutorialType) {
            TutorialType.CARD -> mPreferenceManager.setHasShownCardTutorial(true)
            TutorialType.GRID -> mPreferenceManager.setHasShownGridTutorial(true)
            TutorialType.CONVERSATION -> mPreferenceManager.setHasShownChatTutorial(true)
        }
    }

    private fun getTutorialState(type: TutorialType): Boolean {
        return when (type) {
            TutorialType.CARD -> mPreferenceManager.hasShownCardTutorial()
            TutorialType.GRID -> mPreferenceManager.hasShownGridTutorial()
            TutorialType.CONVERSATION -> mPreferenceManager.hasShownChatTutorial()
        }
    }

    /**
     * A new builder is made for every step, but all builders share the one config object set up in
     * init.
     */
    private fun spotLightBuilder(activity: Activity) = SpotLightView.Builder(activity).apply {
        setConfig(spotLightConfig)
        setDismissAfterShown(true)
    }

    /**
     * Shows step index and, through the listener, recursively shows index + 1. The onComplete
     * lambda passes unchanged down the chain and runs exactly once, at the end.
     */
    private fun runTutorials(bounds: Tutorial, type: TutorialType, activity: Activity, index: Int, lastItemId: Int, onComplete: () -> Unit) {
        val targetView = getTargetView(bounds, activity)
        // A missing target ends the whole sequence and not just this step. The remaining steps are
        // skipped, and the type is still marked as shown.
        if (targetView == null) {
            onComplete()
            return
        }

        spotLightBuilder(activity)
            .setTargetView(targetView)
            .setTextId(bounds.top)
            .setListener(object : TutorialListener {
                override fun onStepChanged(step: Int) {
                    // For example, with six CARD steps lastItemId is 5, so the step at index 5
                    // completes and indexes 0 to 4 advance.
                    if (lastItemId == index) {
                        onComplete()
                    } else {
                        runTutorials(tutorials[index + 1], type, activity, index + 1, lastItemId, onComplete)
                    }
                }

                override fun onTextChanged(errorMessage: String) {
                }
            })
            .also { builder ->
                getPadding(type).apply {
                    // bounds.bottom selects how bounds.left is used: as a radius, a width, an
                    // offset or a height. Any other value leaves the builder's defaults.
                    when (bounds.bottom) {
                        0 -> builder.setRadius(bounds.left)
                        1 -> {
                            builder.setPadding(this)
                            builder.setWidth(bounds.left)
                        }
                        2 -> builder.setOffset(bounds.left)
                        3 -> {
                            builder.setPadding(this)
                            builder.setHeight(bounds.left)
                        }
                    }
                }
            }
            .show()
    }

    /**
     * A parent view narrows the lookup to its subtree. Otherwise the whole activity is searched.
     * Either way it returns null if no view has the id bounds.right.
     */
    private fun getTargetView(bounds: Tutorial, activity: Activity): View? {
        val parent = bounds.view
        return if (parent != null) parent.findViewById(bounds.right) else activity.findViewById(bounds.right)
    }

    /**
     * The view argument is attached only to the first GRID entry and the last CONVERSATION entry.
     * All other entries search the activity.
     */
    private fun getTutorialList(type: TutorialType, view: View?): MutableList<Tutorial> {
        return when(type) {
            TutorialType.CARD -> arrayListOf(
                Tutorial(1, R.layout.tutorial_tap_view_profile_detail, R.id.btnToggleProfileDetails, 2,null),
                Tutorial(2, R.layout.tutorial_tap_swipe_photos, R.id.flatIndicatorHolder, 3,null),
                Tutorial(3, R.layout.tutorial_tap_to_like, R.id.like, 0,null),
                Tutorial(4, R.layout.tutorial_tap_to_pass, R.id.dislike, 0,null),
                Tutorial(5, R.layout.tutorial_tap_to_spark, R.id.sparkImage, 0,null),
                Tutorial(6, R.layout.tutorial_tap_switch_profile, R.id.logoLayout, 0,null)
            )
            TutorialType.GRID -> arrayListOf(
                Tutorial(7, R.layout.tutorial_tap_view_profile, R.id.image_card_view, 3,view),
                Tutorial(8, R.layout.tutorial_tap_card_like_profile, R.id.rightActionBtn, 0,null),
                Tutorial(9, R.layout.tutorial_tap_card_pass_profile, R.id.leftActionBtn, 0,null),
                Tutorial(10, R.layout.tutorial_tap_card_spark_profile, R.id.centerActionBtn, 0,null),
                Tutorial(11, R.layout.tutorial_filter_grid_view, R.id.grid_layout, 1,null)
            )
            TutorialType.CONVERSATION -> arrayListOf(
                Tutorial(12, R.layout.tutorial_new_connection_layout, R.id.newConnectionLayout, 1,null),
                Tutorial(13, R.layout.tutorial_chat_list_layout, R.id.new_message_layout, 1,null),
                Tutorial(14, R.layout.tutorial_chat_support_layout, R.id.conversationViewItem, 1,view)
            )
        }
    }

    /**
     * options.activity must be an Activity, because the cast throws otherwise.
     */
    override fun start(options: TutorialManagerOptions) {
        if (getTutorialState(options.tutorialType)) return

        val tutorialType = options.tutorialType
        val activity = options.activity as Activity

        // While any tutorial is running, no other one is started. The marker is cleared only in the
        // completion callback.
        if (currentlyRunningTutorial != null) return

        currentlyRunningTutorial = tutorialType

        tutorials = getTutorialList(tutorialType, options.view)

        if (getTutorialState(tutorialType)){ return }

        // This is the last index of the list, e.g. 5 for the six CARD entries. It is compared with
        // the index of the step that just ended.
        val lastItemId = tutorials.lastIndex
        // A no-argument Handler posts to the looper of the calling thread, so start must be called
        // on a thread that has one, such as the main thread.
        val handler = Handler()

        handler.postDelayed({
            runTutorials(tutorials.first(), tutorialType, activity, 0, lastItemId) {
                // The marker is cleared before the callbacks run, so a callback may start another
                // tutorial.
                currentlyRunningTutorial = null

                setTutorialAsShown(tutorialType)

                options.onTutorialComplete()
                options.onStartMatchedDialogClicked?.invoke()
                handler.removeCallbacks {}
            }
        }, 300)
    }


    /**
     * Each type maps to one stored flag, one padding value and one step list.
     */
    enum class TutorialType {
        CARD, GRID, CONVERSATION
    }

    /**
     * This clears only the stored flags. A sequence that is already running continues, and its
     * marker stays set.
     */
    override fun resetTutorial() {
        mPreferenceManager.resetTutorials()
    }

    /**
     * If view is left null, the view-scoped entries search the whole activity instead. The matched
     * dialog step, when given, runs after the sequence completes.
     */
    data class TutorialManagerOptions(val tutorialType: TutorialType, val activity: Context, val view: View? = null, var onTutorialComplete: () -> Unit = {}, val onStartMatchedDialogClicked: (() -> Unit)? = null)
}
