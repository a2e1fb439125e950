/*
 * Serves as an error-body callback that logs the captured throwable, serialized to JSON with Gson,
 * at info level, whatever body arrives.
 */
package com.talnero.app.ui.dashboard

import com.google.gson.Gson
import com.talnero.app.api.models.ErrorBody
import com.talnero.app.utils.Logger

class ChatInitiatedErrorLogger(private val error: Throwable) : (ErrorBody?) -> Unit {
    override fun invoke(body: ErrorBody?) {
        logChatInitiatedError(body)
    }

    private fun logChatInitiatedError(body: ErrorBody?) {
        Logger.info(ChatViewModel.className, "sendChatInitiated: ${Gson().toJson(error)}")
    }
}
