/*
 * Turns an incoming NotificationMessage into a system notification and then broadcasts its type as
 * an EventBus event. A single handler is created lazily through getInstance. Its init block asks
 * the app's Dagger component to inject the fields it inherits from NotificationHandler.
 * handleNotificationMessage returns early unless the preference manager reports a logged-in user.
 * Otherwise it puts the whole message as JSON into an intent for DefaultActivity and shows a
 * notification that opens it. It then posts a typed event for spark, match, accepted-invite and
 * received-invite messages. Chat messages get only the system notification.
 */
package com.talnero.app.fcm.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.talnero.R
import com.talnero.app.data.models.Notification
import com.talnero.app.data.models.NotificationType
import com.talnero.app.data.models.YouGotSparked
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import org.greenrobot.eventbus.EventBus

class RemoteMessageHandler : NotificationHandler() {

    companion object {
        private var instance: RemoteMessageHandler? = null

        // Lazily creates the shared handler on first access
        fun getInstance(): RemoteMessageHandler? {
            if (instance == null) {
                instance = RemoteMessageHandler()
            }
            return instance
        }
    }

    /**
     * If OpenApp.component is null, injection is skipped and the first use of either lateinit
     * field of NotificationHandler throws UninitializedPropertyAccessException.
     */
    init {
        OpenApp.component?.injectFcmHandler(this)
    }

    fun handleNotificationMessage(notificationMessage: NotificationMessage) {
        if (!preferenceManager.isLoggedIn()) {
            return
        }

        val context = OpenApp.context
        val intent = Intent(context,DefaultActivity::class.java)
        // The full message travels as a single JSON string extra, so the receiving activity gets
        // every field, including the nested ExtraData.
        intent.putExtra("notificationMessage",
            Gson().toJson(notificationMessage))
        // If DefaultActivity is already in the task, the activities above it are cleared instead
        // of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 and FLAG_CANCEL_CURRENT mean each new message cancels the previous
        // PendingIntent for this intent and makes a fresh one carrying the new extras.
        val pendingIntent = PendingIntent.getActivity(context, 0 , intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val channelId = context.getString(R.string.notification_channel_id)
        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification)
        notificationBuilder.setContentTitle(notificationMessage.title)
        notificationBuilder.color = ContextCompat.getColor(context, R.color.notificationIconColor)
        notificationBuilder.setContentText(notificationMessage.message)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSound)
        notificationBuilder.setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating a channel with an id that already exists does not add a duplicate, so
            // running this for every message is harmless.
            val channel = NotificationChannel(channelId,
                "New Notification", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each notification replace the one before it, so only the latest
        // message stays in the shade.
        notificationManager.notify(0 , notificationBuilder.build())

        // The four type checks below compare against different strings, so a single message posts
        // at most one event.
        if (notificationMessage.isParkNotification()) {
            // If receivingProfileId is null, nothing is posted.
            notificationMessage.receivingProfileId?.let {
                EventBus.getDefault().post(YouGotSparked(it))
            }
        }

        if (notificationMessage.isMatchNotification()) {
            // Unlike the spark branch, a null receivingProfileId is posted as-is inside the Pair.
            EventBus.getDefault().post(Pair(0,notificationMessage.receivingProfileId))
        }

        if (notificationMessage.isInviteAcceptedNotification()) {
            EventBus.getDefault().post(NotificationType(Notification.INVITE_ACCEPTED))
        }

        if (notificationMessage.isInviteReceivedNotification()) {
            EventBus.getDefault().post(NotificationType(Notification.INVITE))
        }
    }
}
