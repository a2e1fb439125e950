/*
 * Dagger members injector for DefaultDialogFragment. Four static methods each write one dependency
 * straight into the fragment's fields: resource helpers, preferences, local storage and a lazily
 * built view model factory.
 */
package com.talnero.app.ui;

import app.preference.PreferenceManagerInterface;

import com.talnero.app.data.database.LocalStorageManagerInterface;
import com.talnero.app.di.viewmodel.ViewModelFactory;
import com.talnero.app.utils.ProfileResources;

import dagger.Lazy;
import dagger.MembersInjector;

public final class DefaultDialogFragmentInjector implements MembersInjector<DefaultDialogFragment> {
  @Override
  public void injectMembers(DefaultDialogFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectUtils(DefaultDialogFragment instance, ProfileResources resourceUtils) {
    instance.resourceUtils = resourceUtils;
  }

  public static void injectStorage(DefaultDialogFragment instance,
      PreferenceManagerInterface preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectLocalStorage(DefaultDialogFragment instance,
      LocalStorageManagerInterface localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectLazy(DefaultDialogFragment instance,
      Lazy<ViewModelFactory> viewModelFactory) {
    // Only the Lazy handle is stored here. ViewModelFactory itself is created on the first
    // Lazy.get() and reused afterwards.
    instance.viewModelFactory = viewModelFactory;
  }
}
