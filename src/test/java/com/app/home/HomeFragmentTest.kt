package com.app.home

import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.app.R
import com.app.label.LabelsTestSupport.grantStorage
import com.app.label.LabelsTestSupport.settle
import com.app.splash.StarterActivity
import com.google.android.gms.internal.cast.k_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
}
