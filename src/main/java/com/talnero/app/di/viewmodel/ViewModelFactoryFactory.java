/*
 * Builds a ViewModelFactory from a map of ViewModel classes to their providers. It reads the map
 * from its provider on every get() and constructs a new ViewModelFactory each time.
 */
package com.talnero.app.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providers;

  public ViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providers) {
    this.providers = providers;
  }

  @Override
  public ViewModelFactory get() {
    // No null check is applied; a null map goes straight to the constructor.
    return new ViewModelFactory(providers.get());
  }

  public static ViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providers) {
    return new ViewModelFactoryFactory(providers);
  }
}
