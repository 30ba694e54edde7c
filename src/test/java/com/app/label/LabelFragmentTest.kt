/*
 * Tests the Labels tab inside the home screen. Each test starts the home through
 * GalleryTestSupport, optionally empties the Label table, and opens the tab. It then acts through
 * row taps, row popups, the selection action mode or the empty panel's button. Rows are found by
 * laying out the RecyclerView by hand and settling until the paged list shows the wanted name.
 * Outcomes are checked in the database through withDb and labelNames, or on the intents, services,
 * toasts and pinned shortcuts that Robolectric shadows record.
 */
package com.app.label

import android.os.Looper
import android.view.ActionMode
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.label.model.Label
import app.labels.PlaylistDialogFragment
import com.app.R
import com.app.core.model.Type
import com.app.home.HomeActivity
import com.app.itemslistui.ItemsActivity
import com.app.itemslistui.ItemsFragment
import android.content.pm.ShortcutManager
import app.cast.CastPlayerActivity
import app.cast.CastTestSupport
import com.app.chromecast.service.ChromeCastService
import com.app.core.model.Item
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.applySheet
import com.app.label.LabelsTestSupport.image
import com.app.label.LabelsTestSupport.withDb
import com.app.label.LabelsTestSupport.labelNames
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The Labels tab, opened in the home screen from the program's start. */
@RunWith(RobolectricTestRunner::class)
class LabelFragmentTest {

    /** With [empty], the labels the start made (the home's Favorites) are removed before the tab opens. */
    private fun startLabels(empty: Boolean = false): LabelFragment {
        val home = com.app.gallery.GalleryTestSupport.startHome()
        // The delete runs after the start has created Favorites and before the tab opens, so the
        // tab loads with no labels at all.
        if (empty) withDb { openHelper.writableDatabase.execSQL("DELETE FROM Label") }
        return com.app.gallery.GalleryTestSupport.openTab(home, R.id.category_layout_labels) as LabelFragment
    }

    private fun rows(fragment: LabelFragment): List<View> {
        val list = fragment.fragmentLabelBinding.rvLabels
        // Lays the list out by hand so its rows exist as children without a window.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.name).text.toString()

    /** The row of this label, once the paged list has shown it. */
    private fun row(fragment: LabelFragment, label: String): View {
        // Returns from startLabels-level row as soon as the name is shown, settling between up to
        // 20 tries. The first() below throws if the row never appears.
        repeat(20) { rows(fragment).firstOrNull { name(it) == label }?.let { return it }; settle() }
        return rows(fragment).first { name(it) == label }
    }

    private fun popup(fragment: LabelFragment, label: String, itemId: Int) {
        // The row's button opens a PopupMenu. Its listener is then called directly with the chosen
        // item, as a tap on it would, and the looper is idled so the result runs.
        row(fragment, label).findViewById<ImageButton>(R.id.popup_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun select(fragment: LabelFragment, label: String): ActionMode {
        row(fragment, label).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.actionMode!!
    }

    @Test
    fun listsLabelsFavoritesFirstAndCreatesFavoritesWhenMissing() {
        // Trip and Alpha are seeded before the home starts, and the start then adds Favorites.
        seed("Trip" to emptyList(), "Alpha" to emptyList())

        val fragment = startLabels()
        settle()

        // Favorites comes first even though Alpha sorts before it by name.
        assertEquals("Favorites", name(rows(fragment)[0]))
        assertEquals(setOf("Favorites", "Trip", "Alpha"), labelNames().toSet())
    }

    @Test
    fun withoutStorageAccessThePanelShowsAndAGrantShowsTheLabels() {
        // grant = false starts the home without storage permission, so the tab shows its
        // permission panel.
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        val fragment = com.app.gallery.GalleryTestSupport.openTab(home, R.id.category_layout_labels) as LabelFragment
        val panel = fragment.fragmentLabelBinding.permission

        assertTrue(panel.c.isShown && panel.c.width > 0)
        assertEquals(app.getString(R.string.label_permission_content), panel.d.text.toString())
        // After the grant, the home is paused and resumed so the tab sees the new permission on
        // resume.
        LabelsTestSupport.grantStorage()
        com.app.gallery.GalleryTestSupport.controller.pause().resume()
        settle()
        assertFalse(panel.b.isShown)
        assertTrue(fragment.fragmentLabelBinding.rootLayout.isShown)
    }

    @Test
    fun withNoLabelsTheEmptyPanelShows() {
        val fragment = startLabels(empty = true)

        // With no labels, the empty-playlist panel shows and the list is hidden.
        assertEquals(View.VISIBLE, fragment.fragmentLabelBinding.emptyPlaylist.root.visibility)
        assertEquals(View.GONE, fragment.fragmentLabelBinding.rvLabels.visibility)
    }

    @Test
    fun theRowPopupRenamesThenDeletesALabel() {
        seed("Trip" to emptyList())
        val fragment = startLabels()
        fun popup(row: String, itemId: Int) = popup(fragment, row, itemId)

        // The rename item opens a PlaylistDialogFragment tagged rename_label. Its save writes the
        // new name asynchronously.
        popup("Trip", R.id.action_playlist_rename)
        val rename = fragment.requireActivity().supportFragmentManager.findFragmentByTag("rename_label") as PlaylistDialogFragment
        rename.titlePlaylist.setText("Holiday")
        (rename.dialog as AlertDialog).findViewById<View>(R.id.dialog_button_save)!!.performClick()
        settle { "Holiday" in labelNames() }
        assertEquals(setOf("Favorites", "Holiday"), labelNames().toSet())

        // On a label other than Favorites, this popup item opens the confirmation dialog tagged
        // "Dialog Delete Label".
        popup("Holiday", R.id.action_playlist_add_songs)
        val delete = fragment.requireActivity().supportFragmentManager.findFragmentByTag("Dialog Delete Label") as DialogFragment
        (delete.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only Favorites remains once the delete has been written.
        settle { labelNames().size == 1 }
        assertEquals(listOf<String?>("Favorites"), labelNames())
    }

    @Test
    fun theSelectionActionModeDeletesTheSelectedLabels() {
        seed("Trip" to emptyList(), "Work" to emptyList())
        val fragment = startLabels()

        val mode = select(fragment, "Trip")
        // The action mode's callback is invoked directly with its delete item, which opens the
        // same confirmation dialog as the popup.
        fragment.itemCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.deleteLabelAction))
        shadowOf(Looper.getMainLooper()).idle()
        val delete = fragment.requireActivity().supportFragmentManager.findFragmentByTag("Dialog Delete Label") as DialogFragment
        (delete.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { "Trip" !in labelNames() }

        assertEquals(setOf("Favorites", "Work"), labelNames().toSet())
    }

    @Test
    fun tappingALabelOpensItsItems() {
        val trip = seed("Trip" to emptyList())[0]
        val fragment = startLabels()
        fragment.localCacheManager.putBoolean("Fab visible", true)

        row(fragment, "Trip").performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ItemsActivity::class.java.name, intent.component!!.className)
        // The items screen gets the label's name, id, the LABEL type and the Label itself as
        // extras.
        assertEquals("Trip", intent.getStringExtra("labelName"))
        assertEquals(trip.id, intent.getIntExtra("labelId", -1))
        assertEquals(Type.LABEL, intent.getParcelableExtra<Type>("type"))
        assertFalse(intent.getParcelableExtra<Label>("labelItem") == null)
    }

    @Test
    fun theEmptyPanelsButtonCreatesALabelAndRefusesAnEmptyName() {
        val fragment = startLabels(empty = true)

        fragment.layoutEmptyPlaylistBinding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val create = fragment.requireActivity().supportFragmentManager.findFragmentByTag("create_label") as PlaylistDialogFragment
        // Saving with the field empty sets this error on the field's layout. The dialog stays
        // open, so the second click below saves Trip.
        create.createUpdateButton.performClick()
        assertEquals("Please input a Playlist!", create.titlePlaylistLayout.error)
        create.titlePlaylist.setText("Trip")
        create.createUpdateButton.performClick()
        settle { "Trip" in labelNames() }

        assertTrue(labelNames().contains("Trip"))
    }

    @Test
    fun turningThePhoneWithTheCreateDialogOpenClosesIt() {
        val fragment = startLabels(empty = true)
        fragment.layoutEmptyPlaylistBinding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the home as a configuration change would. No create_label
        // fragment is then restored.
        val home = com.app.gallery.GalleryTestSupport.controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, home.supportFragmentManager.findFragmentByTag("create_label"))
    }

    @Test
    fun theFavoritesLabelIsNotDeleted() {
        seed("Trip" to emptyList())
        val fragment = startLabels()

        // On Favorites, the same popup item that deletes other labels only shows a toast, and the
        // label stays.
        popup(fragment, "Favorites", R.id.action_playlist_add_songs)

        assertEquals("Can't delete Favorite label!", ShadowToast.getTextOfLatestToast())
        assertTrue(labelNames().contains("Favorites"))
    }

    @Test
    fun theSelectionClears() {
        seed("Trip" to emptyList())
        val fragment = startLabels()
        val mode = select(fragment, "Trip")

        fragment.itemCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.clearAction))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(fragment.actionMode)
        // Clearing ends the mode and empties the view model's getLabels list.
        assertTrue(fragment.labelViewModel.getLabels().isEmpty())
    }

    @Test
    fun theSelectionMergesIntoAnotherLabel() {
        // Trip holds items 1 and 2, and Work holds item 3.
        val (trip, work) = seed("Trip" to listOf(image(1), image(2)), "Work" to listOf(image(3)))
        val fragment = startLabels()
        val mode = select(fragment, "Trip")

        fragment.itemCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.labelAction))
        shadowOf(Looper.getMainLooper()).idle()
        applySheet("Work")
        // Waits until Work has three rows, its own one plus Trip's two.
        settle { withDb { labelItemDao().getLabelItemsForLabel(work.id).size } == 3 }

        // Work keeps its own item first, and Trip's items follow in their order. Trip still has
        // its two rows, so the merge copies rather than moves.
        assertEquals(listOf(3L, 1L, 2L), withDb { labelItemDao().getLabelItemsForLabel(work.id).map { it.itemId } })
        assertEquals(2, withDb { labelItemDao().getLabelItemsForLabel(trip.id).size })
    }

    @Test
    fun thePlayActionCastsTheLabelsItems() {
        CastTestSupport.reset()
        seed("Trip" to listOf(image(1), image(2)))
        val fragment = startLabels()
        val home = fragment.requireActivity() as HomeActivity
        // Connects the home to a cast device: sets up the media router, waits for a device,
        // selects its route, then waits until the player's session is connected.
        CastPlayerActivity.setupMediaRouter(home)
        assertTrue(CastTestSupport.idleUntil { home.castViewModel.castDevices.isNotEmpty() })
        home.onRouteInfoChanged(home.castViewModel.castDevices[0].route!!)
        assertTrue(CastTestSupport.idleUntil { home.player.isSessionConnected })

        // With the session connected, this popup item must start ChromeCastService with the PLAY
        // action.
        popup(fragment, "Trip", R.id.action_label_folder_delete)
        settle()

        val intent = shadowOf(app).nextStartedService
        assertEquals(ChromeCastService::class.java.name, intent.component!!.className)
        assertEquals("com.app.action.PLAY", intent.action)
        // The service receives Trip's items in label order.
        assertEquals(listOf(1L, 2L), intent.getParcelableArrayListExtra<Item>("Item")!!.map { it.id })
    }

    @Test
    fun theShortcutActionPinsAShortcutThatOpensTheLabel() {
        seed("Trip" to listOf(image(5)))
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // Pinning is made supported on the shadow before the home starts.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true)
        val fragment = startLabels()

        popup(fragment, "Trip", R.id.action_playlist_quick_shortcut)
        settle()

        val pinned = shortcuts.pinnedShortcuts.single()
        assertEquals("Trip", pinned.shortLabel)
        // Launches the items screen from the pinned shortcut's own intent, so the label must be
        // resolvable from that intent alone.
        val items = Robolectric.buildActivity(ItemsActivity::class.java, pinned.intent).setup().get()
        settle()
        val screen = items.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as ItemsFragment
        assertEquals(listOf(5L), screen.itemList!!.map { it.id })
    }
}
