package com.app.getcontent

import com.app.R
import com.app.core.model.Item
import com.app.itemslistui.ItemsTestSupport
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.image
import com.app.label.LabelsTestSupport.openDb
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
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GetContentActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(GetContentActivity::class.java, intent).setup().get()
        settle()
        return activity.supportFragmentManager.findFragmentById(R.id.get_content_fragment) as GetContentFragment
    }

    /**
     * Puts these items in the selection the tabs share; the screen's mode (done, clear) is open
     * from the start. Selecting in a tab turns the shared state to SELECTED, and each tab then
     * starts its own action mode, which ends this screen's mode and closes the screen.
     */
    private fun select(fragment: GetContentFragment, vararg items: Item) {
        fragment.itemStateModel.items.value = items.toList()
    }

    @Test
    fun doneSavesTheSelectedItemsIntoTheLabel() {
        val trip = seed("Trip" to emptyList())[0]
        val fragment = start("Trip")
        val tabs = fragment.binding.tabs
        assertEquals(listOf("Videos", "Music", "Images"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as android.widget.TextView).text.toString() })

        select(fragment, image(4), image(3))
        fragment.actionMode!!.menu.performIdentifierAction(R.id.doneSelectionAction, 0)
        val db = openDb()
        repeat(40) { if (db.labelItemDao().getLabelItemsForLabel(trip.id).size < 2) settle() }
        settle()

        assertEquals(listOf(4L, 3L), db.labelItemDao().getLabelItemsForLabel(trip.id).map { it.itemId })
        db.close()
        assertEquals(app.getString(R.string.save_to_label_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearUnselectsAndCloses() {
        seed("Trip" to emptyList())
        val fragment = start("Trip")
        select(fragment, image(3))

        fragment.actionMode!!.menu.performIdentifierAction(R.id.clearSelectionAction, 0)

        assertTrue(fragment.itemStateModel.items.value!!.isEmpty())
        assertTrue(fragment.requireActivity().isFinishing)
    }
}
