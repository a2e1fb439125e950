/*
 * Dagger members injector for DefaultFragment with six static setters, one per field: view model
 * factory, preferences, analytics, tutorials, resource helpers and app review manager. Each writes
 * its argument directly, so those fields must be visible within this package. No setter depends on
 * another having run first.
 */
package com.talnero.app.ui;

import app.preference.PreferenceManagerInterface;
import app.review.AppReviewManagerInterface;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.di.viewmodel.ViewModelFactory;
import com.talnero.app.ui.tutorial.TutorialsManagerInterface;
import com.talnero.app.utils.ProfileResources;

import dagger.Lazy;
import dagger.MembersInjector;

public final class DefaultFragmentInjector implements MembersInjector<DefaultFragment> {
  @Override
  public void injectMembers(DefaultFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectLazy(DefaultFragment instance,
      Lazy<ViewModelFactory> viewModelFactory) {
    // The factory arrives wrapped in dagger.Lazy, so it is not built during injection. It is built
    // on the first get(), and that same instance is returned afterwards.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSettings(DefaultFragment instance,
      PreferenceManagerInterface settings) {
    instance.preferenceManager = settings;
  }

  public static void injectAnalytics(DefaultFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectTutorial(DefaultFragment instance,
      TutorialsManagerInterface tutorialsManager) {
    instance.tutorialsManager = tutorialsManager;
  }

  public static void injectUtils(DefaultFragment instance, ProfileResources resourceUtils) {
    instance.resourceUtils = resourceUtils;
  }

  public static void injectAppReviewManager(DefaultFragment instance,
      AppReviewManagerInterface appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }
}
