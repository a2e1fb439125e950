/*
 * Supplies a new HashtagSearchViewModel on each get() call. It takes a HashtagRemoteSource from
 * the provider at that moment, not when the factory is built; create is a static shortcut for the
 * constructor.
 */
package com.talnero.app.ui.custom.forms.hashtags;

import app.account.HashtagRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HashtagPresenterFactory implements Factory<HashtagSearchViewModel> {
  private final Provider<HashtagRemoteSource> hashtagRemoteSourceProvider;

  public HashtagPresenterFactory(
      Provider<HashtagRemoteSource> hashtagRemoteSourceProvider) {
    this.hashtagRemoteSourceProvider = hashtagRemoteSourceProvider;
  }

  @Override
  @SuppressWarnings({"NullableProblems","unchecked"})
  public HashtagSearchViewModel get() {
    // The provider is read on every call, so whether models share one source depends on how that
    // provider behaves.
    return new HashtagSearchViewModel(hashtagRemoteSourceProvider.get());
  }

  public static HashtagPresenterFactory create(
      Provider<HashtagRemoteSource> hashtagRemoteSourceProvider) {
    return new HashtagPresenterFactory(hashtagRemoteSourceProvider);
  }
}
