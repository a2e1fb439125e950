package com.talnero.app.fcm.notification

import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.LocalStorageManagerInterface

/**
 * What the component injects into a push-message handler (MessagingServiceInjector sets both
 * fields); RemoteMessageHandler is the handler.
 */
abstract class NotificationHandler {
    lateinit var preferenceManager: PreferenceManagerInterface

    lateinit var localStorage: LocalStorageManagerInterface
}
