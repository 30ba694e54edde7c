/*
 * Checks the Images tab opened from the home dashboard card. It covers the grid and its detail
 * page, the folders view, selection with share and clear, tapping while casting, and putting a
 * selection into a label. Most tests insert two Cam images, a (id 3, added 1) and b (id 4, added
 * 2). The grid lists b first, so position 0 is b and position 1 is a. Cast state is reset before
 * each test. The temporary folder supplies the file that the casting test plays on the receiver.
 */
package com.app.gallery

import com.app.R
import com.app.core.model.Item
import com.app.detail.DetailPageActivity
import com.app.gallery.GalleryTestSupport.add
import com.app.gallery.GalleryTestSupport.app
import com.app.gallery.GalleryTestSupport.grid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.content.Intent
import com.app.core.model.SelectionState
import com.app.label.LabelsTestSupport
import org.junit.Test
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import app.cast.CastTestSupport
import androidx.appcompat.app.AlertDialog
import com.app.queuedetail.QueueDetailPageActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageFragmentTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    /** Two images, a then b, in the folder Cam. */
    private fun seed() = GalleryTestSupport.media().also { media ->
        add(media, "images", "_id" to 3, "title" to "a", "_display_name" to "a.jpg", "bucket_id" to 1, "bucket_display_name" to "Cam", "date_added" to 1)
        add(media, "images", "_id" to 4, "title" to "b", "_display_name" to "b.jpg", "bucket_id" to 1, "bucket_display_name" to "Cam", "date_added" to 2)
    }

    @Test
    fun theImagesCardShowsTheImagesAndAClickOpensTheDetailPage() {
        seed()
        val home = GalleryTestSupport.startHome()

        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_images) as ImageFragment
        val list = grid(tab.binding.recyclerView)

        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is image a, which the page's currentItem 1 and selectedItem a confirm below.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name, detail.component!!.className)
        // The page lists the grid's images from their query and opens on the tapped one.
        val page = org.robolectric.Robolectric.buildActivity(DetailPageActivity::class.java, detail).setup().get()
            .supportFragmentManager.findFragmentById(R.id.detailPageFragment) as com.app.detail.DetailPageFragment
        LabelsTestSupport.settle()
        // The pager holds both images from the grid's query, not just the tapped one.
        assertEquals(2, page.detailPageBinding.viewPager.adapter!!.count)
        assertEquals(1, page.detailPageBinding.viewPager.currentItem)
        assertEquals("a", page.selectedItem.name)
    }

    @Test
    fun theFoldersViewListsEachFolderOnceAndAFolderOpensItsItems() {
        val media = GalleryTestSupport.media()
        add(media, "images", "_id" to 3, "title" to "a", "bucket_id" to 1, "bucket_display_name" to "Cam", "date_added" to 1)
        add(media, "images", "_id" to 4, "title" to "b", "bucket_id" to 1, "bucket_display_name" to "Cam", "date_added" to 2)
        // Three images in two buckets, so the folders view must list two rows.
        add(media, "images", "_id" to 5, "title" to "c", "bucket_id" to 2, "bucket_display_name" to "Shots", "date_added" to 3)
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_images) as ImageFragment

        tab.binding.bottomNavigation.selectedItemId = R.id.nav_folders
        LabelsTestSupport.settle()
        val list = grid(tab.binding.recyclerView)

        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val bucket = shadowOf(home).nextStartedActivity
        assertEquals(BucketItemsActivity::class.java.name, bucket.component!!.className)
        // The row order of folders is not asserted, so either name is accepted.
        assertTrue(bucket.getParcelableExtra<Item>("bucket")!!.name in listOf("Cam", "Shots"))
    }

    @Test
    fun aLongPressStartsSelectionAndShareSendsTheSelectedImages() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_images) as ImageFragment
        val list = grid(tab.binding.recyclerView)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        LabelsTestSupport.settle()

        assertEquals(SelectionState.SELECTED, tab.itemStateModel.selectionState.value)
        assertEquals(1, tab.itemStateModel.selectedItems.value!!.size)
        // The selection hint bubble tells the limit.
        val hint = ArrayList<android.view.View>()
        // The selection hint is found by its text anywhere in the window.
        home.window.decorView.findViewsWithText(hint, "You can select up to 50 items", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, hint.size)
        tab.actionModeCallback.onActionItemClicked(tab.actionMode, tab.actionMode!!.menu.findItem(R.id.shareAction))
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)

        // Clearing empties the selection and also ends the action mode.
        tab.actionModeCallback.onActionItemClicked(tab.actionMode, tab.actionMode!!.menu.findItem(R.id.clearAction))
        LabelsTestSupport.settle()
        assertEquals(0, tab.itemStateModel.selectedItems.value!!.size)
        assertNull(tab.actionMode)
    }

    @Test
    fun whileCastingATapOffersPlayOrAddAndDuringASlideshowOpensTheQueue() {
        seed()
        // connect runs before the tab opens, so the tab's taps see a connected session.
        val home = GalleryTestSupport.connect(GalleryTestSupport.startHome())
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_images) as ImageFragment
        val list = grid(tab.binding.recyclerView)

        // Nothing on the receiver yet: the tap offers play or add; "add" queues the image.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        LabelsTestSupport.settle()
        // Earlier service starts are dropped, so the next one read is the one the dialog's choice
        // makes.
        shadowOf(app).clearStartedServices()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        val queued = shadowOf(app).nextStartedService
        assertEquals("com.app.action.ADD", queued.action)
        // Id 4 is b, the image at position 0.
        assertEquals(4L, queued.getParcelableArrayListExtra<Item>("Item")!!.single().id)

        // Images playing on the receiver: a tap opens the queue's detail page.
        CastTestSupport.play(arrayListOf(CastTestSupport.mediaItem(folder.root, 9, "p.jpg", 0)))
        // Waits until the receiver reports the playing state, with one item in its queue, before
        // tapping again.
        assertTrue(CastTestSupport.idleUntil { tab.player.getMode() == 0 && tab.player.getQueueCount() == 1 })
        // Discards the activities started so far, so the next one read comes from this tap.
        GalleryTestSupport.drainStarted(home)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(QueueDetailPageActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSelectedImageGoesIntoTheLabelChosenOnTheSheet() {
        // The Trip label is created empty before the images, and its id is kept for the query at
        // the end.
        val trip = LabelsTestSupport.seed("Trip" to emptyList())[0]
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_images) as ImageFragment
        val list = grid(tab.binding.recyclerView)

        // Position 1 is image a, id 3, which is the id expected in the label.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        LabelsTestSupport.settle()
        tab.actionModeCallback.onActionItemClicked(tab.actionMode, tab.actionMode!!.menu.findItem(R.id.labelAction))
        LabelsTestSupport.settle()
        // applySheet turns Trip on in the open sheet and applies it.
        LabelsTestSupport.applySheet("Trip")
        val stored = { LabelsTestSupport.withDb { labelItemDao().getLabelItemsForLabel(trip.id).map { it.itemId } } }
        LabelsTestSupport.settle { stored().isNotEmpty() }

        assertEquals(listOf(3L), stored())
    }
}
