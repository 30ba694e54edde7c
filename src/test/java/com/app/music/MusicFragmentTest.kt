/*
 * Robolectric tests for the music tab of the home screen. They run against a FakeMediaStore seeded
 * with two songs and two albums. Each test seeds the store, starts the home activity, opens the
 * music tab through GalleryTestSupport and reaches its RecyclerView through list. It then clicks,
 * long-presses or opens row popup menus and checks what was started. Activity starts are read from
 * the home activity's shadow. Service starts are read from the application's shadow, after
 * GalleryTestSupport.connect has given the home a cast session.
 */
package com.app.music

import android.net.Uri
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.media.FakeMediaStore
import app.media.FakeMediaStore.Companion.row
import app.media.MediaQuery
import com.app.R
import com.app.core.model.Item
import com.app.detail.DetailPageActivity
import com.app.gallery.GalleryTestSupport
import com.app.gallery.GalleryTestSupport.grid
import com.app.itemslistui.ItemsActivity
import com.app.label.LabelsTestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.Before
import org.junit.Assert.assertNull
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.cast.CastTestSupport
import com.app.gallery.GalleryTestSupport.popup
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicFragmentTest {

    /**
     * Resets the shared CastTestSupport state before every test, since several tests here connect
     * a cast session.
     */
    @Before
    fun setUp() = CastTestSupport.reset()

    /**
     * Installs the media store and inserts two songs by the same artist (artist_id 20) on
     * different albums (album_id 10 and 11), with different date_added values. It also inserts one
     * album row for each of those ids, each with numsongs 1.
     */
    private fun seed() {
        val media = FakeMediaStore.install()
        // Local helper so each song is one insert into the audio media URI, with its columns
        // passed to row as name/value pairs.
        fun song(vararg values: Pair<String, Any?>) = media.insert(Uri.parse("content://media/external/audio/media"), row(*values))
        song("_id" to 1, "title" to "one", "_display_name" to "one.mp3", "album" to "A", "album_id" to 10, "artist" to "X", "artist_id" to 20, "date_added" to 1)
        song("_id" to 2, "title" to "two", "_display_name" to "two.mp3", "album" to "B", "album_id" to 11, "artist" to "X", "artist_id" to 20, "date_added" to 2)
        media.insert(Uri.parse("content://media/external/audio/albums"), row("_id" to 10, "album" to "A", "artist" to "X", "numsongs" to 1))
        media.insert(Uri.parse("content://media/external/audio/albums"), row("_id" to 11, "album" to "B", "artist" to "X", "numsongs" to 1))
    }

    /**
     * Uses requireView, so it only works once the tab is open. Every test reads rows through this
     * helper, after the list has gone through GalleryTestSupport.grid.
     */
    private fun list(tab: MusicFragment) = grid(tab.requireView().findViewById<RecyclerView>(R.id.music_recycler_view))

    @Test
    fun theMusicCardListsTheSongsAndASongOpensItsPage() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_music) as MusicFragment
        val list = list(tab)

        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the start it returns, so each read consumes one recorded
        // intent.
        val page = shadowOf(home).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name, page.component!!.className)
        assertNotNull(page.getParcelableExtra<MediaQuery>("query"))
        assertEquals(1, page.getParcelableArrayListExtra<Item>("itemList")!!.size)
    }

    @Test
    fun albumsAreKeptAsTheLastFilterAndAnAlbumOpensItsSongs() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_music) as MusicFragment

        tab.requireView().findViewById<BottomNavigationView>(R.id.music_bottom_navigation).selectedItemId = R.id.nav_albums
        // settle lets the filter change and reload finish before the list and preferences are
        // read.
        LabelsTestSupport.settle()
        val list = list(tab)

        // The stored filter value includes its quote marks, so the expected string has them
        // escaped.
        assertEquals("\"GALLERY_AUDIO_ALBUM\"", PreferenceManager.getDefaultSharedPreferences(home).getString("lastMusicFilter", null))
        assertEquals(2, list.adapter!!.itemCount)
        // An album row opens ItemsActivity, not the detail page a song opens.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val songs = shadowOf(home).nextStartedActivity
        assertEquals(ItemsActivity::class.java.name, songs.component!!.className)
    }

    @Test
    fun aSongsMenuPlaysSharesAndSearchesItsArtist() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_music) as MusicFragment
        // The same row view is reused for every popup call below, each choosing one menu action on
        // it.
        val row = list(tab).findViewHolderForAdapterPosition(0)!!.itemView

        // Not casting: play hands the song to a player app.
        popup(row, R.id.action_play)
        // Play starts an intent typed audio/mpeg, and share wraps its intent in a chooser.
        assertEquals("audio/mpeg", shadowOf(home).nextStartedActivity.type)
        popup(row, R.id.action_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
        popup(row, R.id.action_search_current_artist)
        // Searching the current artist also lands on DetailPageActivity.
        assertEquals(DetailPageActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Add to a playlist goes to the screen's item action, which opens nothing for it.
        popup(row, R.id.action_add_to_a_playlist)
        // null means no activity was recorded after the search read above.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun whileCastingAnAlbumsMenuQueuesItsSongsAndSharesTheAlbum() {
        seed()
        // connect gives the home a cast session, so the album row's menu acts through the cast
        // service.
        val home = GalleryTestSupport.connect(GalleryTestSupport.startHome())
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_music) as MusicFragment
        tab.requireView().findViewById<BottomNavigationView>(R.id.music_bottom_navigation).selectedItemId = R.id.nav_albums
        LabelsTestSupport.settle()
        val row = list(tab).findViewHolderForAdapterPosition(0)!!.itemView

        // Clearing recorded services first means nextStartedService can only return what the queue
        // action started, not anything started while connecting.
        shadowOf(GalleryTestSupport.app).clearStartedServices()
        popup(row, R.id.action_add_to_queue)
        val queued = shadowOf(GalleryTestSupport.app).nextStartedService
        assertEquals("com.app.action.PLAY", queued.action)
        // Each album has one song (numsongs 1, one song per album_id), so queueing album row 0
        // sends exactly one Item.
        assertEquals(1, queued.getParcelableArrayListExtra<Item>("Item")!!.size)
        popup(row, R.id.action_share_all_album)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun whileCastingATappedSongIsOfferedAndPlayGoesToTheCastService() {
        seed()
        val home = GalleryTestSupport.connect(GalleryTestSupport.startHome())
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_music) as MusicFragment

        // While casting, a tap on a song shows a dialog instead of opening a page, and settle lets
        // that dialog appear.
        list(tab).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        LabelsTestSupport.settle()
        shadowOf(GalleryTestSupport.app).clearStartedServices()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        val played = shadowOf(GalleryTestSupport.app).nextStartedService
        assertEquals("com.app.action.PLAY", played.action)
        assertEquals("two", played.getParcelableArrayListExtra<Item>("Item")!!.single().name)
    }

    @Test
    fun aLongPressOnASongStartsTheSelectionAndClearEndsIt() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_music) as MusicFragment

        // A long press must start selection mode with one selected item and an action mode on the
        // tab.
        list(tab).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        LabelsTestSupport.settle()

        assertEquals(1, tab.itemStateModel.selectedItems.value!!.size)
        // clearAction in the action mode's menu must end the mode (actionMode becomes null) and
        // empty the selection.
        tab.actionMode!!.menu.performIdentifierAction(R.id.clearAction, 0)
        LabelsTestSupport.settle()
        assertNull(tab.actionMode)
        assertEquals(0, tab.itemStateModel.selectedItems.value!!.size)
    }
}
