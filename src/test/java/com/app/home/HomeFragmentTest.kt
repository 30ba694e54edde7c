package com.app.home

import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.labels.PlaylistDialogFragment
import com.app.R
import com.app.chromecast.service.UpdateLabelsPathsService
import com.app.label.LabelsTestSupport.grantStorage
import com.app.label.LabelsTestSupport.image
import com.app.label.LabelsTestSupport.labelNames
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import com.app.splash.StarterActivity
import com.google.android.gms.internal.cast.k_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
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

    private val app = RuntimeEnvironment.getApplication()

    private fun startTabs(): Pair<HomeActivity, HomeFragment> {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isTutorialShown", true).commit()
        grantStorage()
        Robolectric.buildActivity(StarterActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        home.navController.value.navigate(R.id.homeFragment)
        settle()
        val tabs = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        return home to tabs
    }

    /** A shown toolbar's menu holding this item (the tabs' toolbar or a tab page's, whichever is the action bar). */
    private fun actionBarMenu(home: HomeActivity, id: Int): Menu {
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
        assertEquals(4, tabs.binding.pager.adapter!!.count)
    }

    @Test
    fun theMenuOpensAboutAndSettings() {
        val (home, _) = startTabs()
        fun shown() = home.navController.value.currentDestination!!.id

        actionBarMenu(home, R.id.about).performIdentifierAction(R.id.about, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.aboutFragment, shown())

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
        fun overlays() = (home.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) }.filterIsInstance<k_2>() }

        assertTrue(tabs.tourMenuItem!!.isVisible)
        assertEquals(1, overlays().size)
        overlays()[0].performClick()
        assertEquals(0, overlays().size)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("keyIntroductoryOverlay", false))

        home.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, overlays().size)
    }

    @Test
    fun backGoesToTheFirstTabThenFinishes() {
        val (home, tabs) = startTabs()
        val pager = tabs.binding.pager
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        // A swipe to the Images tab.
        pager.setCurrentItem(2, false)

        home.onBackPressed()
        // The pager scrolls back to the first tab over the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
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
            tabs.onCreate()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = home.supportFragmentManager.findFragmentByTag("create_label") as PlaylistDialogFragment
            dialog.titlePlaylist.setText(name)
            dialog.createUpdateButton.performClick()
            settle()
        }

        create(" TRIPS ")
        create("Favourites")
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

        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UpdateLabelsPathsService::class.java.name }
        val service = Robolectric.buildService(UpdateLabelsPathsService::class.java, started).create().startCommand(0, 1).get()
        repeat(100) {
            if (!shadowOf(service).isStoppedBySelf) settle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertTrue(ShadowDialog.getShownDialogs().contains(tabs.progressDialog))
        assertFalse(tabs.progressDialog.isShowing)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isLabelItemsPathsUpdated", false))
    }
}
