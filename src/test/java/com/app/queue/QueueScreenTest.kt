package com.app.queue

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastTestSupport
import castreceiver.StandInReceiver
import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.app.queuedetail.QueueDetailPageActivity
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

/** The queue screen, opened from the mini controller, on a cast session playing two items. */
@RunWith(RobolectricTestRunner::class)
class QueueScreenTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    private lateinit var service: ChromeCastService

    private fun open(): QueueActivity {
        val screen = CastTestSupport.connectedActivity()
        val items = arrayListOf(CastTestSupport.mediaItem(folder.root, 1, "p0.jpg", 0), CastTestSupport.mediaItem(folder.root, 2, "v1.mp4", 1))
        service = CastTestSupport.play(items)
        assertTrue(CastTestSupport.idleUntil { screen.player.queue.size == 2 && screen.player.playState == 2 })
        return CastTestSupport.queueScreen(screen)
    }

    @Test
    fun showsTheQueueAndItsControlsMoveThroughIt() {
        val activity = open()
        assertEquals("1 Images, 1 Videos, 0 Music", activity.findViewById<TextView>(R.id.summaryText).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        activity.findViewById<View>(R.id.action_next).performClick()
        val receiver = StandInReceiver.getInstance()
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 })
        assertEquals("v1.mp4", activity.findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun tappingTheCurrentRowOpensTheQueueDetailPage() {
        val activity = open()
        CastTestSupport.tapRow(activity.findViewById(R.id.recyclerView))
        assertTrue(CastTestSupport.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QueueDetailPageActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("position", -1))
    }

    @Test
    fun closingFromTheNotificationClosesTheQueue() {
        val activity = open()
        service.onStartCommand(Intent("com.app.action.CLOSE"), 0, 2)
        assertTrue(CastTestSupport.idleUntil { activity.isFinishing })
    }
}
