/*
 * Swallows any RxJava error passed to it and does nothing.
 */
package com.talnero.app.utils

import io.reactivex.functions.Consumer

object NoOpErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable) {}
}
