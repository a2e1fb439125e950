/*
 * Labels a block button and a report button with the profile's combined display name. It routes
 * throttled clicks to BlockClickHandler and ReportClickHandler, which hand the profile to
 * callbacks in the options.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talnero.R
import com.talnero.app.data.database.entities.getCombinedDisplayName
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.NoOpErrorConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_block_and_report_profile_item_layout.view.*
import java.util.concurrent.TimeUnit

class BlockAndReportProfileLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.open_block_and_report_profile_item_layout, this, true)
    }

    /**
     * The buttons come from the layout inflated in init. The labels are built from the text "Block
     * " or "Report " followed by the display name.
     */
    fun setOptions(options: BlockAndReportProfileLayoutOptions) {
        val displayName = options.profile.getCombinedDisplayName()
        btnBlockProfile.text = String.format("Block %s", displayName)
        btnReportProfile.text = String.format("Report %s", displayName)
        // Clicks that arrive within UiConstants.DELAY_MILLIS of the last accepted click are
        // dropped; the value is converted to Long because throttleFirst takes a long duration.
        RxView.clicks(btnBlockProfile)
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BlockClickHandler(options), NoOpErrorConsumer)
        RxView.clicks(btnReportProfile)
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportClickHandler(options), NoOpErrorConsumer)
    }

}
