package com.talnero.app.api.models

/**
 * The backend's error answer: {"code": ..., "message": ..., "validation": {...}}. The app also
 * builds its own (UNKNOWN, DELETED, 502) with no validation. Every field has a default, so Gson
 * builds it through the no-argument constructor and a missing key keeps its default.
 */
data class ErrorBody(
    val code: String = "",
    val message: String = "",
    val validation: Validation = Validation()
)

/** Field errors of a rejected form; a field with no error is empty. */
data class Validation(
    val displayNameError: String = "",
    val dobErrors: List<String> = emptyList(),
    val orientationError: String = "",
    val genderError: String = "",
    val fmxErrors: List<String> = emptyList(),
    val usernameError: List<String> = emptyList(),
    val pronounsError: List<String> = emptyList(),
    val phoneNumberError: List<String> = emptyList(),
    val reasonError: List<String> = emptyList()
)
