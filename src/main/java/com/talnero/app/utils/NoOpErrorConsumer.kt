package com.talnero.app.utils

object NoOpErrorConsumer : io.reactivex.y.f_2<Throwable>{
    /**
     * Every throwable it receives is ignored; nothing is logged or rethrown.
     */
    override fun a(t: Throwable) {}
}
