/*
 * Turns an incoming push message into a system notification that opens HomeActivity when tapped.
 * onMessageReceived reads the title and body, makes sure the default channel exists on Android 8.0
 * and later, and fills a NotificationCompat builder on both branches with the same text, icon, tap
 * action and vibration. It then posts the result with id 0, so each new message replaces the one
 * still shown.
 */
package com.app.firebase

import app.notification.ApiCompat
import Q2.ChannelHelper
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.app.R
import androidx.core.app.NotificationCompat
import com.app.home.HomeActivity
import com.google.firebase.messaging.RemoteMessage

/**
 * Incoming messages must carry a notification payload with both a title and a body. A data-only
 * message, or one missing either field, is ignored.
 */
class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val notititle = message.notification?.title ?: return
        val notimessage = message.notification?.body ?: return

        val context: Context = applicationContext
        // The same id names the channel created below and the one the builder posts to, on both
        // branches.
        val channelId: String = context.getString(R.string.default_notification_channel_id)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder: NotificationCompat.Builder

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Once a channel exists, the system keeps its vibration and importance, so the
            // settings below take effect only when the channel is first created.
            val channel = notificationManager.getNotificationChannel(channelId)
            if (channel == null) {
                //check if the channel does not exist
                ApiCompat.doNothing()
                val channel = ChannelHelper.createChannel(channelId)
                ChannelHelper.configureChannel(channel)
                // The values are milliseconds. The first is the wait before vibrating, and after
                // it on and off times alternate: 100 wait, 200 on, 300 off, 400 on, and so on.
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(channel)
            }

            notificationBuilder = NotificationCompat.Builder(context, channelId)


            val intent = Intent(applicationContext, HomeActivity::class.java)
            // If HomeActivity is already in the task, the activities above it are closed and the
            // existing instance receives the intent through onNewIntent.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent =
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            notificationBuilder.setContentTitle(notititle)
            notificationBuilder.setSmallIcon(R.drawable.logo)
            notificationBuilder.setContentText(notimessage)
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(pendingIntent)
            val pattern: LongArray = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationBuilder.setVibrate(pattern)
        } else {
            notificationBuilder = NotificationCompat.Builder(context, channelId)
            val intent = Intent(applicationContext, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent =
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            notificationBuilder.setContentTitle(notititle)
            notificationBuilder.setSmallIcon(R.drawable.logo)
            notificationBuilder.setContentText(notimessage)
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(pendingIntent)
            val pattern: LongArray = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationBuilder.setVibrate(pattern)
            // Priority only counts before Android 8.0; on later versions the channel's importance
            // decides how the notification is shown.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        }
        val notification = notificationBuilder.build()

        notificationManager.notify(0, notification)
    }


}
