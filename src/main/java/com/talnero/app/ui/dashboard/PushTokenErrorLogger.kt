/*
 * Error-body callback that logs a fixed verbose message when push token registration fails, using
 * no detail from the body.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.api.models.ErrorBody
import com.talnero.app.utils.Logger

object PushTokenErrorLogger : (ErrorBody?) -> Unit {
    override fun invoke(body: ErrorBody?) {
       logPushTokenError(body)
    }

    private fun logPushTokenError(body: ErrorBody?) {
        Logger.verbose("pushTokenError", "Push token registration failed")
    }

}
