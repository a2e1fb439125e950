@file:JvmName("HttpErrors")

package com.talnero.app.utils

import com.talnero.app.api.models.ErrorBody

/**
 * The backend's error body of an HTTP error, read as getErrorMessage reads it (an HTML page gives
 * serverError); other throwables give nothing.
 */
fun handleHttpError(e: Throwable, getErrorMessage: (ErrorBody?) -> Unit) = e.getErrorMessage(getErrorMessage)

@JvmName("handleHttpErrorOf")
fun Throwable.handleHttpError(onError: (ErrorBody?) -> Unit) = getErrorMessage(onError)
