/*
 * Singleton no-argument callback; invoking it does nothing.
 */
package com.talnero.app.ui.profile.view

/**
 * Being an object, one shared instance serves every caller.
 */
internal object SparkCompleteAction : Function0<Unit> {
    override fun invoke(): Unit = sparkComplete()

    private fun sparkComplete() {}
}
