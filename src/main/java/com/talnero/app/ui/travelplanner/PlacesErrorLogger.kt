/*
 * Shared failure callback for Places requests that logs ApiException status codes and ignores
 * every other exception.
 */
package com.talnero.app.ui.travelplanner

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.talnero.app.utils.Logger

internal val PlacesErrorLogger = OnFailureListener { e ->
    val TAG = "TAG"
    if (e is ApiException) {
        Logger.info(TAG, "Google Place API error Code: ${e.statusCode}")
    }
}
