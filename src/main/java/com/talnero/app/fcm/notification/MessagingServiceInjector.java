/*
 * Dagger members injector for NotificationHandler with one static method per field. injectStore
 * sets the preference manager and injectLocalStorage sets local storage, each by direct field
 * assignment.
 */
package com.talnero.app.fcm.notification;

import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.preference.PreferenceManagerInterface;

import dagger.MembersInjector;

public final class MessagingServiceInjector implements MembersInjector<NotificationHandler> {
  @Override
  public void injectMembers(NotificationHandler instance) {
    // Members are injected through the static methods below.
  }

  public static void injectStore(NotificationHandler instance,
      PreferenceManagerInterface store) {
    instance.preferenceManager = store;
  }

  public static void injectLocalStorage(NotificationHandler instance,
      LocalStorageManagerInterface localStorage) {
    // The two static setters touch different fields and do not depend on each other, so they can
    // run in either order.
    instance.localStorage = localStorage;
  }
}
