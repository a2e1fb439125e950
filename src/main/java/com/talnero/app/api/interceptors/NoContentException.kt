package com.talnero.app.api.interceptors

import java.io.IOException

/** A 204 answer; an IOException so that it travels through OkHttp and Retrofit to onError. */
class NoContentException(message: String) : IOException(message)
