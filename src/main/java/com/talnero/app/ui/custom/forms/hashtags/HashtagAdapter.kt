/*
 * Connects the AutoCompleteTextView in the options bundle to an AutoCompleteAdapter and reports
 * chosen hashtags through textSelected. A choice is reported when a suggestion is tapped, when
 * Enter, Space or Done is pressed, or when the typed text contains a space. textChanged receives
 * every edit before that space check. The listeners capture the options and the adapter, so the
 * class keeps no fields.
 */
package com.talnero.app.ui.custom.forms.hashtags

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import com.talnero.R
import com.talnero.app.data.models.HashtagAdapterOptions
import com.talnero.app.utils.HashtagUtils

class HashtagAdapter {
    constructor(hashtagAdapterOptions: HashtagAdapterOptions) {
        // hashtagType passes through to the adapter, where it decides between preference and
        // boundary suggestions.
        var adapter = AutoCompleteAdapter(hashtagAdapterOptions.context, R.layout.open_hashtag_search_item_row, hashtagAdapterOptions.hashtagType)
        hashtagAdapterOptions.autoComplete.setAdapter(adapter)
        if(hashtagAdapterOptions.useFilter) {
            // Only when useFilter is set, this replaces the field's input filters with those from
            // HashtagUtils.
            hashtagAdapterOptions.autoComplete.filters = HashtagUtils.getHashtagFilter()
        }
        hashtagAdapterOptions.autoComplete.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The tapped item is reported trimmed; the "tap to search" prompt row is
                    // reported like any other item.
                    val selectedItem = adapter.getItem(position).toString().trim()
                    hashtagAdapterOptions.textSelected?.invoke(selectedItem)
                }
            }
        hashtagAdapterOptions.autoComplete.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || event?.keyCode == KeyEvent.KEYCODE_SPACE || actionId == EditorInfo.IME_ACTION_DONE) {
                    val selectedText = hashtagAdapterOptions.autoComplete.getText().toString().trim()
                    // At least two characters are required, so a lone "#" is not reported.
                    if (!TextUtils.isEmpty(selectedText) && selectedText.length > 1) {
                        hashtagAdapterOptions.textSelected?.invoke(selectedText)
                    }
                }
                // Returning false leaves the view's default handling of the action in place.
                return false
            }
        })

        hashtagAdapterOptions.autoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var query = hashtagAdapterOptions.autoComplete.text.toString()
                hashtagAdapterOptions.textChanged?.invoke(query)
                // For example, "#kotlin " contains a space, so "#kotlin" is reported right after
                // textChanged received the untrimmed text.
                if (!TextUtils.isEmpty(query) && query.isNotEmpty() && query.contains(" ")) {
                    val selectedText = hashtagAdapterOptions.autoComplete.getText().toString().trim()
                    hashtagAdapterOptions.textSelected?.invoke(selectedText)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }
}
