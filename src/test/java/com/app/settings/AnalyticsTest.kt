package com.app.settings

import android.os.Looper
import androidx.preference.SwitchPreference
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun eachSwitchChangeIsRecordedAsOneAnalyticsEvent() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
        ShadowLog.clear()
        fragment.findPreference<SwitchPreference>("keySwipeCasting")!!.performClick()
        fragment.findPreference<SwitchPreference>("keySwipeCasting")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val events = ShadowLog.getLogsForTag("FA").map { it.msg }
        assertEquals(listOf("event swipe_casting_disabled null", "event swipe_casting_enabled null"), events)
    }
}
