package com.app.label

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.label.model.Label
import app.labels.PlaylistDialogFragment
import com.app.R
import com.app.core.model.Type
import com.app.home.HomeActivity
import com.app.itemslistui.ItemsActivity
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.grantStorage
import com.app.label.LabelsTestSupport.labelNames
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import com.app.splash.StarterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** The Labels tab, opened in the home screen from the program's start. */
@RunWith(RobolectricTestRunner::class)
class LabelFragmentTest {

    private fun startLabels(): LabelFragment {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isTutorialShown", true).commit()
        grantStorage()
        Robolectric.buildActivity(StarterActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        home.navController.value.navigate(R.id.labelFragment)
        settle()
        return home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as LabelFragment
    }

    private fun rows(fragment: LabelFragment): List<View> {
        val list = fragment.fragmentLabelBinding.rvLabels
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.name).text.toString()

    @Test
    fun listsLabelsFavoritesFirstAndCreatesFavoritesWhenMissing() {
        seed("Trip" to emptyList(), "Alpha" to emptyList())

        val fragment = startLabels()
        settle()

        assertEquals("Favorites", name(rows(fragment)[0]))
        assertEquals(setOf("Favorites", "Trip", "Alpha"), labelNames().toSet())
    }

    @Test
    fun withNoLabelsTheEmptyPanelShows() {
        val fragment = startLabels()

        assertEquals(View.VISIBLE, fragment.fragmentLabelBinding.emptyPlaylist.root.visibility)
        assertEquals(View.GONE, fragment.fragmentLabelBinding.rvLabels.visibility)
    }

    @Test
    fun theRowPopupRenamesThenDeletesALabel() {
        seed("Trip" to emptyList())
        val fragment = startLabels()
        fun popup(row: String, itemId: Int) {
            rows(fragment).first { name(it) == row }.findViewById<ImageButton>(R.id.popup_menu).performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
            shadowOf(Looper.getMainLooper()).idle()
        }

        popup("Trip", R.id.action_playlist_rename)
        val rename = fragment.requireActivity().supportFragmentManager.findFragmentByTag("rename_label") as PlaylistDialogFragment
        rename.titlePlaylist.setText("Holiday")
        (rename.dialog as AlertDialog).findViewById<View>(R.id.dialog_button_save)!!.performClick()
        settle()
        assertEquals(setOf("Favorites", "Holiday"), labelNames().toSet())

        popup("Holiday", R.id.action_playlist_add_songs)
        val delete = fragment.requireActivity().supportFragmentManager.findFragmentByTag("Dialog Delete Label") as DialogFragment
        (delete.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf<String?>("Favorites"), labelNames())
    }

    @Test
    fun theSelectionActionModeDeletesTheSelectedLabels() {
        seed("Trip" to emptyList(), "Work" to emptyList())
        val fragment = startLabels()

        rows(fragment).first { name(it) == "Trip" }.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mode = fragment.actionMode!!
        fragment.itemCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.deleteLabelAction))
        shadowOf(Looper.getMainLooper()).idle()
        val delete = fragment.requireActivity().supportFragmentManager.findFragmentByTag("Dialog Delete Label") as DialogFragment
        (delete.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()

        assertEquals(setOf("Favorites", "Work"), labelNames().toSet())
    }

    @Test
    fun tappingALabelOpensItsItems() {
        val trip = seed("Trip" to emptyList())[0]
        val fragment = startLabels()
        fragment.localCacheManager.putBoolean("Fab visible", true)

        rows(fragment).first { name(it) == "Trip" }.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ItemsActivity::class.java.name, intent.component!!.className)
        assertEquals("Trip", intent.getStringExtra("labelName"))
        assertEquals(trip.id, intent.getIntExtra("labelId", -1))
        assertEquals(Type.LABEL, intent.getParcelableExtra<Type>("type"))
        assertFalse(intent.getParcelableExtra<Label>("labelItem") == null)
    }
}
