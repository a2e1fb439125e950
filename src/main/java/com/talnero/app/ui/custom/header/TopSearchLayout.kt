/*
 * Search bar view that turns typed text into a single chip and reports it. Text typed into tags is
 * watched by a HashtagAdapter. A leading "@" switches the cancel button to a username-search
 * label, and submitting or clicking adds a chip. addChip sends "@" entries to searchWithUserName
 * and other entries to AppSettings.authToken, an EventBus post and filterWithTags, while
 * filterEnabled swaps the text field for the chip row. setOptions must run before any click, chip
 * or cancelFilter, since these read mSearchLayoutOption.
 */
package com.talnero.app.ui.custom.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.talnero.R
import com.talnero.app.data.models.HashtagAdapterOptions
import com.talnero.app.data.models.SearchLayoutOption
import com.talnero.app.ui.UiConstants
import com.talnero.app.ui.custom.OpenChip
import com.talnero.app.ui.custom.forms.hashtags.HashtagAdapter
import com.talnero.app.utils.AppSettings
import com.talnero.app.utils.NoOpErrorConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_top_search_layout.view.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class TopSearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Set by setOptions and read by the click handlers, addChip and cancelFilter, so any access
     * before setOptions throws.
     */
    private lateinit var mSearchLayoutOption: SearchLayoutOption


    /**
     * Holds the last typed text that began with "@". Submit reads it when the submitted text
     * contains the search_username string, and it stays unset until such text is typed.
     */
    private lateinit var enteredText: String

    init {
        // Inflation comes first because the synthetic view references used by the next two calls
        // resolve inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.open_top_search_layout, this, true)
        setupAdapterListener()
        setClickEventListener()
    }

    private fun setClickEventListener() {
        // throttleFirst passes the first click and drops further clicks for DELAY_MILLIS. The
        // button label, set in onSearchTextChanged, decides between adding a username chip and
        // clearing the search.
        RxView.clicks(btnCancelSearch).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (btnCancelSearch.text == context.getString(R.string.search_username)) {
                    addChip(tags.text.toString())
                } else {
                    tags.setText(null)
                    AppSettings.authToken = null
                    mSearchLayoutOption.filterWithTags?.invoke("")
                    EventBus.getDefault().post(mSearchLayoutOption)
                }
            }, NoOpErrorConsumer)

        // Clears the field, swaps the chip row back to the text field and resets the tag filter to
        // empty.
        RxView.clicks(btnCancelFilter).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                EventBus.getDefault().post(mSearchLayoutOption)
                tags.setText(null)
                filterEnabled(false)
                AppSettings.authToken = null
                mSearchLayoutOption.filterWithTags?.invoke("")
            }, NoOpErrorConsumer)
    }

    private fun setupAdapterListener() {
        val onSearchTextChanged: (String) -> Unit = { text ->
            if (text.startsWith("@")) {
                enteredText = text
                btnCancelSearch.text = context.getString(R.string.search_username)
            } else {
                btnCancelSearch.text = context.getString(R.string.cancel)
            }
        }
        val onSearchTextSubmitted: (String) -> Unit = {
            if (it.contains(context.getString(R.string.search_username))) {
                addChip(enteredText)
            } else {
                addChip(it)
            }
        }
        HashtagAdapter(
            HashtagAdapterOptions(context, "preference",
                useFilter = false,
                textSelected = onSearchTextSubmitted,
                textChanged = onSearchTextChanged,
                autoComplete = tags)
        )
    }

    fun setFilterPretext(value: String) {
        tags.setText(value)
        // Moves the cursor to the end of the inserted text.
        tags.setSelection(tags.text.length)
    }

    fun setOptions(searchLayoutOption: SearchLayoutOption) {
        mSearchLayoutOption = searchLayoutOption
    }

    fun setSearchedText(searchedText: String) {
        addChip(searchedText)
    }

    fun requestFieldFocus() {
        tags.requestFocus()
    }


    private fun addChip(item: String) {
        val chip = OpenChip(context).apply {
            // Prefixes "#" unless the text already has "#" or "@": "kotlin" shows as "#kotlin",
            // while "@ann" stays as it is.
            setChipText(if (item.contains("#") || item.contains("@")) {
                item
            } else {
                "#$item"
            })
            setClosable(true)
            setOnCloseClickListener(object : com.robertlevonyan.views.chip.OnCloseClickListener {
                // Only hides the chip row and clears the tag filter; the chip view stays in
                // tagsLayout until the next addChip removes it.
                override fun onCloseClick(chip: View?) {
                    filterEnabled(false)
                    mSearchLayoutOption.filterWithTags?.invoke("")
                }
            })
        }
        // Clearing first keeps at most one chip in the row.
        tagsLayout.removeAllViews()
        tagsLayout.addView(chip)
        filterEnabled(true)
        // Routing uses the raw item: "@ann" calls searchWithUserName("ann"), while "a@b" is shown
        // unprefixed yet takes the tag branch.
        if (item.startsWith("@")) {
            AppSettings.authToken = null
            mSearchLayoutOption.searchWithUserName?.invoke(item.replace("@", ""))
            if (mSearchLayoutOption.resetAfterSearch) {
                cancelFilter()
            }
        } else {
            AppSettings.authToken = item
            // Posts a new SearchLayoutOption built from fixed arguments, not the
            // mSearchLayoutOption that the cancel paths post.
            EventBus.getDefault().post(
                SearchLayoutOption(
                    false, null,
                    false, null,
                    true, null, null
                )
            )
            mSearchLayoutOption.filterWithTags?.invoke(item)
        }
    }

    /**
     * Unlike the cancel-filter button, this leaves the field text and filterWithTags untouched.
     */
    fun cancelFilter() {
        AppSettings.authToken = null
        filterEnabled(false)
        EventBus.getDefault().post(mSearchLayoutOption)
    }


    /**
     * true shows the chip row and cancel-filter button, hides the loading indicator, and clears
     * and hides the field and search button. false reverses that visibility but leaves the loading
     * indicator as it is.
     */
    private fun filterEnabled(isEnabled: Boolean) {
        btnCancelFilter.isVisible = isEnabled
        tagsLayout.isVisible = isEnabled
        if (isEnabled) {
            loadingIndicator.isGone = true
        }
        if (isEnabled) {
            tags.setText(null)
        }
        tags.isGone = isEnabled
        btnCancelSearch.isGone = isEnabled

    }
}
