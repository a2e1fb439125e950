package com.talnero.app.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Follows the whole process going to the foreground and the background (registered on
 * ProcessLifecycleOwner by OpenApp; AppLifecycleObserver_LifecycleAdapter dispatches the events).
 */
class AppLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        OpenApp.isAppInForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        OpenApp.isAppInForeground = false
    }
}
