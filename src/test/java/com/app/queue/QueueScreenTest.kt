/*
 * Robolectric tests for QueueActivity on a cast session driven against StandInReceiver. playing
 * starts a connected CastPlayerActivity and plays an image and a 60-second video through
 * CastTestSupport.play. It keeps the returned service in a field so a test can send it commands
 * later, and open then brings up the queue screen from that activity. Cast traffic does not arrive
 * at once, so every receiver or screen check is wrapped in CastTestSupport.idleUntil and asserted
 * true, which makes a timeout fail the test.
 */
package com.app.queue

import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastPlayerActivity
import app.cast.CastTestSupport
import castreceiver.StandInReceiver
import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.app.queuedetail.QueueDetailPageActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The queue screen, opened from the mini controller or the notification, on a cast session playing two items. */
@RunWith(RobolectricTestRunner::class)
class QueueScreenTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    /**
     * Set only by playing; it is lateinit, so a test must call playing before reading it.
     */
    private lateinit var service: ChromeCastService

    /** A cast screen whose session plays an image and a video. */
    private fun playing(): CastPlayerActivity {
        val screen = CastTestSupport.connectedActivity()
        // The video's duration "60000" is what the seek bar's max is later expected to equal.
        val items = arrayListOf(CastTestSupport.mediaItem(folder.root, 1, "p0.jpg", 0), CastTestSupport.mediaItem(folder.root, 2, "v1.mp4", 1).apply { duration = "60000" })
        service = CastTestSupport.play(items)
        // Returns only once the player holds both items and its playState is 2, the state every
        // test starts from.
        assertTrue(CastTestSupport.idleUntil { screen.player.queue.size == 2 && screen.player.playState == 2 })
        return screen
    }

    private fun open(): QueueActivity = CastTestSupport.queueScreen(playing())

    @Test
    fun showsTheQueueAndItsControlsMoveThroughIt() {
        val activity = open()
        // The .jpg item and the .mp4 item give one image and one video in the summary.
        assertEquals("1 Images, 1 Videos, 0 Music", activity.findViewById<TextView>(R.id.summaryText).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        activity.findViewById<View>(R.id.action_next).performClick()
        val receiver = StandInReceiver.getInstance()
        // The receiver's index shows what is actually playing, so the title is checked only after
        // the receiver has moved.
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 })
        assertEquals("v1.mp4", activity.findViewById<TextView>(R.id.title_text).text.toString())

        activity.findViewById<View>(R.id.action_previous).performClick()
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 0 })
        activity.findViewById<View>(R.id.backButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingAnotherRowJumpsToItWhoseStreamPausesAndSeeks() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out by hand so that row 1 has a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val receiver = StandInReceiver.getInstance()
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 && receiver.playerState == MediaStatus.PLAYER_STATE_PLAYING })

        // On the video, play/pause must move the receiver to PLAYER_STATE_PAUSED.
        activity.findViewById<View>(R.id.play_pause_button).performClick()
        assertTrue(CastTestSupport.idleUntil { receiver.playerState == MediaStatus.PLAYER_STATE_PAUSED })

        // Let go of the seek bar half way: the stream moves there.
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)
        // Waits until the bar reflects the video's duration before touching it.
        assertTrue(CastTestSupport.idleUntil { seekBar.max == 60000 })
        // Laid out 1000 px wide, so x 500 is its middle. With max 60000 that is about 30000, and
        // the 20000..40000 range allows for the bar's inset.
        seekBar.measure(0, 0); seekBar.layout(0, 0, 1000, 50)
        val t = SystemClock.uptimeMillis()
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 25f, 0))
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 500f, 25f, 0))
        assertTrue(seekBar.progress in 20000..40000)
        // The stream position must equal the bar's progress exactly, so the seek is sent with the
        // bar's own value.
        assertTrue(CastTestSupport.idleUntil { receiver.streamPosition == seekBar.progress.toLong() })
    }

    @Test
    fun tappingTheCurrentRowOpensTheQueueDetailPage() {
        val activity = open()
        // tapRow taps the current item's row, which opens the detail page rather than jumping.
        // peekNextStartedActivity waits for the start without removing it, so the next line can
        // still take it.
        CastTestSupport.tapRow(activity.findViewById(R.id.recyclerView))
        assertTrue(CastTestSupport.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QueueDetailPageActivity::class.java.name, started.component!!.className)
        // The page receives position 0, the index of the first queue item.
        assertEquals(0, started.getIntExtra("position", -1))
    }

    @Test
    fun theNotificationOpensTheQueueAndItsCloseClosesIt() {
        // Only the session is started; the queue screen is opened from the notification instead.
        playing()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The notification is posted asynchronously, so it is awaited before its intent is read.
        assertTrue(CastTestSupport.idleUntil { notifications.getNotification(2019) != null })
        // savedIntent is the intent inside the content PendingIntent. Building QueueActivity from
        // it opens the screen the way a tap on the notification would.
        val opened = shadowOf(notifications.getNotification(2019).contentIntent).savedIntent
        val activity = Robolectric.buildActivity(QueueActivity::class.java, opened).setup().get()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // Sends CLOSE directly to the service's onStartCommand. The screen opened from the
        // notification must then finish.
        service.onStartCommand(Intent("com.app.action.CLOSE"), 0, 2)
        assertTrue(CastTestSupport.idleUntil { activity.isFinishing })
    }
}
