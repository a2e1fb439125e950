package com.talnero.app.data.preference

/** The app's preferences under the package name some callers import. */
typealias PreferenceManagerInterface = app.preference.PreferenceManagerInterface
