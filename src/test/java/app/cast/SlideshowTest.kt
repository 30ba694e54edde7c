/*
 * Checks that an image slideshow on the cast player holds an image and then moves on to the next
 * one. One test feeds the player a label's rows, written straight into the Room database. The
 * other makes the main thread's tick arrive late. advance moves the main looper's clock in 100 ms
 * slices with short real sleeps, so the receiver and server threads can answer between ticks.
 */
package app.cast

import android.os.Looper
import android.widget.TextView
import castreceiver.StandInReceiver
import com.app.R
import com.app.core.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SlideshowTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    /** Lets [ms] of clock time pass on the main thread, with the worker threads running between steps. */
    private fun advance(ms: Long) {
        // Only whole 100 ms steps are run: advance(250) runs two steps, 200 ms, and anything under
        // 100 runs none.
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun imageStaysForTheIntervalThenTheLabelsNextItemPlays() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Label 7's three rows go in with sequence ids 0 to 2, each pointing at a real file
        // written above.
        val db = androidx.room.Room.databaseBuilder(app, com.app.label.database.AppDatabase::class.java, "AppDb").allowMainThreadQueries().build()
        val files = (1..3).map { CastTestSupport.mediaItem(folder.root, it.toLong(), "p$it.jpg", 0).path!! }
        files.forEachIndexed { i, path ->
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO LabelItem (labelId, itemId, type, source, favorite, sequence_id, title, path) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(7, i + 1, 0, 2, 0, i, "p${i + 1}.jpg", path)
            )
        }
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
            .edit().putString("castImageInterval", "2000").commit()
        val activity = CastTestSupport.connectedActivity()
        val player = activity.player
        // The trailing 7 matches the labelId of the inserted rows.
        val first = Item(1, "p1.jpg", "p1.jpg", "", false, "", "", 0, 2, "", "", files[0], files[0], files[0], 7)

        player.playAll2(listOf(first), null)
        assertTrue(CastTestSupport.idleUntil { player.playState == 2 })
        // The preference holds 2000, yet the expected intervalMs is 3000.
        assertEquals(3000L, player.intervalMs)
        advance(300)
        val subtitle = activity.findViewById<TextView>(R.id.cast_item_subtitle).text.toString()
        // The elapsed-time subtitle may read 0:01, 0:02 or 0:03, not one exact value.
        assertTrue(subtitle, subtitle.matches(Regex("0:0[1-3]")))

        val receiver = StandInReceiver.getInstance()
        advance(2500)
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 })
        // After the move, the queue holds p1 and p2 only, not p3 as well.
        assertEquals(listOf(1L, 2L), player.queue.map { it.id })
        // The receiver's status reaches the screen on the main looper after the receiver moves on.
        val title = activity.findViewById<TextView>(R.id.cast_item_title)
        assertTrue(title.text.toString(), CastTestSupport.idleUntil { title.text.toString() == "p2.jpg" })
    }

    @Test
    fun aLateTickStillMovesTheSlideshowOn() {
        val items = (1..2).map { CastTestSupport.mediaItem(folder.root, it.toLong(), "p$it.jpg", 0) }
        val player = CastTestSupport.connectedActivity().player
        player.playAll2(items, null)
        assertTrue(CastTestSupport.idleUntil { player.playState == 2 })
        // The main thread is held up, so the next tick comes when less than a second is left.
        ShadowSystemClock.advanceBy(Duration.ofMillis(player.intervalMs - 500))
        val receiver = StandInReceiver.getInstance()
        // The test passes only if the slideshow still reaches the second item even though the tick
        // finds 500 ms left rather than a full interval.
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 })
    }
}
