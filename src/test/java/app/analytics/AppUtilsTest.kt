/*
 * Tests AppUtils under a plain Application, so the app's own Application class is not used. One
 * test checks how numeric item codes map to gallery types, including a null code. The other builds
 * the item popup menu for a queued album and checks which queue entries show. It also checks that
 * a menu click reaches the ItemMenuCallback with the item's id, the item and its type.
 */
package app.analytics

import android.app.Activity
import android.view.View
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import menus.ItemMenuCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUtilsTest {

    /**
     * Only the type code varies; every other Item field is held constant.
     */
    private fun item(type: Int?) = Item(1L, "a", "", null, false, null, null, type, null, null, null, null, null, null)

    @Test
    fun itemCodesMapToTypes() {
        // Several codes share a type: 0, 9 and 15 all give GALLERY_IMAGE, and 2 and 14 both give
        // GALLERY_AUDIO_SONG.
        val expected = mapOf(
            0 to Type.GALLERY_IMAGE, 9 to Type.GALLERY_IMAGE, 1 to Type.GALLERY_VIDEO, 10 to Type.GALLERY_VIDEO,
            2 to Type.GALLERY_AUDIO_SONG, 14 to Type.GALLERY_AUDIO_SONG, 3 to Type.GALLERY_AUDIO_ALBUM,
            4 to Type.GALLERY_AUDIO_ARTIST, 5 to Type.GALLERY_AUDIO_GENRE, 6 to Type.GALLERY_AUDIO_PLAYLIST,
            7 to Type.GALLERY_IMAGE_BUCKETS, 8 to Type.GALLERY_VIDEO_BUCKET, 19 to Type.TYPE_AD,
            15 to Type.GALLERY_IMAGE
        )
        for ((code, type) in expected) {
            // The code goes into the message so a failure names the entry that differed.
            assertEquals("code $code", type, AppUtils.getItemType(item(code)))
        }
        // A null code falls back to GALLERY_IMAGE.
        assertEquals(Type.GALLERY_IMAGE, AppUtils.getItemType(item(null)))
    }

    @Test
    fun queuedAlbumMenuShowsMoveToTopAndHandsTheClickOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(anchor)
        val clicks = ArrayList<Triple<Int, Item?, Type>>()
        val callback = object : ItemMenuCallback {
            override fun onItemMenuClick(stableId: Int, item: Item?, type: Type) {
                clicks.add(Triple(stableId, item, type))
            }
        }
        val album = item(3)
        AppUtils.showItemMenu(anchor, Type.GALLERY_AUDIO_ALBUM, album, callback, 0, true, false)

        // The shadow returns the most recent popup, which is the one just built.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val moveTop = popup.menu.findItem(R.id.nav_queue_move_top)
        assertTrue(moveTop.isVisible)
        assertFalse(popup.menu.findItem(R.id.nav_queue_move).isVisible)
        // The listener is called directly, as a tap would, and must forward the item id, the album
        // and its type to the callback.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(moveTop)
        assertEquals(listOf(Triple(R.id.nav_queue_move_top, album, Type.GALLERY_AUDIO_ALBUM)), clicks)
    }
}
