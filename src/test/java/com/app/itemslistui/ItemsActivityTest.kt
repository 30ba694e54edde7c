package com.app.itemslistui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.FakeMediaStore
import app.media.FakeMediaStore.Companion.row
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.grantStorage
import com.app.label.LabelsTestSupport.image
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The items screen in its own activity, with the extras the Labels tab and the music tab send. */
@RunWith(RobolectricTestRunner::class)
class ItemsActivityTest {

    private fun start(intent: Intent): ItemsFragment {
        grantStorage()
        val activity = Robolectric.buildActivity(ItemsActivity::class.java, intent).setup().get()
        settle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as ItemsFragment
    }

    private fun shown(list: RecyclerView): List<RecyclerView.ViewHolder> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @Test
    fun aLabelListsItsItemsInTheirSavedOrder() {
        val trip = seed("Trip" to listOf(image(5), image(3)))[0]
        val intent = Intent(app, ItemsActivity::class.java)
            .putExtra("labelItem", trip).putExtra("labelName", "Trip").putExtra("labelId", trip.id)
            .putExtra("type", Type.LABEL as android.os.Parcelable).putExtra("json", trip.key)

        val fragment = start(intent)

        assertEquals(listOf(5L, 3L), fragment.itemList!!.map { it.id })
        assertEquals(2, shown(fragment.layoutFragmentItemsBinding.recyclerView).size)
        assertEquals(View.GONE, fragment.layoutFragmentItemsBinding.layoutNoItemFound.b.visibility)
    }

    @Test
    fun anAlbumListsItsSongs() {
        val media = FakeMediaStore.install()
        val audio = android.net.Uri.parse("content://media/external/audio/media")
        media.insert(audio, row("_id" to 1, "title" to "one", "_display_name" to "one.mp3", "album_id" to 9, "date_added" to 1))
        media.insert(audio, row("_id" to 2, "title" to "two", "_display_name" to "two.mp3", "album_id" to 9, "date_added" to 2))
        media.insert(audio, row("_id" to 3, "title" to "other", "_display_name" to "other.mp3", "album_id" to 4, "date_added" to 3))
        val album = Item(9, "Album", "Album", null, false, "", "", Type.GALLERY_AUDIO_ALBUM.ordinal, 1, "", "", "", "", "")
        val intent = Intent(app, ItemsActivity::class.java).putExtra("item", album)
            .putExtra("type", Type.GALLERY_AUDIO_ALBUM_SONGS as android.os.Parcelable)

        val fragment = start(intent)

        assertEquals(listOf(2L, 1L), fragment.itemPagedListAdapter.currentList!!.map { it!!.id })
    }
}
