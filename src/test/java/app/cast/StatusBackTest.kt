/*
 * Checks that status which the receiver produces on its own reaches both the cast screen's mini
 * controller and ChromeCastService's notification. Two videos are played through the service. The
 * receiver then skips by itself, and the test follows the change into mLastState, the title view
 * and the notification title.
 */
package app.cast

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import castreceiver.StandInReceiver
import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.google.android.gms.cast.MediaStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatusBackTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun receiverStatusReachesMiniControllerAndNotification() {
        val activity = CastTestSupport.connectedActivity()
        val videos = arrayListOf(
            CastTestSupport.mediaItem(folder.root, 1, "one.mp4", 1),
            CastTestSupport.mediaItem(folder.root, 2, "two.mp4", 1)
        )
        // The service is created first and the command is sent to that instance, so the same
        // object can be asked for mLastState and its notification afterwards.
        val service = Robolectric.buildService(ChromeCastService::class.java).create().get()
        service.onStartCommand(Intent("com.app.action.PLAY").putParcelableArrayListExtra("Item", videos), 0, 1)
        val receiver = StandInReceiver.getInstance()
        assertTrue(CastTestSupport.idleUntil { receiver.playerState == MediaStatus.PLAYER_STATE_PLAYING })

        // 2100 ms of looper time has to show on the subtitle as two seconds of play, 0:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals("one.mp4", activity.findViewById<TextView>(R.id.cast_item_title).text.toString())
        assertEquals("0:02", activity.findViewById<TextView>(R.id.cast_item_subtitle).text.toString())

        // The receiver moves on by itself (another sender skipped): screens and notification follow.
        receiver.next()
        // The wait is on the service's state; the screen and notification are then read without
        // waiting further.
        assertTrue(CastTestSupport.idleUntil { service.mLastState?.id == 2 })
        assertEquals("two.mp4", activity.findViewById<TextView>(R.id.cast_item_title).text.toString())
        assertEquals("two.mp4", shadowOf(service.notification).contentTitle.toString())
    }
}
