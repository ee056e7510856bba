package com.evbedex.buyerapp.utility

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.evbedex.buyerapp.R

/**
 * Notifications of the live order tracking: its channel, the notification built from a
 * marketplace's custom views, posting and removing it.
 */
object NotificationHelper {

    fun createNotificationChannel(context: Context, channelId: String, channelName: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Low importance: progress updates replace each other without sound.
        manager.createNotificationChannel(
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        )
    }

    /**
     * Without views the notification is the plain placeholder the foreground service starts
     * with. intentMap is the tap action; null leaves the notification without one.
     */
    fun buildNotificationWithRemoteView(
        context: Context,
        channelId: String,
        remoteView: RemoteViews?,
        bigContentView: RemoteViews?,
        intentMap: PendingIntent?
    ): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        if (remoteView != null) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteView)
        }
        if (bigContentView != null) {
            builder.setCustomBigContentView(bigContentView)
        }
        if (intentMap != null) {
            builder.setContentIntent(intentMap)
        }
        return builder.build()
    }

    fun updateNotification(context: Context, notificationId: Int, notification: Notification) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(notificationId, notification)
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(notificationId)
    }
}
