/*
 * Shows a full profile as a collapsing header of photos and info above a detailed section. init
 * inflates the layout, and setOptions then hands its options to three child layouts. It also sizes
 * the collapsing toolbar and wires the expand toggle. The expanded flag is shared by the app bar
 * offset listener and the toggle button: the button flips it and animates the bar, and the
 * listener resets it from the real offset, so the two stay in step. setOptions may be called
 * repeatedly.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ids.ViewIds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.talnero.R
import com.talnero.app.ui.custom.photos.ProfilePhotosLayout
import com.talnero.app.ui.custom.photos.ProfilePhotosLayoutOptions
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.NoOpErrorConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CompleteProfileDetailLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {

        LayoutInflater.from(context).inflate(R.layout.open_complete_profile_detail_layout, this, true)

    }

    fun setOptions(options: CompleteProfileDetailLayoutOptions) {
        findViewById<ProfilePhotosLayout>(ViewIds.profilePhotosLayout).setOptions(ProfilePhotosLayoutOptions(
                options.profile.photos, options.profile.id, options.showClose, options.btnClosedClicked
        ))

        findViewById<ProfileInfoSnippetLayout>(ViewIds.profileInfoSnippetLayout).setOptions(ProfileInfoSnippetOptions(
                options.profile, options.account, options.currentProfile
        ))

        findViewById<ProfileInfoDetailedSnippetLayout>(ViewIds.profileInfoDetailedSnippetLayout).setOptions(ProfileInfoDetailedSnippetLayoutOptions(
                options.profile, options.currentProfile, options.account, options.reportProfile, options.blockProfile
        ))

        // Sets the minimum height to half the screen minus 120 dp. For example, on a 2000 px
        // screen where 120 dp comes to 360 px, it is 1000 - 360 = 640 px.
        val defaultMinHeight = (AppUtils.getScreenHeight() * 0.5).toInt() - AppUtils.dpToPx(120)
        findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbar).minimumHeight = defaultMinHeight


        // Each setOptions call replaces the listener here and the click subscription below.
        // Earlier ones are removed.
        val appBar = findViewById<AppBarLayout>(ViewIds.appbarLayout)
        offsetListener?.let { appBar.removeOnOffsetChangedListener(it) }
        val listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            //Vertical offset == 0 indicates appBar is fully expanded.
            expanded = verticalOffset == 0
            // Any nonzero offset, even a partial collapse, counts as collapsed. The toggle icon
            // then turns upside down and the summary snippet hides.
            findViewById<ImageView>(ViewIds.btnToggleProfileDetails).rotation = if (verticalOffset == 0) 0f else 180f
            findViewById<ProfileInfoSnippetLayout>(ViewIds.profileInfoSnippetLayout).visibility = if (verticalOffset == 0) VISIBLE else GONE
        }
        offsetListener = listener
        appBar.addOnOffsetChangedListener(listener)


        clicksDisposable?.dispose()
        // throttleFirst accepts a click and then ignores further clicks for 100 ms, so a double
        // tap does not flip the state twice.
        clicksDisposable = RxView.clicks(findViewById<ImageView>(ViewIds.btnToggleProfileDetails))
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    toggleDetailedView()

                }, NoOpErrorConsumer)

        // Both overlays follow the same flag, so they are shown or hidden together.
        findViewById<FrameLayout>(ViewIds.left_overlay).visibility = if (options.showOverLay) VISIBLE else GONE
        findViewById<FrameLayout>(ViewIds.right_overlay).visibility = if (options.showOverLay) VISIBLE else GONE
    }

    /**
     * Starts true, which assumes the app bar opens expanded. The toggle and the app bar offset
     * both update it.
     */
    private var expanded = true
    /**
     * Kept so the next setOptions call can remove exactly this listener before adding a new one.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Kept so the next setOptions call can dispose of the previous click subscription.
     */
    private var clicksDisposable: Disposable? = null
    /**
     * Toggles between an expanded and a collapsed app bar and updates the summary snippet at once,
     * without waiting for the offset listener.
     */
    private fun toggleDetailedView() {

        expanded = !expanded

        // The animated move fires the offset listener. At the end of the animation, the listener
        // sets expanded from the real offset again.
        findViewById<AppBarLayout>(ViewIds.appbarLayout).setExpanded(expanded, true)

        findViewById<ProfileInfoSnippetLayout>(ViewIds.profileInfoSnippetLayout).visibility = if (expanded) VISIBLE else GONE


    }

}
