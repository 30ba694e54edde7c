package com.app.getcontent

import android.content.Intent
import android.widget.Toast
import com.app.R
import com.app.core.model.SelectionState
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.grantStorage
import com.app.label.LabelsTestSupport.image
import com.app.label.LabelsTestSupport.openDb
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.label.model.Label
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Picking items from the tabs into a label, as the items screen's auto-select opens it. */
@RunWith(RobolectricTestRunner::class)
class GetContentTest {

    /** Opens the screen with the extras the items screen's auto-select sends. */
    private fun start(trip: Label): GetContentFragment {
        grantStorage()
        val intent = Intent(app, GetContentActivity::class.java).putExtra("label", trip)
            .putExtra("labelName", "Trip").putExtra("labelId", trip.id).putExtra("json", trip.key)
        val activity = Robolectric.buildActivity(GetContentActivity::class.java, intent).setup().get()
        settle()
        return activity.supportFragmentManager.findFragmentById(R.id.get_content_fragment) as GetContentFragment
    }

    @Test
    fun doneSavesTheSelectedItemsIntoTheLabel() {
        val trip = seed("Trip" to listOf(image(1)))[0]
        val fragment = start(trip)
        val tabs = fragment.binding.tabs
        assertEquals(listOf("Videos", "Music", "Images"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as android.widget.TextView).text.toString() })

        fragment.itemStateModel.selectionState.value = SelectionState.SELECTED
        fragment.itemStateModel.items.value = listOf(image(2), image(3))
        // The mode opens once the window is shown
        fragment.startActionMode()
        fragment.actionMode!!.menu.performIdentifierAction(R.id.doneSelectionAction, 0)
        val db = openDb()
        repeat(40) { if (db.labelItemDao().getLabelItemsForLabel(trip.id).size < 3) settle() }
        settle()

        assertEquals(listOf(1L, 2L, 3L), db.labelItemDao().getLabelItemsForLabel(trip.id).map { it.itemId })
        db.close()
        assertEquals(app.getString(R.string.save_to_label_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearUnselectsAndCloses() {
        val fragment = start(seed("Trip" to emptyList())[0])
        fragment.itemStateModel.selectionState.value = SelectionState.SELECTED
        fragment.itemStateModel.items.value = listOf(image(2))
        fragment.startActionMode()

        fragment.actionMode!!.menu.performIdentifierAction(R.id.clearSelectionAction, 0)

        assertTrue(fragment.itemStateModel.items.value!!.isEmpty())
        assertTrue(fragment.requireActivity().isFinishing)
    }
}
