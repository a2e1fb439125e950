/*
 * Error-body callback that does nothing with any body, null or not.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.api.models.ErrorBody

object ProfilesTutorialsErrorIgnorer : (ErrorBody?) -> Unit {
    override fun invoke(body: ErrorBody?) {
    }
}
