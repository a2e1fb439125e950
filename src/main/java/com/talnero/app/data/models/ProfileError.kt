package com.talnero.app.data.models

/**
 * A profile form field with or without its error: field names the input, index the member form
 * it belongs to.
 */
data class ProfileError(
    val field: String,
    val memberIndex: Int = 0,
    val showError: Boolean,
    val index: Int = 0
)
