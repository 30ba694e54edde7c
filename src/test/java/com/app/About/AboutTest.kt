/*
 * Drives the real home screen to the About destination through its toolbar menu. Discovery state
 * is reset before each test, the home is started and switched to tabs, and then the About item is
 * triggered on whichever visible toolbar holds it. The test checks the fragment the nav host now
 * shows, its version text and the action bar title. Pressing back must return to homeFragment.
 */
package com.app.About

import app.cast.CastTestSupport
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.R
import com.app.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    /** The tabs home is reached through device discovery, which sets up the media router anew. */
    @Before
    fun setUp() = CastTestSupport.reset()

    private val app = RuntimeEnvironment.getApplication()

    /** The shown toolbar whose menu holds this item (the tabs' toolbar or a tab page's). */
    private fun menuWith(home: HomeActivity, id: Int): Menu {
        // Collects every Toolbar under a view depth-first, parents before their children, so the
        // outermost toolbar comes first.
        fun toolbars(v: View): List<Toolbar> =
            (if (v is Toolbar) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { toolbars(g.getChildAt(it)) } } ?: emptyList())
        // Takes the first toolbar in tree order whose menu has the item; first throws
        // NoSuchElementException if none has it.
        return toolbars(home.window.decorView).first { it.menu.findItem(id) != null }.menu
    }

    @Test
    fun theHomeMenuOpensAboutWithTheVersionAndBackReturns() {
        val home = com.app.gallery.GalleryTestSupport.startHome()
        com.app.gallery.GalleryTestSupport.openTabs(home)

        // Runs the item's action as a menu tap would, then idles so the navigation it triggers is
        // committed.
        menuWith(home, R.id.about).performIdentifierAction(R.id.about, 0)
        shadowOf(Looper.getMainLooper()).idle()

        // The nav host's primary navigation fragment is the destination currently on screen; null
        // here would fail the is-check below.
        val about = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        assertTrue(about is AboutFragment)
        assertEquals("1.4.1 (1004010)", about!!.requireView().findViewById<TextView>(R.id.versionName).text.toString())
        assertEquals(home.getString(R.string.about), home.supportActionBar!!.title)

        // Back goes through the activity's dispatcher, and the idle lets the pop finish before the
        // destination is read.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragment, home.navController.value.currentDestination!!.id)
    }
}
