package com.app.itemslistui

import android.content.Intent
import android.os.Looper
import android.view.ActionMode
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.label.model.Label
import app.labels.DeleteLabelDialogFragment
import com.app.detail.DetailPageActivity
import com.app.label.LabelsTestSupport.openDb
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.FakeMediaStore
import app.media.FakeMediaStore.Companion.row
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.applySheet
import com.app.label.LabelsTestSupport.grantStorage
import com.app.label.LabelsTestSupport.image
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The items screen in its own activity, with the extras the Labels tab and the music tab send. */
@RunWith(RobolectricTestRunner::class)
class ItemsActivityTest {

    private lateinit var controller: ActivityController<ItemsActivity>

    private fun start(intent: Intent): ItemsFragment {
        grantStorage()
        controller = Robolectric.buildActivity(ItemsActivity::class.java, intent).setup()
        val activity = controller.get()
        settle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as ItemsFragment
    }

    private fun shown(list: RecyclerView): List<RecyclerView.ViewHolder> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    /** The extras the Labels tab sends when a label is tapped. */
    private fun labelIntent(label: Label) = Intent(app, ItemsActivity::class.java)
        .putExtra("labelItem", label).putExtra("labelName", label.name).putExtra("labelId", label.id)
        .putExtra("type", Type.LABEL as android.os.Parcelable).putExtra("json", label.key)

    private fun itemIds(label: Label) = openDb().run { labelItemDao().getLabelItemsForLabel(label.id).map { it.itemId }.also { close() } }

    private fun select(fragment: ItemsFragment, position: Int): ActionMode {
        shown(fragment.layoutFragmentItemsBinding.recyclerView)[position].itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.actionMode!!
    }

    @Test
    fun aLabelListsItsItemsInTheirSavedOrder() {
        val trip = seed("Trip" to listOf(image(5), image(3)))[0]
        val intent = labelIntent(trip)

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

    @Test
    fun aLabelWithoutItemsShowsTheEmptyPanel() {
        val fragment = start(labelIntent(seed("Trip" to emptyList())[0]))

        assertEquals(View.VISIBLE, fragment.layoutFragmentItemsBinding.layoutNoItemFound.b.visibility)
        assertEquals(app.getString(R.string.label_no_text_item_found), fragment.layoutNoMusicItemFoundBinding.d.text.toString())
    }

    @Test
    fun aDraggedItemKeepsItsNewPlace() {
        val trip = seed("Trip" to listOf(image(5), image(3), image(7)))[0]
        val fragment = start(labelIntent(trip))

        // The drag helper moves the row a place at a time; the order is saved when the screen pauses.
        fragment.labelItemsAdapter!!.onItemMove(2, 1)
        fragment.labelItemsAdapter!!.onItemMove(1, 0)
        controller.pause()
        settle()

        assertEquals(listOf(7L, 5L, 3L), itemIds(trip))
    }

    @Test
    fun tappingAnItemOpensTheDetailPageAtItsPlace() {
        val fragment = start(labelIntent(seed("Trip" to listOf(image(5), image(3)))[0]))

        shown(fragment.layoutFragmentItemsBinding.recyclerView)[1].itemView.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(5L, 3L), intent.getParcelableArrayListExtra<Item>("itemList")!!.map { it.id })
        assertEquals(1, intent.getIntExtra("position", -1))
    }

    @Test
    fun theAddLabelButtonPutsTheShownItemsInANewLabel() {
        val fragment = start(labelIntent(seed("Trip" to listOf(image(5), image(3)))[0]))

        fragment.mainBinding().fabAddLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (fragment.requireActivity().supportFragmentManager.findFragmentByTag("create_label") as DialogFragment).dialog!!
        dialog.findViewById<TextView>(R.id.dialog_title).text = "Beach"
        dialog.findViewById<View>(R.id.dialog_button_save).performClick()
        settle()

        val beach = openDb().run { labelDao().findByName("Beach").also { close() } }!!
        assertEquals(listOf(5L, 3L), itemIds(beach))
    }

    @Test
    fun theSelectionClears() {
        val fragment = start(labelIntent(seed("Trip" to listOf(image(5), image(3)))[0]))
        val mode = select(fragment, 0)

        fragment.actionModeCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.clearAction))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(fragment.actionMode)
        assertTrue(fragment.itemStateModel.selectedItems.value!!.isEmpty())
    }

    @Test
    fun theSelectionGoesIntoTheLabelChosenOnTheSheet() {
        val (trip, other) = seed("Trip" to listOf(image(5), image(3)), "Other" to emptyList())
        val fragment = start(labelIntent(trip))
        val mode = select(fragment, 1)

        fragment.actionModeCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.labelAction))
        shadowOf(Looper.getMainLooper()).idle()
        applySheet("Other")
        settle()

        assertEquals(listOf(3L), itemIds(other))
    }

    @Test
    fun theSelectionIsShared() {
        val fragment = start(labelIntent(seed("Trip" to listOf(image(5), image(3)))[0]))
        val mode = select(fragment, 0)

        fragment.actionModeCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.shareAction))

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun theSelectionIsRemovedFromTheLabel() {
        val trip = seed("Trip" to listOf(image(5), image(3)))[0]
        val fragment = start(labelIntent(trip))
        val mode = select(fragment, 0)

        fragment.actionModeCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.deleteLabelAction))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<DeleteLabelDialogFragment>().single()
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()

        assertEquals(listOf(3L), itemIds(trip))
        assertNull(fragment.actionMode)
    }
}
