package com.talnero.app.ui.profile.view

/**
 * Singleton no-argument callback whose invoke returns Unit without side effects.
 */
internal object SparkIfRequiredAction : Function0<Unit> {
    override fun invoke(): Unit = sparkIfRequired()

    private fun sparkIfRequired() {}
}
