/*
 * Drives the flow that picks media into an empty label, end to end under Robolectric. start opens
 * the label's items screen and clicks its empty panel, then launches GetContentActivity from the
 * intent that click recorded. select long-presses the first row of the Videos page and taps
 * further positions. Each test first inserts two videos and seeds a label, because start and
 * select need both. The tests then check what the done action stores and toasts, or that clear
 * empties the selection and finishes the activity.
 */
package com.app.getcontent

import com.app.R
import com.app.gallery.GalleryTestSupport
import com.app.gallery.GalleryTestSupport.add
import com.app.gallery.GalleryTestSupport.grid
import com.app.gallery.VideoFragment
import com.app.itemslistui.ItemsTestSupport
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.withDb
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Picking items from the tabs into a label: the empty label's items screen, from the start, opens it. */
@RunWith(RobolectricTestRunner::class)
class GetContentTest {

    /** The Labels tab, the label, then a tap on its empty panel (auto-select). */
    private fun start(label: String): GetContentFragment {
        val items = ItemsTestSupport.openLabel(label)
        items.layoutFragmentItemsBinding.layoutNoItemFound.b.performClick()
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow application and checked to name GetContentActivity before it is
        // replayed.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GetContentActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(GetContentActivity::class.java, intent).setup().get()
        settle()
        return activity.supportFragmentManager.findFragmentById(R.id.get_content_fragment) as GetContentFragment
    }

    /** Long-presses the newest video in the Videos tab, then taps these other rows. */
    private fun select(fragment: GetContentFragment, vararg taps: Int) {
        // The child fragments must hold exactly one VideoFragment, or single throws.
        val videos = fragment.childFragmentManager.fragments.filterIsInstance<VideoFragment>().single()
        val list = grid(videos.fragmentVideosBinding.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press rebinds the rows: lay them out again before the taps.
        taps.forEach { grid(list).findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        settle()
    }

    /**
     * Inserts a.mp4 with id 7 and date_added 1, and b.mp4 with id 8 and date_added 2, so the
     * newest row at position 0 is id 8 and position 1 is id 7.
     */
    private fun videos() = GalleryTestSupport.media().also { media ->
        add(media, "video", "_id" to 7, "title" to "a", "_display_name" to "a.mp4", "date_added" to 1, "duration" to 1000)
        add(media, "video", "_id" to 8, "title" to "b", "_display_name" to "b.mp4", "date_added" to 2, "duration" to 2000)
    }

    @Test
    fun doneSavesTheSelectedItemsIntoTheLabel() {
        videos()
        val trip = seed("Trip" to emptyList())[0]
        val fragment = start("Trip")
        val tabs = fragment.binding.tabs
        // The picker shows only the three media tabs, with no Labels tab; each title is read from
        // the tab's custom TextView.
        assertEquals(listOf("Videos", "Music", "Images"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as android.widget.TextView).text.toString() })

        // Position 1 adds id 7 to the long-pressed id 8, so both videos are selected.
        select(fragment, 1)
        fragment.actionMode!!.menu.performIdentifierAction(R.id.doneSelectionAction, 0)
        fun stored() = withDb { labelItemDao().getLabelItemsForLabel(trip.id).map { it.itemId } }
        // Saving has not finished when the action returns, so up to 40 settle rounds run while
        // fewer than two ids are stored; once both are there, the rounds do nothing.
        repeat(40) { if (stored().size < 2) settle() }
        settle()

        // The order is checked as well as the contents: id 8, the long-pressed row, comes before
        // id 7.
        assertEquals(listOf(8L, 7L), stored())
        assertEquals(app.getString(R.string.save_to_label_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearUnselectsAndCloses() {
        videos()
        seed("Trip" to emptyList())
        val fragment = start("Trip")
        // No taps are passed, so only the long-pressed row is selected when clear runs.
        select(fragment)

        fragment.actionMode!!.menu.performIdentifierAction(R.id.clearSelectionAction, 0)

        assertTrue(fragment.itemStateModel.items.value!!.isEmpty())
        // Clear both empties the shared selection and finishes the picker activity.
        assertTrue(fragment.requireActivity().isFinishing)
    }
}
