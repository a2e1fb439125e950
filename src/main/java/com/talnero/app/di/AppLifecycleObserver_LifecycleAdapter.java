/*
 * Forwards lifecycle events to AppLifecycleObserver: ON_START calls onEnterForeground and ON_STOP
 * calls onEnterBackground, and all other events are ignored.
 */
package com.talnero.app.di;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final AppLifecycleObserver mReceiver;

  AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onlySync, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Sync-only passes are skipped because none of the forwarded methods are sync ones.
    if (onlySync) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is present, the call runs only if the logger approves it, so each method
      // runs at most once per event.
      if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
        mReceiver.onEnterForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
        mReceiver.onEnterBackground();
      }
      return;
    }
  }
}
