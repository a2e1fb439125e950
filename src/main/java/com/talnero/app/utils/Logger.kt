/*
 * Each method passes its tag and message unchanged to the matching android.util.Log level, with no
 * filtering or formatting.
 */
package com.talnero.app.utils

import android.util.Log

/** The app's log, on android.util.Log. */
object Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun verbose(tag: String, message: String) {
        Log.v(tag, message)
    }
}
