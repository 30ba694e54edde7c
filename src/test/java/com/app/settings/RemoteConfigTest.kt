package com.app.settings

import android.os.Looper
import com.app.R
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.settle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    /** Settings, as the tabs home's menu opens it from the program's start. */
    private fun open(): SettingsFragment {
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        home.navController.value.navigate(R.id.homeFragment)
        settle()
        fun shown() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        shown().onOptionsItemSelected(RoboMenuItem(R.id.settings))
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        return shown() as SettingsFragment
    }

    @Test
    fun withNoValuesBothSwitchesStay() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        val fragment = open()
        assertNotNull(fragment.findPreference("keyAutoPlay"))
        assertNotNull(fragment.findPreference("keySwipeCasting"))
    }

    @Test
    fun aFalseFlagRemovesItsSwitchAndAMissingKeyToo() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("auto_play_json" to """{"auto_play":false}""", "swipe_casting_json" to "{}")
        )
        val fragment = open()
        assertNull(fragment.findPreference("keyAutoPlay"))
        assertNull(fragment.findPreference("keySwipeCasting"))
    }

    @Test
    fun aTrueFlagKeepsItsSwitch() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("auto_play_json" to """{"auto_play":true}"""))
        val fragment = open()
        assertNotNull(fragment.findPreference("keyAutoPlay"))
    }
}
