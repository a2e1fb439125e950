package com.talnero.app.data.models

/** Posted when a hashtag seen on a profile is to be searched. */
data class HashtagSearch(val tag: String)
