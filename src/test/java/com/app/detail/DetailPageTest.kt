/*
 * Opens DetailPageActivity through its intent, as a gallery, label or share would, and works with
 * the DetailPageFragment it hosts. Setup grants the media read permissions and opens the same Room
 * database "AppDb" the page writes, so label and favorite changes can be read back directly. Most
 * tests idle the looper in real-time rounds so background database work and its posts back to the
 * main thread finish. The checks cover the pager and strip counts, toggling favorites, adding to
 * chosen labels, hiding and showing the controls on taps, and shared content URIs.
 */
package com.app.detail

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.room.Room
import app.label.model.Label
import app.media.FakeMediaStore
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.label.database.AppDatabase
import labeldata.createLabelItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The detail page as a gallery, label or share opens it, through the graph. */
@RunWith(RobolectricTestRunner::class)
class DetailPageTest {
    /**
     * A getter, so each use reads the current test's application rather than one kept from object
     * creation.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        db = Room.databaseBuilder(app, AppDatabase::class.java, "AppDb").allowMainThreadQueries().build()
    }

    private fun item(id: Long, name: String) =
        Item(id, name, name, "1", false, "", "", 0, 1, "0", "", "/sdcard/$name", "/sdcard/$name", "/sdcard/$name")

    /**
     * The fragment is looked up only after idling, so its binding and adapters are in place.
     */
    private fun start(type: Type, items: ArrayList<Item>, position: Int): DetailPageFragment {
        val intent = Intent(app, DetailPageActivity::class.java)
            .putParcelableArrayListExtra("itemList", items)
            .putExtra("position", position)
            .putExtra("type", type as android.os.Parcelable)
        val controller = Robolectric.buildActivity(DetailPageActivity::class.java, intent).setup()
        idle()
        return controller.get().supportFragmentManager.findFragmentById(R.id.detailPageFragment) as DetailPageFragment
    }

    /**
     * 20 rounds of idle plus a 20 ms real sleep give work on other threads about 400 ms to post
     * back and run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Uses the first label with checked set as the favorites label; first throws if there is none.
     * The result is null when the item is not in it.
     */
    private fun favorite(item: Item) = db.labelItemDao()
        .getLabelItemsForLabel(db.labelDao().getLabels().first { it.checked }.id).firstOrNull { it.itemId == item.id }

    @Test
    fun aLabelListPagesFromThePositionWithItsStrip() {
        val page = start(Type.LABEL, arrayListOf(item(1, "a.jpg"), item(2, "b.jpg")), 1)
        val pager = page.detailPageBinding.viewPager
        // Both items make pages and the pager opens at the given position 1, not at 0.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals(2, page.detailPageBinding.layoutDetailPage.itemsList.adapter!!.itemCount)
    }

    @Test
    fun favoritesAddsTheItemAndRemovesItAgain() {
        // Marking the label checked is what makes it the favorites label that favorite() reads.
        db.labelDao().insert(Label(name = "Favorites", checked = true))
        val page = start(Type.LABEL, arrayListOf(item(1, "a.jpg"), item(2, "b.jpg")), 0)
        // The heart of the page's toolbar menu
        val menu = page.detailPageBinding.layoutDetailPage.root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // The first action adds item 1 to the favorites label and the second removes it, each
        // followed by idle so the write lands.
        menu.performIdentifierAction(R.id.favorites, 0)
        idle()
        assertNotNull(favorite(item(1, "a.jpg")))
        menu.performIdentifierAction(R.id.favorites, 0)
        idle()
        assertNull(favorite(item(1, "a.jpg")))
    }

    @Test
    fun theHeartOfAnItemMarkedFavoriteWithNoFavoritesLabelClearsIt() {
        // favorite is set on the item only; no favorites label exists in the database.
        val marked = item(1, "a.jpg").apply { favorite = true }
        val page = start(Type.LABEL, arrayListOf(marked, item(2, "b.jpg")), 0)
        page.detailPageBinding.layoutDetailPage.root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .menu.performIdentifierAction(R.id.favorites, 0)
        // Read at once with no idle: clearing the flag happens synchronously on the selected item.
        assertEquals(false, page.selectedItem.favorite)
    }

    @Test
    fun theItemIsAddedToTheChosenLabels() {
        db.labelDao().insert(Label(name = "Trip", checked = false))
        val trip = db.labelDao().getLabels().single()
        val page = start(Type.LABEL, arrayListOf(item(1, "a.jpg"), item(2, "b.jpg")), 0)
        // The label item joins the Trip label with item 1, so only itemId 1 is read back.
        page.onAddToLabel(arrayListOf(createLabelItem(trip, item(1, "a.jpg"))), false)
        idle()
        assertEquals(listOf(1L), db.labelItemDao().getLabelItemsForLabel(trip.id).map { it.itemId })
    }

    @Test
    fun aTapHidesTheControlsAndASecondShowsThem() {
        val page = start(Type.LABEL, arrayListOf(item(1, "a.jpg"), item(2, "b.jpg")), 0)
        val controls = page.detailPageBinding.layoutDetailPage.root
        // The first tap hides the controls as INVISIBLE, keeping their layout, and the second
        // makes them VISIBLE again.
        tap(page.detailPageBinding.viewPager)
        assertEquals(View.INVISIBLE, controls.visibility)
        tap(page.detailPageBinding.viewPager)
        assertEquals(View.VISIBLE, controls.visibility)
    }

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        // Down and up at (10, 10), 50 ms apart, form one short tap on the pager.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // 400 ms of looper time, so any delayed handling of the tap runs before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
    }

    @Test
    fun sharedItemsOpenInTheSamePager() {
        // Installs a fake media store and seeds it with two Camera images, so the content URIs
        // below resolve.
        val store = FakeMediaStore.install()
        listOf("s.jpg", "t.jpg").forEach {
            store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.row("_display_name" to it,
                "relative_path" to "DCIM/Camera/", "bucket_id" to 7, "bucket_display_name" to "Camera", "date_added" to 100))
        }
        val shared = arrayListOf(item(5, "s.jpg"), item(6, "t.jpg"))
        // Paths are set by index as .../images/media/1 and /2, replacing the /sdcard paths from
        // item().
        shared.forEachIndexed { i, it -> it.path = "content://media/external/images/media/${i + 1}" }
        // Type.SHARE with content URIs still gives one page per item: 2.
        assertEquals(2, start(Type.SHARE, shared, 0).detailPageBinding.viewPager.adapter!!.count)
    }
}
