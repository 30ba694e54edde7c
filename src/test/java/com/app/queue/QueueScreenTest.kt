package com.app.queue

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastTestSupport
import castreceiver.StandInReceiver
import com.app.R
import com.app.REApplication
import com.app.core.model.Item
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The queue screen on a cast session playing two items. */
@RunWith(RobolectricTestRunner::class)
class QueueScreenTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    private fun playing(vararg types: Int): List<Item> {
        val player = CastTestSupport.connectedActivity().player
        val items = types.mapIndexed { i, type ->
            CastTestSupport.mediaItem(folder.root, i + 1L, if (type == 0) "p$i.jpg" else "v$i.mp4", type)
        }
        player.playAll2(items, null)
        assertTrue(CastTestSupport.idleUntil { player.queue.size == items.size && player.playState == 2 })
        return items
    }

    @Test
    fun showsTheQueueAndItsControlsMoveThroughIt() {
        playing(0, 1)
        val activity = Robolectric.buildActivity(QueueActivity::class.java).setup().get()
        assertEquals("1 Images, 1 Videos, 0 Music", activity.findViewById<TextView>(R.id.summaryText).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        activity.findViewById<android.view.View>(R.id.action_next).performClick()
        val receiver = StandInReceiver.getInstance()
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 })
        assertEquals("v1.mp4", activity.findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun tappingTheCurrentRowOpensTheQueueDetailPage() {
        playing(0, 1)
        val activity = Robolectric.buildActivity(QueueActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(CastTestSupport.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QueueDetailPageActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("position", -1))
    }
}
