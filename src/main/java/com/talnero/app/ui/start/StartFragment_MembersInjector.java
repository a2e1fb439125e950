/*
 * Sets StartFragment's injected fields by direct assignment, so those fields must be visible
 * within this package. The view-model factory arrives wrapped in Dagger's Lazy, so it is not
 * created until the fragment first calls get on it.
 */
package com.talnero.app.ui.start;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.di.viewmodel.ViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;

public final class StartFragment_MembersInjector implements MembersInjector<StartFragment> {
  @Override
  public void injectMembers(StartFragment instance) {
  }

  public static void injectLazyDependency(StartFragment instance,
                                          Lazy<ViewModelFactory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(StartFragment instance,
      AnalyticsManager analyticManager) {
    instance.analyticManager = analyticManager;
  }
}
