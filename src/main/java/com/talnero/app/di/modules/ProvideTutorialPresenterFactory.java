/*
 * Produces TutorialsManagerInterface by passing preferences to
 * RepositoryModule.provideTutorialsManager. get() resolves the preferences provider each time and
 * delegates to the static proxy, which rejects a null result. Two calls therefore give two results
 * unless the module or a scope returns the same one.
 */
package com.talnero.app.di.modules;

import javax.inject.Provider;

import app.preference.PreferenceManagerInterface;
import com.talnero.app.ui.tutorial.TutorialsManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTutorialPresenterFactory implements Factory<TutorialsManagerInterface> {
  private final RepositoryModule module;

  /**
   * ProvidePreferencesManagerFactory implements the matching Factory type and can fill this slot.
   */
  private final Provider<PreferenceManagerInterface> preferencesProvider;

  public ProvideTutorialPresenterFactory(
      RepositoryModule module, Provider<PreferenceManagerInterface> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TutorialsManagerInterface get() {
    return provideTutorialPresenter(module, preferencesProvider.get());
  }

  public static ProvideTutorialPresenterFactory create(
      RepositoryModule module, Provider<PreferenceManagerInterface> preferencesProvider) {
    return new ProvideTutorialPresenterFactory(module, preferencesProvider);
  }

  /** Proxies {@link RepositoryModule#provideTutorialsManager(PreferenceManagerInterface)}. */
  public static TutorialsManagerInterface provideTutorialPresenter(
      RepositoryModule instance, PreferenceManagerInterface preferenceManager) {
    // Throws NullPointerException with this message if provideTutorialsManager returns null.
    return Preconditions.checkNotNull(
        instance.provideTutorialsManager(preferenceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
