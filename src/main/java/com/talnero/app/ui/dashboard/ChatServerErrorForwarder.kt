/*
 * Wraps an error-body callback, forwarding each non-null body to the default EventBus first, then
 * to the callback.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.api.models.ErrorBody
import org.greenrobot.eventbus.EventBus

class ChatServerErrorForwarder(private val callback: (ErrorBody?) -> Unit) : (ErrorBody?) -> Unit {
    override fun invoke(body: ErrorBody?) {
        postServerError(body)
    }

    private fun postServerError(body: ErrorBody?) {
        // Null bodies are dropped, with no post and no callback.
        body?.let {
            EventBus.getDefault().post(body)
            callback(it)
        }
    }
}
