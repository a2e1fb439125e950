package com.talnero.app.utils

/** The profile tab that is open. */
enum class OpenTabState { DEFAULT, PROFILE, PREFERENCES, BOUNDARIES }
