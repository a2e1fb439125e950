/*
 * Singleton RxJava consumer for chat server stream errors that logs only the throwable's message
 * at error level, not its stack trace.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.utils.Logger
import io.reactivex.functions.Consumer

object ChatServerErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        logError(e)
    }

    private fun logError(e: Throwable) {
        Logger.error("mRealtimeChatServiceError", "observeChatServerResponse Error ${e.message}")
    }
}
