/*
 * End-to-end Robolectric tests that cast gallery items from the home tabs to a StandInReceiver.
 * The first test plays a video, a song and an image now from their tabs. It then fetches each
 * item's content URL over HTTP and compares the content type and bytes with the file on disk. The
 * second test checks that tapping another image while one is shown adds it to the receiver's queue
 * and opens the queue page. Each tap picks the dialog's first entry. Robolectric only records
 * started services, so the intent that choice started is passed by hand to a ChromeCastService
 * built in the test.
 */
package app.cast

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import castreceiver.StandInReceiver
import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.app.gallery.GalleryTestSupport
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.home.HomeFragment
import com.app.label.LabelsTestSupport
import com.app.queuedetail.QueueDetailPageActivity
import com.google.android.gms.cast.MediaStatus
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CastGalleryItemTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    /** From the launcher, connected to the stand-in TV: a video, a song and an image (MediaStore rows) played now from their tabs. */
    @Test
    fun aGalleryItemPlayedNowFromItsTabIsServedToTheReceiverFromTheMediaStore() {
        val media = GalleryTestSupport.media()
        // Each file gets 3000 + id bytes of a pattern that depends on id, so the files differ in
        // size and content and a mix-up fails the byte check. The row's _data points at the file's
        // path.
        fun add(table: String, id: Int, name: String) = File(folder.root, name).apply { writeBytes(ByteArray(3000 + id) { (it * id).toByte() }) }
            .also { GalleryTestSupport.add(media, table, "_id" to id, "title" to name, "_display_name" to name, "date_added" to 1, "duration" to 60000, "_data" to it.path) }
        // The order matches pager pages 0, 1 and 2, which are the videos, music and images tabs.
        val files = listOf(add("video", 21, "v.mp4"), add("audio", 22, "s.mp3"), add("images", 23, "i.jpg"))
        val home = CastTestSupport.connectHome(GalleryTestSupport.startHome())
        val tabs = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as HomeFragment
        val pages = tabs.tabsAdapter.value.pages.map { it.fragment }
        // The music page is reached without a typed binding, so its list is found by view id.
        val lists = listOf((pages[0] as VideoFragment).fragmentVideosBinding.recyclerView, pages[1].requireView().findViewById<View>(R.id.music_recycler_view),
            (pages[2] as ImageFragment).binding.recyclerView)
        val service = Robolectric.buildService(ChromeCastService::class.java).create().get()
        val receiver = StandInReceiver.getInstance()

        for ((i, file) in files.withIndex()) {
            // Switching the pager to tab i and settling lets that page lay out before its first
            // item is tapped.
            tabs.binding.pager.currentItem = i
            LabelsTestSupport.settle()
            // The item's tap offers "Play now", whose command goes to the cast service.
            (GalleryTestSupport.grid(lists[i]) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            LabelsTestSupport.settle()
            // Started services are cleared first, so nextStartedService is the one this dialog
            // choice starts.
            shadowOf(GalleryTestSupport.app).clearStartedServices()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
            // Start id i + 1 gives each command its own id.
            service.onStartCommand(shadowOf(GalleryTestSupport.app).nextStartedService, 0, i + 1)

            // The image, at i == 2, is expected to end paused, while the video and the song play.
            val state = if (i == 2) MediaStatus.PLAYER_STATE_PAUSED else MediaStatus.PLAYER_STATE_PLAYING
            // The content id ends in the row's _id: 21 for the video, 22 for the song, 23 for the
            // image.
            assertTrue(CastTestSupport.idleUntil { receiver.currentItem?.media?.contentId?.endsWith("/${21 + i}") == true && receiver.playerState == state })
            val fetched = URL(receiver.currentItem!!.media!!.contentId).openConnection() as HttpURLConnection
            assertEquals(200, fetched.responseCode)
            // The content types follow the files in the same order: mp4, mp3, then jpg.
            assertEquals(listOf("video/mp4", "audio/mpeg", "image/jpeg")[i], fetched.contentType)
            assertArrayEquals(file.readBytes(), fetched.inputStream.readBytes())
        }
    }

    /** While the TV shows a picture (the player's mode 0), a tapped image joins the receiver's queue and the queue page opens. */
    @Test
    fun aTapWhileThePictureShowsQueuesTheItemAndOpensTheQueuePage() {
        val media = GalleryTestSupport.media()
        for (id in 31..32) {
            // Images 31 and 32 each hold 100 zero bytes, and their date_added equals their id.
            val file = File(folder.root, "i$id.jpg").apply { writeBytes(ByteArray(100)) }
            GalleryTestSupport.add(media, "images", "_id" to id, "_display_name" to "i$id.jpg", "date_added" to id, "_data" to file.path)
        }
        val home = CastTestSupport.connectHome(GalleryTestSupport.startHome())
        val tabs = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as HomeFragment
        // Page 2 is the images tab.
        tabs.binding.pager.currentItem = 2
        LabelsTestSupport.settle()
        val grid = GalleryTestSupport.grid((tabs.tabsAdapter.value.pages[2].fragment as ImageFragment).binding.recyclerView)
        val service = Robolectric.buildService(ChromeCastService::class.java).create().get()
        val receiver = StandInReceiver.getInstance()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        LabelsTestSupport.settle()
        shadowOf(GalleryTestSupport.app).clearStartedServices()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        service.onStartCommand(shadowOf(GalleryTestSupport.app).nextStartedService, 0, 1)
        // After the first image is shown, the queue holds one item and the player is paused.
        assertTrue(CastTestSupport.idleUntil { receiver.queueItems.size == 1 && receiver.playerState == MediaStatus.PLAYER_STATE_PAUSED })
        // Cleared so the check below sees only the activity the second tap opens.
        shadowOf(GalleryTestSupport.app).clearNextStartedActivities()

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        LabelsTestSupport.settle()
        assertEquals(QueueDetailPageActivity::class.java.name, shadowOf(GalleryTestSupport.app).nextStartedActivity.component!!.className)
        val add = shadowOf(GalleryTestSupport.app).nextStartedService
        // The second tap starts an ADD command rather than another play.
        assertEquals("com.app.action.ADD", add.action)
        service.onStartCommand(add, 0, 2)
        assertTrue(CastTestSupport.idleUntil { receiver.queueItems.size == 2 })
        val ids = receiver.queueItems.map { it.media!!.contentId.substringAfterLast('/') }
        // Two distinct ids show the second image was added, rather than the first one repeated.
        assertEquals(2, ids.toSet().size)
    }
}
