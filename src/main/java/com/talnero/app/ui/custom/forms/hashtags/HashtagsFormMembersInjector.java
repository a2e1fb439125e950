/*
 * Sets the hashtag service and the preference manager on an AutoCompleteAdapter through static
 * methods. injectMembers itself does nothing, so a caller must call each static method for its
 * field to be set.
 */
package com.talnero.app.ui.custom.forms.hashtags;

import dagger.MembersInjector;

import app.account.HashtagRemoteSource;
import app.preference.PreferenceManagerInterface;

public final class HashtagsFormMembersInjector implements MembersInjector<AutoCompleteAdapter> {
  @Override
  public void injectMembers(AutoCompleteAdapter instance) {
    // Members are injected through the static methods below.
  }

  public static void injectHashtagRemoteSource(AutoCompleteAdapter instance,
      HashtagRemoteSource hashtagService) {
    // Writes straight into the adapter's field, so that field must be reachable from this package.
    instance.hashtagService = hashtagService;
  }

  public static void injectPreferenceManager(AutoCompleteAdapter instance,
      PreferenceManagerInterface preferenceManagerInterface) {
    instance.preferenceManagerInterface = preferenceManagerInterface;
  }
}
