/*
 * Shared one-second delay, in milliseconds, used for throttling taps.
 */
package com.talnero.app.ui

class UiConstants {

    companion object {
        const val DELAY_MILLIS: Int = 1000
    }

}
