package com.talnero.app.data.models

import android.content.Context
import android.widget.AutoCompleteTextView

/**
 * Binds a hashtag field: hashtagType picks the suggestion list ("preference" or "boundary"),
 * useFilter limits typing to hashtag characters.
 */
data class HashtagAdapterOptions(
    val context: Context,
    val hashtagType: String,
    val autoComplete: AutoCompleteTextView,
    val useFilter: Boolean = true,
    val textSelected: ((String) -> Unit)? = null,
    val textChanged: ((String) -> Unit)? = null
)
