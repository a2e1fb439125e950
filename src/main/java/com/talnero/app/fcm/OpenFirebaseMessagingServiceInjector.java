/*
 * Dagger members injector for OpenFirebaseMessagingService. injectTokenStore writes the preference
 * manager straight into the service's field, so that field must be visible from this package.
 */
package com.talnero.app.fcm;

import app.preference.PreferenceManagerInterface;

import dagger.MembersInjector;

public final class OpenFirebaseMessagingServiceInjector implements MembersInjector<OpenFirebaseMessagingService> {
  @Override
  public void injectMembers(OpenFirebaseMessagingService instance) {
    // Members are injected through the static method below.
  }

  public static void injectTokenStore(OpenFirebaseMessagingService instance,
      PreferenceManagerInterface tokenStore) {
    instance.preferenceManager = tokenStore;
  }
}
