/*
 * Dagger members injector for DefaultActivity. Three static methods set its view model factory,
 * analytics manager and preference manager, each with a direct field write.
 */
package com.talnero.app.ui;

import app.preference.PreferenceManagerInterface;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.di.viewmodel.ViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;

public final class DefaultActivityInjector implements MembersInjector<DefaultActivity> {
  @Override
  public void injectMembers(DefaultActivity instance) {
    // Members are injected through the static methods below.
  }

  public static void injectLazy(DefaultActivity instance,
      Lazy<ViewModelFactory> viewModelFactory) {
    // Storing the Lazy wrapper defers building ViewModelFactory until get() is first called on it.
    // dagger.Lazy returns that same instance on later calls.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(DefaultActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectStorage(DefaultActivity instance, PreferenceManagerInterface storage) {
    instance.preferenceManager = storage;
  }
}
