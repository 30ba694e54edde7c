package com.app.gallery

import com.app.R
import com.app.core.model.Item
import com.app.detail.DetailPageActivity
import com.app.gallery.GalleryTestSupport.add
import com.app.gallery.GalleryTestSupport.app
import com.app.gallery.GalleryTestSupport.grid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageFragmentTest {

    @Test
    fun theImagesCardShowsTheImagesAndAClickOpensTheDetailPage() {
        val media = GalleryTestSupport.media()
        add(media, "images", "_id" to 3, "title" to "a", "_display_name" to "a.jpg", "bucket_id" to 1, "bucket_display_name" to "Cam", "date_added" to 1)
        add(media, "images", "_id" to 4, "title" to "b", "_display_name" to "b.jpg", "bucket_id" to 1, "bucket_display_name" to "Cam", "date_added" to 2)
        val home = GalleryTestSupport.startHome()

        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_images) as ImageFragment
        val list = grid(tab.binding.recyclerView)

        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("position", -1))
        assertEquals(2, (detail.getSerializableExtra("itemList") as List<*>).size)
    }
}
