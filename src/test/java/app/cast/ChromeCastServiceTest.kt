/*
 * Drives ChromeCastService with intents that carry Item lists, after
 * CastTestSupport.connectedActivity has opened a session with StandInReceiver. Each test waits on
 * the receiver's state rather than a fixed delay, because the receiver and the media server answer
 * on other threads. It then checks what the receiver got: the queue, the content types, local HTTP
 * URLs, error status and the foreground notification.
 */
package app.cast

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import castreceiver.StandInReceiver
import com.app.chromecast.service.ChromeCastService
import com.app.core.model.Item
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChromeCastServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    /**
     * Builds a new service for each call and delivers one start command with startId 1, with the
     * items under the "Item" extra, as CastTestSupport.play does.
     */
    private fun command(action: String, items: List<Item>): ChromeCastService {
        val intent = Intent(action).putParcelableArrayListExtra("Item", ArrayList(items))
        return Robolectric.buildService(ChromeCastService::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun playServesTheItemsAndLoadsThemAsAQueue() {
        CastTestSupport.connectedActivity()
        val items = listOf(
            CastTestSupport.mediaItem(folder.root, 1, "beach.jpg", 0),
            CastTestSupport.mediaItem(folder.root, 2, "hills.jpg", 0)
        )
        val service = command("com.app.action.PLAY", items)

        val receiver = StandInReceiver.getInstance()
        // idleUntil gives up after ten seconds and returns false, so a receiver that never reaches
        // PAUSED fails here rather than hanging.
        assertTrue(CastTestSupport.idleUntil { receiver.playerState == MediaStatus.PLAYER_STATE_PAUSED })
        assertEquals(2, receiver.queueItems.size)
        assertTrue(receiver.currentItem!!.media!!.contentId.startsWith("http://127.0.0.1:"))
        assertEquals(items, service.player.queue)

        val notification = shadowOf(service).lastForegroundNotification
        // These are the notification id and the four action titles, in order, that the foreground
        // notification must carry after PLAY.
        assertEquals(2019, shadowOf(service).lastForegroundNotificationId)
        assertEquals(listOf("Previous", "Pause", "Next", "Cancel"), notification.actions.map { it.title.toString() })

        val more = CastTestSupport.mediaItem(folder.root, 6, "song.mp3", 2)
        // The same service instance gets ADD with startId 2. The queue must grow from two to
        // three, and the .mp3 item of type 2 must reach the receiver as audio/mpeg.
        service.onStartCommand(Intent("com.app.action.ADD").putParcelableArrayListExtra("Item", arrayListOf(more)), 0, 2)
        assertTrue(CastTestSupport.idleUntil { service.player.queue.size == 3 })
        assertEquals("audio/mpeg", receiver.queueItems[2].media!!.contentType)
    }

    @Test
    fun castShowsOneImageInTheForeground() {
        CastTestSupport.connectedActivity()
        val photo = CastTestSupport.mediaItem(folder.root, 7, "cat.png", 0)
        val service = command("com.app.action.CAST", listOf(photo))

        val receiver = StandInReceiver.getInstance()
        assertTrue(CastTestSupport.idleUntil { receiver.playerState == MediaStatus.PLAYER_STATE_PAUSED })
        assertEquals("image/png", receiver.currentItem!!.media!!.contentType)
        assertEquals(2019, shadowOf(service).lastForegroundNotificationId)
        // mLastState follows the item now shown, here the photo with id 7.
        assertEquals(7, service.mLastState!!.id)
    }

    @Test
    fun unreachableItemFileEndsInAnErrorStatus() {
        CastTestSupport.connectedActivity()
        val item = CastTestSupport.mediaItem(folder.root, 3, "gone.mp4", 1)
        // The file is deleted after the Item is built, so the item keeps a path that can no longer
        // be read, and the receiver's load must end idle with the error reason.
        java.io.File(item.path!!).delete()
        command("com.app.action.PLAY_NOW", listOf(item))

        val receiver = StandInReceiver.getInstance()
        assertTrue(CastTestSupport.idleUntil { receiver.idleReason == MediaStatus.IDLE_REASON_ERROR })
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, receiver.playerState)
    }

    @Test
    fun addWithAnUnsupportedItemOnlyShowsTooManyCastItems() {
        CastTestSupport.connectedActivity()
        val photo = CastTestSupport.mediaItem(folder.root, 4, "a.jpg", 0)
        // An item of type 17 with empty paths, sent next to a valid photo, makes the whole ADD
        // fail with the toast, and the receiver queue stays empty.
        val label = Item(5, "Trip", "Trip", "1", false, "", "", 17, 2, "", "", "", "", "")
        command("com.app.action.ADD", listOf(photo, label))

        // A condition that never holds turns idleUntil into a plain half-second run of the looper,
        // so the service has time to act before the checks.
        CastTestSupport.idleUntil(500) { false }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(com.app.R.string.too_many_cast_items_string), ShadowToast.getTextOfLatestToast())
        assertEquals(0, StandInReceiver.getInstance().queueItems.size)
    }
}
