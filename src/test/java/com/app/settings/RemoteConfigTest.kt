/*
 * Checks that settings leaves out a switch when its Remote Config default sets the flag false or
 * has no key at all.
 */
package com.app.settings

import app.cast.CastTestSupport
import com.app.label.LabelsTestSupport.app
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    /** The tabs home is reached through device discovery, which sets up the media router anew. */
    @Before
    fun setUp() = CastTestSupport.reset()

    private fun open() = SettingsTest.open()

    @Test
    fun aFalseFlagRemovesItsSwitchAndAMissingKeyToo() {
        // auto_play_json sets auto_play false, and swipe_casting_json is an empty object. Both
        // must remove their preference: keyAutoPlay and keySwipeCasting are not found.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("auto_play_json" to """{"auto_play":false}""", "swipe_casting_json" to "{}")
        )
        val fragment = open()
        assertNull(fragment.findPreference("keyAutoPlay"))
        assertNull(fragment.findPreference("keySwipeCasting"))
    }
}
