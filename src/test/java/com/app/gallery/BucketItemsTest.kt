/*
 * Checks the bucket screen that a folder opens: its title, its items, opening an item, sharing a
 * selection and putting a selection into a new label. openCam inserts three images into the fake
 * media store, two in Cam and one in Shots. It then opens the Images tab's folders view, taps the
 * Cam row and builds BucketItemsActivity from the intent that tap started. Each test then works on
 * the returned fragment. LabelsTestSupport.settle runs between steps so that queries and database
 * writes finish before assertions.
 */
package com.app.gallery

import android.content.Intent
import com.app.R
import com.app.detail.DetailPageActivity
import com.app.gallery.GalleryTestSupport.add
import com.app.gallery.GalleryTestSupport.grid
import com.app.label.LabelsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import app.labels.LabelBottomSheet
import app.labels.PlaylistDialogFragment
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BucketItemsTest {

    /** Opens the Cam folder from the Images tab's folders, as a user does. */
    private fun openCam(): BucketItemsFragment {
        val media = GalleryTestSupport.media()
        add(media, "images", "_id" to 3, "title" to "a", "_display_name" to "a.jpg", "bucket_id" to 1, "bucket_display_name" to "Cam", "date_added" to 1)
        add(media, "images", "_id" to 4, "title" to "b", "_display_name" to "b.jpg", "bucket_id" to 1, "bucket_display_name" to "Cam", "date_added" to 2)
        // The Shots image is there so that the Cam screen is seen to leave out other folders'
        // items.
        add(media, "images", "_id" to 5, "title" to "c", "_display_name" to "c.jpg", "bucket_id" to 2, "bucket_display_name" to "Shots", "date_added" to 3)
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_images) as ImageFragment
        tab.binding.bottomNavigation.selectedItemId = R.id.nav_folders
        LabelsTestSupport.settle()
        // grid lays the list out at 1080 by 1920 so its view holders exist to be clicked.
        val folders = grid(tab.binding.recyclerView)
        (0 until folders.adapter!!.itemCount).map { folders.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<android.widget.TextView>(R.id.text).text == "Cam" }.performClick()
        // The folder click only recorded an intent; the bucket screen is built from it by hand.
        val bucket = Robolectric.buildActivity(BucketItemsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        LabelsTestSupport.settle()
        return bucket.supportFragmentManager.findFragmentById(R.id.bucket_items_fragment) as BucketItemsFragment
    }

    @Test
    fun aFolderShowsItsOwnItemsAndAnItemOpensTheDetailPage() {
        val bucket = openCam()
        val list = grid(bucket.binding.recyclerView)

        assertEquals("Cam", bucket.binding.bucketTitle.text.toString())
        // Two items: the Cam images 3 and 4, without Shots' image 5.
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(bucket.requireActivity()).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name, detail.component!!.className)
    }

    @Test
    fun aLongPressSelectsAndShareSendsTheSelection() {
        val bucket = openCam()
        val list = grid(bucket.binding.recyclerView)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        LabelsTestSupport.settle()
        // Only the long-pressed row is selected.
        assertEquals(1, bucket.itemStateModel.selectedItems.value!!.size)

        // The action item is sent straight to the callback, with a null mode, as a tap on the
        // share action would.
        bucket.actionModeCallback.onActionItemClicked(null, bucket.actionMode!!.menu.findItem(R.id.shareAction))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(bucket.requireActivity()).nextStartedActivity.action)
    }

    @Test
    fun theSheetCreatesALabelAndTheSelectionGoesIntoIt() {
        val bucket = openCam()
        grid(bucket.binding.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        LabelsTestSupport.settle()

        bucket.actionModeCallback.onActionItemClicked(null, bucket.actionMode!!.menu.findItem(R.id.labelAction))
        LabelsTestSupport.settle()
        (ShadowDialog.getLatestDialog() as LabelBottomSheet).actionCreate.performClick()
        LabelsTestSupport.settle()
        val create = bucket.requireActivity().supportFragmentManager.findFragmentByTag("create_label") as PlaylistDialogFragment
        create.titlePlaylist.setText("Beach")
        create.createUpdateButton.performClick()
        LabelsTestSupport.settle()
        // The open sheet now lists the new label: turn it on and apply.
        val sheet = bucket.labelBottomSheet!!
        // Measure specs of 0 are UNSPECIFIED; the layout then creates the sheet's rows so the
        // Beach row can be found.
        sheet.recyclerView.measure(0, 0); sheet.recyclerView.layout(0, 0, 1000, 2000)
        (0 until sheet.recyclerView.childCount).map { sheet.recyclerView.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.title).text == "Beach" }.findViewById<android.view.View>(R.id.select_checkbox).performClick()
        sheet.actionApply.performClick()
        val beach = LabelsTestSupport.withDb { labelDao().findByName("Beach") }!!
        // A local function, so that each call queries the database again and settle can poll it.
        fun stored() = LabelsTestSupport.withDb { labelItemDao().getLabelItemsForLabel(beach.id).map { it.itemId } }
        // The label items are written off the main thread; this waits until at least one is
        // stored.
        LabelsTestSupport.settle { stored().isNotEmpty() }
        val stored = stored()
        // One stored item, since only one row was selected.
        assertEquals(1, stored.size)
    }
}
