package com.talnero.app.utils

object NoOpErrorConsumer : io.reactivex.functions.Consumer<Throwable>{
    /**
     * Every throwable it receives is ignored; nothing is logged or rethrown.
     */
    override fun accept(t: Throwable) {}
}
