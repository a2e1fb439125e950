/*
 * As an error-body callback, logs the captured throwable's message at info level under
 * ChatViewModel.TAG and ignores the body.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.api.models.ErrorBody
import com.talnero.app.utils.Logger

internal class SyncDeletedChatsErrorLogger(
    private val e: Throwable
) : (ErrorBody?) -> Unit {
    override fun invoke(errorBody: ErrorBody?) {
        Logger.info(ChatViewModel.TAG, "syncDeletedChats ${e.message}")
    }
}
