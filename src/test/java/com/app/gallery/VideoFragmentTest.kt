package com.app.gallery

import com.app.R
import com.app.core.model.Item
import com.app.detail.DetailPageActivity
import com.app.gallery.GalleryTestSupport.add
import com.app.gallery.GalleryTestSupport.grid
import com.app.gallery.GalleryTestSupport.popup
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import banner.Banner
import banner.BannerAction
import banner.BannerItem
import banner.BannerObject
import toolbarmodel.ToolbarViewModel
import com.app.label.LabelsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import app.cast.CastTestSupport
import app.media.MediaQuery
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {

    @Before
    fun setUp() = CastTestSupport.reset()

    private fun seed() = GalleryTestSupport.media().also { media ->
        add(media, "video", "_id" to 7, "title" to "a", "_display_name" to "a.mp4", "bucket_id" to 1, "bucket_display_name" to "Clips", "date_added" to 1, "duration" to 1000)
        add(media, "video", "_id" to 8, "title" to "b", "_display_name" to "b.mp4", "bucket_id" to 2, "bucket_display_name" to "Films", "date_added" to 2, "duration" to 2000)
    }

    @Test
    fun theVideosCardShowsTheVideosAndAClickOpensTheDetailPage() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_video) as VideoFragment
        val list = grid(tab.fragmentVideosBinding.recyclerView)

        assertEquals(2, list.adapter!!.itemCount)
        // Position 0 is b, the newer video.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name, detail.component!!.className)
        // The clicked video goes with the list's query, from which the page loads the rest.
        assertEquals("b", (detail.getParcelableArrayListExtra<Item>("itemList")!!.single()).name)
        assertNotNull(detail.getParcelableExtra<MediaQuery>("query"))
    }

    @Test
    fun aVideoFolderOpensTheBucketScreenWhoseVideosHaveTheItemMenu() {
        seed()
        // Connected, so the bucket screen's play next can queue on the receiver.
        val home = GalleryTestSupport.connect(GalleryTestSupport.startHome())
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_video) as VideoFragment

        tab.fragmentVideosBinding.bottomNavigation.selectedItemId = R.id.nav_video_folders
        LabelsTestSupport.settle()
        val list = grid(tab.fragmentVideosBinding.recyclerView)

        // Two folders, Clips and Films, each holding one video.
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is expected to be Films, the folder of video b.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val bucket = shadowOf(home).nextStartedActivity
        assertEquals(BucketItemsActivity::class.java.name, bucket.component!!.className)
        assertEquals("Films", bucket.getParcelableExtra<Item>("bucket")!!.name)

        // The folder's video has the item menu, whose share sends it and, while casting, whose
        // "play next" queues it on the TV.
        val items = Robolectric.buildActivity(BucketItemsActivity::class.java, bucket).setup().get()
        LabelsTestSupport.settle()
        val fragment = items.supportFragmentManager.findFragmentById(R.id.bucket_items_fragment) as BucketItemsFragment
        val row = grid(fragment.binding.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        popup(row, R.id.action_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(items).nextStartedActivity.action)
        // Earlier service starts are cleared so the ADD checked below comes from play next.
        shadowOf(GalleryTestSupport.app).clearStartedServices()
        popup(row, R.id.nav_queue_play_next)
        assertEquals("com.app.action.ADD", shadowOf(GalleryTestSupport.app).nextStartedService.action)
    }

    @Test
    fun aVideosPopupMenuPlaysAndSharesIt() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_video) as VideoFragment
        val row = grid(tab.fragmentVideosBinding.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView

        // Not casting: play hands the video to a player app.
        popup(row, R.id.action_play)
        val play = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        // The type video/mp4 comes from the stored name a.mp4 or b.mp4.
        assertEquals("video/mp4", play.type)
        popup(row, R.id.action_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun aLongPressSelectsAVideoAndShareSendsIt() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_video) as VideoFragment
        val list = grid(tab.fragmentVideosBinding.recyclerView)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        LabelsTestSupport.settle()
        assertEquals(1, tab.itemStateModel.selectedItems.value!!.size)

        // layoutChangeListener is the callback the tab's action mode uses, so the share action is
        // sent to it directly.
        tab.layoutChangeListener.onActionItemClicked(tab.actionMode, tab.actionMode!!.menu.findItem(R.id.shareAction))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun aBannerWhoseButtonHasNoLinkShowsOnTheVideosTab() {
        seed()
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_video) as VideoFragment

        // BannerAction has a null second value, the missing link that this test is about.
        val banner = BannerItem(true, 5, "video", null, "New", null, BannerAction("Open", null), null, false, 1)
        // The event is posted to the ToolbarViewModel scoped to home; the card shows with no
        // settle in between.
        ViewModelProvider(home)[ToolbarViewModel::class.java].events.value = Banner(BannerObject(listOf(banner)))
        assertEquals(View.VISIBLE, tab.fragmentVideosBinding.banner.card.visibility)
    }
}
