/*
 * Exercises the four-tab home screen that the gallery support's openTabs reaches. The tests cover
 * tab titles and pager count, the about and settings menu, the introductory overlay, back across
 * tabs, label-name rules, the path-update service, selection across tab pages and the cast mini
 * controller. Every test except the last builds its screen with startTabs, which returns the
 * activity and the HomeFragment that is the nav host's primary fragment. setUp resets the cast
 * test support before each test. The cast test instead starts from connectHome and plays items
 * rooted in the temporary folder through the service it gets back.
 */
package com.app.home

import app.cast.CastTestSupport
import android.content.Intent
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.labels.PlaylistDialogFragment
import com.app.R
import com.app.chromecast.service.UpdateLabelsPathsService
import com.app.core.model.SelectionState
import com.app.gallery.GalleryTestSupport
import com.app.gallery.GalleryTestSupport.add
import com.app.gallery.GalleryTestSupport.grid
import com.app.gallery.VideoFragment
import com.app.label.LabelFragment
import com.app.label.LabelsTestSupport.applySheet
import com.app.label.LabelsTestSupport.image
import com.app.label.LabelsTestSupport.labelNames
import com.app.label.LabelsTestSupport.withDb
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import com.google.android.gms.internal.cast.k_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The tabs screen of the home graph, opened from the program's start. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /** The tabs home is reached through device discovery, which sets up the media router anew. */
    @Before
    fun setUp() = CastTestSupport.reset()

    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val folder = TemporaryFolder()

    private fun startTabs(): Pair<HomeActivity, HomeFragment> {
        val home = com.app.gallery.GalleryTestSupport.startHome()
        com.app.gallery.GalleryTestSupport.openTabs(home)
        val tabs = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        return home to tabs
    }

    /** A shown toolbar's menu holding this item (the tabs' toolbar or a tab page's, whichever is the action bar). */
    private fun actionBarMenu(home: HomeActivity, id: Int): Menu {
        // Walks the whole view tree depth first and collects every Toolbar, because it is not
        // fixed which toolbar acts as the action bar; the first toolbar whose menu has the id is
        // used, and first throws if none has it.
        fun toolbars(v: View): List<Toolbar> =
            (if (v is Toolbar) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { toolbars(g.getChildAt(it)) } } ?: emptyList())
        return toolbars(home.window.decorView).first { it.menu.findItem(id) != null }.menu
    }

    @Test
    fun showsFourTabsInThePager() {
        val (_, tabs) = startTabs()

        val tabLayout = tabs.binding.tabs
        assertEquals(listOf("Videos", "Music", "Images", "Labels"),
            (0 until tabLayout.tabCount).map { (tabLayout.getTabAt(it)!!.customView as TextView).text.toString() })
        // The adapter count is checked apart from the tab strip, so a title without a page, or a
        // page without a title, fails.
        assertEquals(4, tabs.binding.pager.adapter!!.count)
    }

    @Test
    fun theMenuOpensAboutAndSettings() {
        val (home, _) = startTabs()
        fun shown() = home.navController.value.currentDestination!!.id

        actionBarMenu(home, R.id.about).performIdentifierAction(R.id.about, 0)
        // The navigation shows up only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.aboutFragment, shown())

        // Back returns from about to the tabs, whose action bar menu must be found again for
        // settings.
        home.onBackPressedDispatcher.onBackPressed()
        // The action bar fills its menu on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        actionBarMenu(home, R.id.settings).performIdentifierAction(R.id.settings, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingsFragment, shown())
    }

    @Test
    fun theCastIntroShowsOnceUntilTapped() {
        val (home, tabs) = startTabs()
        // Collects the decor view's direct children of type k_2; these are the views this test
        // counts and taps.
        fun overlays() = (home.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) }.filterIsInstance<k_2>() }

        assertTrue(tabs.tourMenuItem!!.isVisible)
        // Exactly one is shown on the first start; a tap removes it and stores
        // keyIntroductoryOverlay as true.
        assertEquals(1, overlays().size)
        overlays()[0].performClick()
        assertEquals(0, overlays().size)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("keyIntroductoryOverlay", false))

        // Rebuilding the menu is where the overlay could appear again; with the flag stored it
        // must not.
        home.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, overlays().size)
    }

    @Test
    fun backGoesToTheFirstTabThenFinishes() {
        val (home, tabs) = startTabs()
        val pager = grid(tabs.binding.pager)
        // A swipe to the Images tab.
        pager.setCurrentItem(2, false)

        // The first back only moves the pager to tab 0 and keeps the activity open; a second back
        // on tab 0 finishes it.
        home.onBackPressed()
        // The pager scrolls back to the first tab over the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // computeScroll is called by hand to complete the pending scroll before currentItem is
        // read.
        pager.computeScroll()
        assertEquals(0, pager.currentItem)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun theCreateLabelDialogRefusesADuplicateOrAFavoriteNameAndSavesANewOne() {
        seed("Trips" to emptyList())
        val (home, tabs) = startTabs()
        fun create(name: String) {
            // Each call opens a fresh create_label dialog, fills its title and submits it.
            tabs.onCreate()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = home.supportFragmentManager.findFragmentByTag("create_label") as PlaylistDialogFragment
            dialog.titlePlaylist.setText(name)
            dialog.createUpdateButton.performClick()
            settle()
        }

        // The padding and case differ from the seeded Trips, yet this must count as a duplicate,
        // so exactly one case-insensitive trips remains.
        create(" TRIPS ")
        // Favourites must be refused as a favorite name, so it must not appear among the stored
        // names.
        create("Favourites")
        // A name that is neither a duplicate nor a favorite name is saved.
        create("Beach")

        val names = labelNames()
        assertEquals(1, names.count { it.equals("trips", true) })
        assertFalse("Favourites" in names)
        assertTrue("Beach" in names)
    }

    @Test
    fun withStorageGrantedThePathUpdateRunsUnderItsProgressDialog() {
        seed("Trips" to listOf(image(1)))
        val (_, tabs) = startTabs()

        // Started services are drained in order up to the path-update one, and earlier ones are
        // discarded; if that service never started, the sequence ends at null and first throws.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UpdateLabelsPathsService::class.java.name }
        // Robolectric does not run started services, so the service is built from the captured
        // intent and its command is run by hand.
        val service = Robolectric.buildService(UpdateLabelsPathsService::class.java, started).create().startCommand(0, 1).get()
        // Up to 100 settle rounds run, and each round is skipped once the service has stopped
        // itself.
        repeat(100) {
            if (!shadowOf(service).isStoppedBySelf) settle()
        }
        // An extra 600 ms of main-looper time passes before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The progress dialog must have been shown at some point and be closed by now;
        // isLabelItemsPathsUpdated records the finished update.
        assertTrue(ShadowDialog.getShownDialogs().contains(tabs.progressDialog))
        assertFalse(tabs.progressDialog.isShowing)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isLabelItemsPathsUpdated", false))
    }

    @Test
    fun aLongPressInATabStartsTheTabsSelectionWhichSharesLabelsAndClears() {
        add(GalleryTestSupport.media(), "video", "_id" to 7, "title" to "a", "_display_name" to "a.mp4", "date_added" to 1, "duration" to 1000)
        val trips = seed("Trips" to emptyList())[0]
        val (home, tabs) = startTabs()
        // Page 0 of the tabs adapter is the Videos page, which holds the single inserted video
        // with id 7.
        val videos = tabs.tabsAdapter.value.pages[0].fragment as VideoFragment
        fun longPress() {
            grid(videos.fragmentVideosBinding.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
            settle()
        }

        // The tabs' own mode holds the selection; the page starts none that would end it.
        longPress()
        assertNull(videos.actionMode)
        assertEquals(SelectionState.SELECTED, tabs.itemStateModel.selectionState.value)
        // Earlier started activities are drained first, so nextStartedActivity returns the chooser
        // the share action starts.
        GalleryTestSupport.drainStarted(home)
        tabs.actionMode!!.menu.performIdentifierAction(R.id.shareAction, 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)

        tabs.actionMode!!.menu.performIdentifierAction(R.id.labelAction, 0)
        settle()
        applySheet("Trips")
        val stored = { withDb { labelItemDao().getLabelItemsForLabel(trips.id).map { it.itemId } } }
        // The save lands later, so the stored ids are waited on until there is at least one.
        settle { stored().isNotEmpty() }
        assertEquals(listOf(7L), stored())

        longPress()
        // Clear ends the tabs' action mode and leaves the selected items null or empty.
        tabs.actionMode!!.menu.performIdentifierAction(R.id.clearAction, 0)
        assertNull(tabs.actionMode)
        assertTrue(tabs.itemStateModel.selectedItems.value.isNullOrEmpty())

        // Back ends a selection too (on the first tab it then finishes).
        longPress()
        home.onBackPressed()
        assertEquals(SelectionState.UNSELECTED, tabs.itemStateModel.selectionState.value)
    }

    @Test
    fun onTheLabelsTabTheTabsSelectionDeletesTheLongPressedLabel() {
        seed("Trip" to emptyList(), "Work" to emptyList())
        val (home, tabs) = startTabs()
        val pager = grid(tabs.binding.pager)
        // Tab 3 is the Labels page.
        pager.setCurrentItem(3, false)
        settle()
        val list = (tabs.tabsAdapter.value.pages[3].fragment as LabelFragment).fragmentLabelBinding.rvLabels
        // The list is measured and laid out by hand on each call so that its row views exist; the
        // row whose name reads Trip is returned, or null.
        fun trip() = list.run { measure(0, 0); layout(0, 0, 1000, 2000); (0 until childCount).map { getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.name).text == "Trip" }
        // Up to 20 settle rounds run while the Trip row has not appeared.
        repeat(20) { if (trip() == null) settle() }

        trip()!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = tabs.actionMode!!.menu
        // A selection started from a label row hides the share action.
        assertFalse(menu.findItem(R.id.shareAction).isVisible)
        menu.performIdentifierAction(R.id.deleteLabelAction, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The delete confirmation is the dialog fragment tagged Dialog Delete Label; its positive
        // button confirms the delete.
        val delete = home.supportFragmentManager.findFragmentByTag("Dialog Delete Label") as DialogFragment
        (delete.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { "Trip" !in labelNames() && tabs.actionMode == null }

        // Only Trip is deleted; Work stays.
        assertEquals(listOf(false, true), listOf("Trip", "Work").map { it in labelNames() })
        assertNull(tabs.actionMode)
    }

    @Test
    fun connectedTheShownTabsMiniControllerFollowsTheTvUntilTheNotificationsCancel() {
        val home = CastTestSupport.connectHome()
        // The resumed child of the primary navigation fragment is the page shown, and its view
        // holds the mini controller.
        val shown = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.fragments.first { it.isResumed }.requireView()
        val mini = shown.findViewById<View>(R.id.cast_mini_container)
        // Plays two items, p1.jpg and p2.jpg, from the temporary folder; the mini controller must
        // become visible with the first title.
        val service = CastTestSupport.play(arrayListOf(CastTestSupport.mediaItem(folder.root, 1, "p1.jpg", 0),
            CastTestSupport.mediaItem(folder.root, 2, "p2.jpg", 0)))
        fun title() = mini.findViewById<TextView>(R.id.cast_item_title).text.toString()
        assertTrue(CastTestSupport.idleUntil { mini.visibility == View.VISIBLE && title() == "p1.jpg" })

        // Intents with the NEXT and CLOSE actions go straight to the service: NEXT must move the
        // title to p2.jpg, and CLOSE must hide the mini controller.
        service.onStartCommand(Intent("com.app.action.NEXT"), 0, 2)
        assertTrue(CastTestSupport.idleUntil { title() == "p2.jpg" })
        service.onStartCommand(Intent("com.app.action.CLOSE"), 0, 3)
        assertTrue(CastTestSupport.idleUntil { mini.visibility == View.GONE })
    }
}
