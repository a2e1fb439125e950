/*
 * Shows an empty-profile layout whose one button hands clicks to a caller-supplied callback. The
 * init block inflates the layout for every constructor. setOptions must run before clicks reach
 * anyone: it sends throttled clicks on btnEditBoundaries through ButtonClickConsumer to the
 * options' buttonClicked function, and it sets the button's label from HTML.
 */
package com.talnero.app.ui.custom.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.talnero.R
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.NoOpErrorConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.open_empty_profile_view.view.*
import java.util.concurrent.TimeUnit

class EmptyProfileView : LinearLayout {

    //region Constructors

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes)

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attach set to true puts the inflated children directly under this
        // LinearLayout. That lets synthetic ids such as btnEditBoundaries resolve on this view.
        inflater.inflate(R.layout.open_empty_profile_view, this, true)
    }

    //endregion

    //region Public methods

    fun setOptions(options: EmptyProfileViewOptions) {
        // throttleFirst lets the first click through and drops later clicks for
        // UiConstants.DELAY_MILLIS milliseconds. Errors go to NoOpErrorConsumer, and each call
        // adds a further subscription.
        RxView.clicks(btnEditBoundaries).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ButtonClickConsumer<Any>(options), NoOpErrorConsumer)

        // The string resource is parsed as HTML, so markup inside it renders as text styling.
        btnEditBoundaries.text =
            HtmlCompat.fromHtml(context.getString(R.string.expand_your_boundaries), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    //endregion

    //region Helper methods

    class ButtonClickConsumer<T>(
        private val options: EmptyProfileViewOptions
    ) : Consumer<Any> {
        /**
         * The click value is ignored, and only the callback runs.
         */
        override fun accept(t: Any) {
            options.buttonClicked.invoke()
        }
    }

    //endregion
}
