/*
 * Robolectric tests of cast playback control. Intents sent straight to ChromeCastService drive a
 * StandInReceiver through play, pause, resume, next, previous and close. The mini controller's
 * play-pause button toggles a slideshow's play state. CastTestSupport.reset runs before each test,
 * and each idleUntil result is asserted to reach the awaited receiver or player condition.
 */
package app.cast

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import castreceiver.StandInReceiver
import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.google.android.gms.cast.MediaStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastControlTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun notificationActionsPauseResumeSkipAndClose() {
        val activity = CastTestSupport.connectedActivity()
        val videos = arrayListOf(
            CastTestSupport.mediaItem(folder.root, 1, "one.mp4", 1),
            CastTestSupport.mediaItem(folder.root, 2, "two.mp4", 1)
        )
        val service = Robolectric.buildService(ChromeCastService::class.java).create().get()
        // Every command carries the full two-video playlist under the "Item" extra and reuses
        // start id 1.
        fun send(action: String) = service.onStartCommand(Intent(action).putParcelableArrayListExtra("Item", videos), 0, 1)
        val receiver = StandInReceiver.getInstance()

        send("com.app.action.PLAY")
        assertTrue(CastTestSupport.idleUntil { receiver.playerState == MediaStatus.PLAYER_STATE_PLAYING })

        send("com.app.action.PAUSE")
        assertTrue(CastTestSupport.idleUntil { receiver.playerState == MediaStatus.PLAYER_STATE_PAUSED })
        // Besides the receiver's state, the service's own last state must record the pause.
        assertTrue(service.mLastState!!.isPaused)
        send("com.app.action.RESUME_PLAY")
        assertTrue(CastTestSupport.idleUntil { receiver.playerState == MediaStatus.PLAYER_STATE_PLAYING })

        send("com.app.action.NEXT")
        // NEXT must move both the receiver and the local player to the second item, index 1.
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 && service.player.currentIndex == 1 })
        send("com.app.action.PREVIOUS")
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 0 })

        send("com.app.action.CLOSE")
        // The condition never holds, so idleUntil simply runs out its limit of 300 and lets the
        // close finish.
        CastTestSupport.idleUntil(300) { false }
        assertFalse(receiver.hasMediaSession())
        assertFalse(service.player.connectedToCastSession)
        assertTrue(shadowOf(service).isStoppedBySelf)
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // After close, no notification remains under id 2019, and the mini controller is hidden.
        assertEquals(null, shadowOf(manager).getNotification(2019))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cast_mini_container).visibility)
    }

    @Test
    fun miniControllerButtonPausesAndResumesTheSlideshow() {
        val activity = CastTestSupport.connectedActivity()
        activity.player.playAll2(listOf(CastTestSupport.mediaItem(folder.root, 3, "sea.jpg", 0)), null)
        assertTrue(CastTestSupport.idleUntil { activity.player.playState == 2 })
        val button = activity.findViewById<View>(R.id.cast_play_pause)

        // Each click flips playState between 2 and 3, starting from 2 once the slideshow runs.
        button.performClick()
        assertEquals(3, activity.player.playState)
        button.performClick()
        assertEquals(2, activity.player.playState)
    }
}
