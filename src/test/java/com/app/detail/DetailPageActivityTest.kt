/*
 * Checks that stopping DetailPageActivity freezes its slideshow. The test opens the activity on
 * two items at position 1, fills the player's queue and starts a countdown. After 2.1 s of looper
 * time playbackState is nonzero. The activity is then paused and stopped, and 3.1 s more must
 * leave that value unchanged.
 */
package com.app.detail

import android.content.Intent
import android.os.Looper
import com.app.REApplication
import com.app.core.model.Item
import com.app.core.model.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetailPageActivityTest {

    /**
     * Fills every Item field by position, with the name reused as title and in the three /sdcard
     * paths.
     */
    private fun item(id: Long, name: String) =
        Item(id, name, name, "1", false, "", "", 0, 1, "0", "", "/sdcard/$name", "/sdcard/$name", "/sdcard/$name")

    @Test
    fun leavingTheDetailPageStopsTheSlideshow() {
        val app = RuntimeEnvironment.getApplication() as REApplication
        val items = arrayListOf(item(1, "a.jpg"), item(2, "b.jpg"))
        val intent = Intent(app, DetailPageActivity::class.java)
            .putParcelableArrayListExtra("itemList", items)
            .putExtra("position", 1)
            .putExtra("type", Type.LABEL as android.os.Parcelable)

        val controller = Robolectric.buildActivity(DetailPageActivity::class.java, intent).setup()
        val player = controller.get().player
        // The queue is filled by hand, not from the intent, so the countdown has items to move
        // through.
        player.queue.addAll(items)
        player.startCountdown(10_000)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val running = player.playbackState
        assertNotEquals(0L, running)

        controller.pause().stop()
        // 3.1 s more looper time after stop; any tick still scheduled would change playbackState
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(running, player.playbackState)
    }
}
