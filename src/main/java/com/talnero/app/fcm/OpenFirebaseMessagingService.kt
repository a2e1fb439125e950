package com.talnero.app.fcm

import app.preference.PreferenceManagerInterface
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talnero.app.di.OpenApp
import com.talnero.app.fcm.notification.RemoteMessageHandler
import com.talnero.app.fcm.notification.convertToMatchNotificationMessage
import com.talnero.app.fcm.notification.convertToNotificationMessage

/**
 * Receives the push messages and hands each one to RemoteMessageHandler, which shows it.
 */
class OpenFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var preferenceManager: PreferenceManagerInterface

    override fun onCreate() {
        super.onCreate()
        OpenApp.component?.injectMessagingService(this)
    }

    /**
     * Keeps a new push token; the chat view model uploads it for every profile and clears it.
     */
    override fun onNewToken(token: String) {
        preferenceManager.setToken(token)
    }

    /**
     * Chat messages carry their room in "ejson"; match, spark and invite messages carry their text
     * in "twi_body" and the profile ids. A message without "type" is a chat message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val type = remoteMessage.data["type"] ?: "chat_message"
        val message = if (remoteMessage.data.containsKey("twi_body")) {
            remoteMessage.convertToMatchNotificationMessage(type)
        } else {
            remoteMessage.convertToNotificationMessage(type)
        }
        RemoteMessageHandler.getInstance()?.handleNotificationMessage(message)
    }
}
