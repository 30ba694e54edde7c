package com.app.settings

import android.os.Looper
import com.app.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    private fun open(): SettingsFragment {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        return activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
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
