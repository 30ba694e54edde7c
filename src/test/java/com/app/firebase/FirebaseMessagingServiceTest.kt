/*
 * Feeds messages straight into FirebaseMessagingService.onMessageReceived and reads the shadowed
 * NotificationManager. A message carrying notification title and body keys must post a
 * notification whose tap opens HomeActivity. A message with data keys only must post nothing.
 */
package com.app.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.app.home.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    @Test
    fun pushMessageShowsANotificationThatOpensHome() {
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        // The bundle uses the keys that RemoteMessage reads for a notification payload, so the
        // service sees a title and a body.
        val data = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "New in labels")
            putString("gcm.notification.body", "Three items were added")
        }
        service.onMessageReceived(RemoteMessage(data))

        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification was posted with id 0.
        val notification = shadowOf(manager).getNotification(0)
        assertEquals("New in labels", shadowOf(notification).contentTitle)
        assertEquals("Three items were added", shadowOf(notification).contentText)
        // savedIntent is the intent inside the PendingIntent, so its component shows which screen
        // a tap opens.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        assertEquals(1, shadowOf(manager).notificationChannels.size)
        // Starting HomeActivity from that very intent must leave it running and not finishing.
        assertFalse(Robolectric.buildActivity(HomeActivity::class.java, opened).setup().get().isFinishing)
    }

    @Test
    fun aDataOnlyMessageShowsNoNotification() {
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        // No notification keys, only a data entry, so nothing must be posted.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("labels", "3") }))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(manager).size())
    }
}
