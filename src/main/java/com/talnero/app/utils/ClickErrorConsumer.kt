package com.talnero.app.utils

import io.reactivex.functions.Consumer

/** Ignores an error from a click stream, so the stream's subscriber does not crash. */
object ClickErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
