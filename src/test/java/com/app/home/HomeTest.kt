/*
 * Follows the launcher start to the dashboard and checks what the dashboard shows and where its
 * parts lead. startHome stores the tutorial as seen and runs the starter from the launch intent.
 * It then idles three seconds and builds the home activity from the intent the starter recorded.
 * Tests that need media install the fake media store and insert rows before starting, and grant
 * storage permissions only where thumbnails or the shared image must load. The last test instead
 * enters the home activity with a share intent and follows it to the detail page.
 */
package com.app.home

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.media.FakeMediaStore
import app.media.FakeMediaStore.Companion.row
import app.label.model.Label
import app.label.model.LabelWrapper
import com.app.R
import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.detail.DetailPageActivity
import com.app.detail.DetailPageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import com.app.splash.StarterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.app.label.LabelsTestSupport.settle
import com.app.label.LabelsTestSupport.withDb

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RuntimeEnvironment.getApplication()

    /** From the launcher, past the tutorial, to the home screen the starter opens. */
    private fun startHome(): HomeActivity {
        // commit, not apply, writes the flag at once, before the starter runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isTutorialShown", true).commit()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(StarterActivity::class.java, intent).setup()
        // Three seconds of main-looper time are idled so that the starter has recorded the home
        // intent before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        return home
    }

    private fun card(home: HomeActivity, id: Int): View = home.findViewById(id)

    @Test
    fun dashboardShowsFourCardsWithTheNewestThumbnails() {
        val media = FakeMediaStore.install()
        val external = "content://media/external"
        media.insert(android.net.Uri.parse("$external/video/media"), row("_id" to 7, "title" to "clip", "_display_name" to "clip.mp4", "date_added" to 20))
        media.insert(android.net.Uri.parse("$external/images/media"), row("_id" to 3, "title" to "old", "_display_name" to "old.jpg", "date_added" to 1))
        // The two images differ in date_added, 1 and 30, so the newer image, id 4, must be the one
        // the image card requests.
        media.insert(android.net.Uri.parse("$external/images/media"), row("_id" to 4, "title" to "new", "_display_name" to "new.jpg", "date_added" to 30))
        // All four media read permissions are granted so that the dashboard can query the fake
        // store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

        val home = startHome()

        assertEquals(R.id.homeFragmentNew, home.navController.value.currentDestination!!.id)
        val titles = listOf(R.id.category_layout_video, R.id.category_layout_music, R.id.category_layout_images, R.id.category_layout_labels)
            .map { card(home, it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Videos", "Music", "Images", "Labels"), titles)
        // Each thumbnail view holds Glide's request for the newest item of its type.
        fun request(id: Int) = card(home, id).findViewById<ImageView>(R.id.thumbnail).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
        // Video 7 is the only video, and image 4 beats image 3 by its date_added of 30; the
        // request text doubles as the failure message.
        assertTrue(request(R.id.category_layout_video), request(R.id.category_layout_video).contains("video/media/7"))
        assertTrue(request(R.id.category_layout_images), request(R.id.category_layout_images).contains("images/media/4"))
    }

    @Test
    fun aCardClickOpensItsTab() {
        val home = startHome()

        card(home, R.id.category_layout_video).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.videoFragment, home.navController.value.currentDestination!!.id)
        val shown = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is com.app.gallery.VideoFragment)

        // The tab's toolbar arrow returns to the dashboard.
        home.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, org.robolectric.fakes.RoboMenuItem(android.R.id.home))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragmentNew, home.navController.value.currentDestination!!.id)
    }

    @Test
    fun theAddToLabelSheetSavesTheSelectedItemsIntoTheLabelsTurnedOn() {
        val home = startHome()
        val trips = Label(name = "Trips")
        val other = Label(name = "Other")
        // Both labels are saved on the IO dispatcher and the call blocks until both are done, so
        // their ids can be looked up right after.
        runBlocking(Dispatchers.IO) {
            home.labelViewModel.saveLabel(trips, false)
            home.labelViewModel.saveLabel(other, false)
        }
        fun idOf(name: String) = withDb { labelDao().findByName(name)!!.id }
        val photo = Item(5, "cat.png", "cat.png", "1", false, "", "", Type.GALLERY_IMAGE.ordinal, 1, "10", "",
            "content://media/external/images/media/5", null, "content://media/external/images/media/5")
        // The selection is set directly on the activity's model, so onApply has one image to save.
        home.itemStateModel.selectedItems.value = listOf(photo)
        home.itemStateModel.selectionState.value = SelectionState.SELECTED

        // The sheet sends the labels moved off their default; only those turned on take the items.
        home.onApply(listOf(LabelWrapper(false, true, Label(id = idOf("Trips"), name = "Trips")),
            LabelWrapper(true, false, Label(id = idOf("Other"), name = "Other"))), false)
        fun saved(name: String) = idOf(name).let { id -> withDb { labelItemDao().getLabelItemsForLabel(id).size } }
        // Waits until Trips holds the item and the selection has been cleared.
        settle { saved("Trips") == 1 && home.itemStateModel.selectionState.value == SelectionState.UNSELECTED }

        assertEquals(1, saved("Trips"))
        assertEquals(0, saved("Other"))
        assertEquals(SelectionState.UNSELECTED, home.itemStateModel.selectionState.value)
        assertEquals(app.getString(R.string.selectionUpdated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutStorageAccessTheDashboardLoadsNoThumbnails() {
        val media = FakeMediaStore.install()
        // No permission is granted in this test, so the start runs without storage access.
        media.insert(android.net.Uri.parse("content://media/external/video/media"), row("_id" to 7, "title" to "clip", "date_added" to 20))

        val home = startHome()

        assertEquals("Videos", card(home, R.id.category_layout_video).findViewById<TextView>(R.id.title).text.toString())
        val thumbnail = card(home, R.id.category_layout_video).findViewById<ImageView>(R.id.thumbnail)
        // No Glide request is attached to the thumbnail, and the stored permission_status is 3
        // after this start.
        assertEquals(null, thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("permission_status", 0))
    }

    @Test
    fun aSharedImageOpensOnTheDetailPage() {
        val media = FakeMediaStore.install()
        // Both images are in DCIM; only id 5 is shared, so the detail pager must hold that single
        // item.
        media.insert(android.net.Uri.parse("content://media/external/images/media"), row("_id" to 4, "_display_name" to "other.jpg", "relative_path" to "DCIM/"))
        media.insert(android.net.Uri.parse("content://media/external/images/media"), row("_id" to 5, "_display_name" to "s.jpg", "relative_path" to "DCIM/"))
        com.app.label.LabelsTestSupport.grantStorage()
        // As the host delivers a share: resolved by the manifest's filter.
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(app.packageName)
            .putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("content://media/external/images/media/5"))
        // Resolving the intent finds the activity named by the manifest's filter, and its class is
        // set as the component the home activity is built with.
        val target = app.packageManager.resolveActivity(send, 0)!!.activityInfo
        val home = Robolectric.buildActivity(HomeActivity::class.java, send.setClassName(target.packageName, target.name)).setup().get()

        // The home passes the share on by starting the detail page, and that recorded intent
        // builds DetailPageActivity.
        val detail = Robolectric.buildActivity(DetailPageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        val page = detail.supportFragmentManager.findFragmentById(R.id.detailPageFragment) as DetailPageFragment
        assertEquals(1, page.detailPageBinding.viewPager.adapter!!.count)
        assertEquals("s.jpg", page.selectedItem.name)
        // The page's picture loads from the item's own content URI.
        assertEquals("content://media/external/images/media/5", page.selectedItem.path)
    }
}
