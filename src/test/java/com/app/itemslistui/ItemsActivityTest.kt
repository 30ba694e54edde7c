/*
 * Drives the items screen end to end under Robolectric, reached in two ways. One is labels seeded
 * in the app's database and opened through the Labels tab. The other is songs inserted into a fake
 * media store and opened through the music tab's groups. Each test gets an ItemsFragment from
 * ItemsTestSupport.openLabel or openFirstAlbum, which set up ItemsActivity from the intent the app
 * started. It then acts on list rows, row popups, the selection action mode or the add-label
 * button. Results are checked on recorded activity and service intents and on the label database
 * read through withDb. Asynchronous saves are awaited with settle, which idles the main looper
 * between short sleeps.
 */
package com.app.itemslistui

import android.content.Intent
import android.net.Uri
import com.app.gallery.GalleryTestSupport
import com.app.gallery.GalleryTestSupport.grid
import com.app.itemslistui.ItemsTestSupport.open
import com.app.itemslistui.ItemsTestSupport.openLabel
import com.app.itemslistui.ItemsTestSupport.shown
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.ActionMode
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.cast.CastTestSupport
import app.label.model.Label
import app.labels.DeleteLabelDialogFragment
import com.app.detail.DetailPageActivity
import com.app.label.LabelsTestSupport.withDb
import android.view.View
import android.widget.TextView
import app.media.FakeMediaStore
import app.media.FakeMediaStore.Companion.row
import com.app.R
import com.app.core.model.Item
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.applySheet
import com.app.label.LabelsTestSupport.image
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The items screen, reached from the program's start: a label from the Labels tab, an album from the music tab. */
@RunWith(RobolectricTestRunner::class)
class ItemsActivityTest {

    /**
     * Returns the label's item ids in the order the DAO's per-label query gives them, which the
     * tests treat as the label's saved order.
     */
    private fun itemIds(label: Label) = withDb { labelItemDao().getLabelItemsForLabel(label.id).map { it.itemId } }

    /**
     * A long click starts selection. The main looper must be idled before the action mode is read,
     * and the !! fails the test at once if no mode began.
     */
    private fun select(fragment: ItemsFragment, position: Int): ActionMode {
        // shown measures and lays out the list first, so the row at position exists as a child
        // view.
        shown(fragment.layoutFragmentItemsBinding.recyclerView)[position].itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.actionMode!!
    }

    /** Shows [filter]'s groups on the music tab and returns the tab's laid-out list. */
    private fun groups(tab: Fragment, filter: Int): RecyclerView {
        // Setting selectedItemId drives the bottom navigation's listener as a tap would, switching
        // the tab to the filter's groups. settle then lets the group query load.
        tab.requireView().findViewById<BottomNavigationView>(R.id.music_bottom_navigation).selectedItemId = filter
        settle()
        return grid(tab.requireView().findViewById<RecyclerView>(R.id.music_recycler_view))
    }

    /** From the start, the music tab's albums, then the first album's items screen. */
    private fun openFirstAlbum(casting: Boolean = false): ItemsFragment {
        // With casting, the home passes through GalleryTestSupport.connect before the music tab
        // opens, so the items screen starts from that home.
        val home = GalleryTestSupport.startHome().let { if (casting) GalleryTestSupport.connect(it) else it }
        // Picks the albums filter and clicks the group at adapter position 0.
        groups(GalleryTestSupport.openTab(home, R.id.category_layout_music), R.id.nav_albums)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click only records the intent on the home's shadow. open builds the items activity
        // from it and returns its fragment.
        return open(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun aLabelListsItsItemsInTheirSavedOrder() {
        val trip = seed("Trip" to listOf(image(5), image(3)))[0]

        // Items were seeded as 5 then 3, so the expected order is the saved one, not id order.
        val fragment = openLabel("Trip")

        assertEquals(listOf(5L, 3L), fragment.itemList!!.map { it.id })
        assertEquals(2, shown(fragment.layoutFragmentItemsBinding.recyclerView).size)
        // With items present, the no-items panel stays GONE.
        assertEquals(View.GONE, fragment.layoutFragmentItemsBinding.layoutNoItemFound.b.visibility)
    }

    @Test
    fun aLabelsImagesShowTheirThumbnailAndNameAcrossTheList() {
        seed("Trip" to listOf(image(5), image(3), image(7)))
        val list = openLabel("Trip").layoutFragmentItemsBinding.recyclerView

        val row = list.getChildAt(0)
        // The width is checked to be positive first, or the two equality checks below could pass
        // with every size at zero.
        assertTrue(list.width > 0)
        // The thumbnail's height equals the list's width, and the name's width does too, so each
        // image row is full-width.
        assertEquals(list.width, row.findViewById<View>(R.id.thumbnail).height)
        assertEquals(list.width, row.findViewById<View>(R.id.text).width)
    }

    @Test
    fun anAlbumOfTheMusicTabListsItsSongsUnderItsCover() {
        // install returns the store that the inserts below go into, keyed by media content URIs.
        val media = FakeMediaStore.install()
        fun song(id: Int, album: Int) = media.insert(Uri.parse("content://media/external/audio/media"),
            row("_id" to id, "title" to "s$id", "_display_name" to "s$id.mp3", "album_id" to album, "date_added" to id))
        // Songs 1 and 2 are in album 9 and song 3 in album 4. Only album 9 gets an album row
        // below, holding its two songs.
        song(1, 9); song(2, 9); song(3, 4)
        media.insert(Uri.parse("content://media/external/audio/albums"), row("_id" to 9, "album" to "A", "artist" to "X", "numsongs" to 2))

        val fragment = openFirstAlbum()

        // Expects [2, 1]. Each song's date_added equals its id, so this is descending by both, and
        // song 3 of album 4 is left out.
        assertEquals(listOf(2L, 1L), fragment.itemPagedListAdapter.currentList!!.map { it!!.id })
        // The album's cover must be set on the toolbar image of the screen's main binding.
        assertNotNull(fragment.mainBinding().toolbarImage.drawable)
    }

    /** Each of the music tab's other groups (two artists, genres, playlists) opens its own songs. */
    @Test
    fun artistsGenresAndPlaylistsOfTheMusicTabListTheirOwnSongs() {
        val media = FakeMediaStore.install()
        // The group number sets every id of a song: group 1 gives artist 1, genre 41 and playlist
        // 51; group 2 gives artist 2, genre 42 and playlist 52.
        fun song(id: Int, group: Int) = media.insert(Uri.parse("content://media/external/audio/media"), row("_id" to id,
            "title" to "s$id", "_display_name" to "s$id.mp3", "artist" to "R$group", "artist_id" to group,
            "genre_id" to 40 + group, "playlist_id" to 50 + group, "date_added" to id))
        // Song 1 is alone in group 1 and songs 2 and 3 share group 2. Each filter should therefore
        // have two groups, holding [1] and [3, 2].
        song(1, 1); song(2, 2); song(3, 2)
        // Genre and playlist rows are added for ids 41, 42, 51 and 52 with names, while artists
        // come only from the songs' own columns.
        for (id in 1..2) {
            media.insert(Uri.parse("content://media/external/audio/genres"), row("_id" to 40 + id, "name" to "g$id"))
            media.insert(Uri.parse("content://media/external/audio/playlists"), row("_id" to 50 + id, "name" to "p$id", "date_added" to id))
        }
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_music)

        // The same tab is reused for all three filters. groups switches the filter and returns the
        // freshly loaded list each time.
        for (filter in listOf(R.id.nav_artists, R.id.nav_genres, R.id.nav_playlists)) {
            val list = groups(tab, filter)
            assertEquals(2, list.adapter!!.itemCount)
            // Each of the two groups is clicked in turn, and each click starts a new items
            // activity whose songs are read.
            val songs = (0..1).map { position ->
                list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
                open(shadowOf(home).nextStartedActivity).itemPagedListAdapter.currentList!!.map { it!!.id }
            }
            // Compared as a set because the order of the two groups within a filter is not
            // asserted.
            assertEquals(setOf(listOf(1L), listOf(3L, 2L)), songs.toSet())
        }
    }

    @Test
    fun aSongsMenuOnTheItemsScreenPlaysAndSharesIt() {
        val media = FakeMediaStore.install()
        media.insert(Uri.parse("content://media/external/audio/media"), row("_id" to 1, "title" to "s1", "_display_name" to "s1.mp3", "album_id" to 9))
        media.insert(Uri.parse("content://media/external/audio/albums"), row("_id" to 9, "album" to "A", "artist" to "X", "numsongs" to 1))
        val row = shown(openFirstAlbum().layoutFragmentItemsBinding.recyclerView)[0].itemView

        // GalleryTestSupport.popup chooses the given item on the row's popup menu. Play must start
        // an activity typed audio/mpeg, and share must start a chooser.
        GalleryTestSupport.popup(row, R.id.action_play)
        assertEquals("audio/mpeg", shadowOf(app).nextStartedActivity.type)
        GalleryTestSupport.popup(row, R.id.action_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun whileCastingASongsPlayNextOnTheItemsScreenQueuesIt() {
        // The cast state is reset before the casting home is started.
        CastTestSupport.reset()
        val media = FakeMediaStore.install()
        media.insert(Uri.parse("content://media/external/audio/media"), row("_id" to 1, "title" to "s1", "_display_name" to "s1.mp3", "album_id" to 9))
        media.insert(Uri.parse("content://media/external/audio/albums"), row("_id" to 9, "album" to "A", "artist" to "X", "numsongs" to 1))
        val row = shown(openFirstAlbum(casting = true).layoutFragmentItemsBinding.recyclerView)[0].itemView
        // Services started while connecting are cleared, so nextStartedService below is the one
        // sent by the menu action.
        shadowOf(app).clearStartedServices()

        GalleryTestSupport.popup(row, R.id.nav_queue_play_next)
        assertEquals("com.app.action.ADD", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun aLabelWithoutItemsShowsTheEmptyPanel() {
        // A label stored with an empty item list.
        seed("Trip" to emptyList())
        val fragment = openLabel("Trip")

        assertEquals(View.VISIBLE, fragment.layoutFragmentItemsBinding.layoutNoItemFound.b.visibility)
        // The empty panel must carry the label's own no-items text.
        assertEquals(app.getString(R.string.label_no_text_item_found), fragment.layoutNoMusicItemFoundBinding.d.text.toString())
    }

    @Test
    fun aDraggedItemKeepsItsNewPlace() {
        val trip = seed("Trip" to listOf(image(5), image(3), image(7)))[0]
        val fragment = openLabel("Trip")

        // The drag helper moves the row a place at a time; the order is saved when the screen pauses.
        fragment.labelItemsAdapter!!.onItemMove(2, 1)
        // The two moves carry item 7 up from last to first: [5, 3, 7] becomes [5, 7, 3] and then
        // [7, 5, 3].
        fragment.labelItemsAdapter!!.onItemMove(1, 0)
        ItemsTestSupport.controller.pause()
        // The save after pause runs off the main thread, so the database is polled until it holds
        // the new order.
        settle { itemIds(trip) == listOf(7L, 5L, 3L) }

        assertEquals(listOf(7L, 5L, 3L), itemIds(trip))
    }

    @Test
    fun tappingAnItemOpensTheDetailPageAtItsPlace() {
        seed("Trip" to listOf(image(5), image(3)))
        val fragment = openLabel("Trip")

        // Taps the second row, item 3.
        shown(fragment.layoutFragmentItemsBinding.recyclerView)[1].itemView.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name, intent.component!!.className)
        // The detail page receives the whole shown list in order plus the tapped index 1, not just
        // the one item.
        assertEquals(listOf(5L, 3L), intent.getParcelableArrayListExtra<Item>("itemList")!!.map { it.id })
        assertEquals(1, intent.getIntExtra("position", -1))
    }

    @Test
    fun theAddLabelButtonPutsTheShownItemsInANewLabel() {
        seed("Trip" to listOf(image(5), image(3)))
        val fragment = openLabel("Trip")

        // The button opens the dialog tagged create_label once the main looper runs.
        fragment.mainBinding().fabAddLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (fragment.requireActivity().supportFragmentManager.findFragmentByTag("create_label") as DialogFragment).dialog!!
        dialog.findViewById<TextView>(R.id.dialog_title).text = "Beach"
        dialog.findViewById<View>(R.id.dialog_button_save).performClick()
        // beach reads the label afresh on each call, because it only exists after the asynchronous
        // save.
        fun beach() = withDb { labelDao().findByName("Beach") }
        // A missing label makes the let give null, and null == true is false, so the wait
        // continues until the label exists with both items.
        settle { beach()?.let { itemIds(it).size == 2 } == true }

        // The new label holds the shown items in their shown order.
        assertEquals(listOf(5L, 3L), itemIds(beach()!!))
    }

    @Test
    fun theSelectionClears() {
        seed("Trip" to listOf(image(5), image(3)))
        val fragment = openLabel("Trip")
        val mode = select(fragment, 0)

        // performIdentifierAction routes the menu item to the action mode's callback, as a tap on
        // the item would.
        mode.menu.performIdentifierAction(R.id.clearAction, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(fragment.actionMode)
        // Clearing ends the action mode and also empties the shared selected-items state.
        assertTrue(fragment.itemStateModel.selectedItems.value!!.isEmpty())
    }

    @Test
    fun theSelectionGoesIntoTheLabelChosenOnTheSheet() {
        // seed returns labels in argument order, so this destructures into Trip and Other.
        val (trip, other) = seed("Trip" to listOf(image(5), image(3)), "Other" to emptyList())
        val fragment = openLabel("Trip")
        // Selects row 1, item 3, so only item 3 should reach Other.
        val mode = select(fragment, 1)

        mode.menu.performIdentifierAction(R.id.labelAction, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // applySheet ticks Other on the open add-to-label sheet and applies it. The copy is
        // written asynchronously.
        applySheet("Other")
        settle { itemIds(other).isNotEmpty() }

        assertEquals(listOf(3L), itemIds(other))
    }

    @Test
    fun theSelectionIsShared() {
        seed("Trip" to listOf(image(5), image(3)))
        val fragment = openLabel("Trip")
        val mode = select(fragment, 0)

        mode.menu.performIdentifierAction(R.id.shareAction, 0)

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser's EXTRA_INTENT must be an ACTION_SEND carrying the selection.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun theSelectionIsRemovedFromTheLabel() {
        val trip = seed("Trip" to listOf(image(5), image(3)))[0]
        val fragment = openLabel("Trip")
        val mode = select(fragment, 0)

        // This action asks for confirmation first. single() fails unless exactly one
        // DeleteLabelDialogFragment is showing.
        mode.menu.performIdentifierAction(R.id.deleteLabelAction, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<DeleteLabelDialogFragment>().single()
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for both effects of the confirmation: item 5 removed from Trip and the action mode
        // finished.
        settle { itemIds(trip) == listOf(3L) && fragment.actionMode == null }

        assertEquals(listOf(3L), itemIds(trip))
        assertNull(fragment.actionMode)
    }
}
