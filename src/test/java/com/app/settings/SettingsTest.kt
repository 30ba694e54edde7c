package com.app.settings

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun open(): SettingsFragment {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
    }

    @Test
    fun darkThemeSwitchIsSavedAndSetsTheNightMode() {
        val fragment = open()
        fragment.findPreference<SwitchPreference>("keyDarkMode")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("keyDarkMode", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun slideshowIntervalIsSavedWithItsEntryAsSummary() {
        val fragment = open()
        val interval = fragment.findPreference<ListPreference>("castImageInterval")!!
        interval.value = "10000"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("10000", prefs.getString("castImageInterval", null))
        assertEquals("10 seconds", interval.summary)
    }
}
