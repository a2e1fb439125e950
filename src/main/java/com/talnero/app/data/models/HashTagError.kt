package com.talnero.app.data.models

/**
 * Posted when a hashtag list changes: hideError is true when the lists are valid again.
 */
class HashTagError {
    var hideError: Boolean = true
}
