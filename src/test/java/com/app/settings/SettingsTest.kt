/*
 * Robolectric tests for SettingsFragment, opened the way the tabs home's menu opens it. They check
 * that the dark theme switch and the slideshow interval list save their values and take effect.
 * The companion open is shared with RemoteConfigTest.
 */
package com.app.settings

import app.cast.CastTestSupport
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** The tabs home is reached through device discovery, which sets up the media router anew. */
    @Before
    fun setUp() = CastTestSupport.reset()

    /**
     * Saved values are read from the application's default shared preferences.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    companion object {
        /** Settings, as the tabs home's menu opens it from the program's start. */
        fun open(): SettingsFragment {
            // The home starts without the media grants.
            val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
            com.app.gallery.GalleryTestSupport.openTabs(home)
            // A local function because the shown fragment changes after the menu click; it is
            // looked up again each time rather than held.
            fun shown() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
            shown().onOptionsItemSelected(RoboMenuItem(R.id.settings))
            // Five idle passes let the navigation to settings finish before the fragment is read.
            repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
            return shown() as SettingsFragment
        }
    }

    @Test
    fun darkThemeSwitchIsSavedAndSetsTheNightMode() {
        val fragment = open()
        fragment.findPreference<SwitchPreference>("keyDarkMode")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("keyDarkMode", false))
        // Turning dark theme on must also set the app-wide default night mode to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun slideshowIntervalIsSavedWithItsEntryAsSummary() {
        val fragment = open()
        val interval = fragment.findPreference<ListPreference>("castImageInterval")!!
        interval.value = "10000"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("10000", prefs.getString("castImageInterval", null))
        // The summary shows the entry for value 10000, "10 seconds", rather than the raw value.
        assertEquals("10 seconds", interval.summary)
    }
}
