package com.app.devicediscovery

import android.widget.TextView
import androidx.preference.PreferenceManager
import app.cast.CastTestSupport
import app.cast.sheet.CastSelectionDialog
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The device picker sheet that the tabs offer when a receiver was found but none is connected. */
@RunWith(RobolectricTestRunner::class)
class DevicePickerTest {
    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun afterASkipTheTabsOfferTheFoundReceiverAndItsRowConnects() {
        // The cast button's intro overlay seen on an earlier run (startHome grants storage: the
        // tabs follow the devices only then).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("keyIntroductoryOverlay", true).commit()
        val home = com.app.gallery.GalleryTestSupport.startHome()
        CastTestSupport.discovery(home).binding.buttonDeviceDiscoverySkip.performClick()

        assertTrue(CastTestSupport.idleUntil { ShadowDialog.getLatestDialog() is CastSelectionDialog })
        val sheet = ShadowDialog.getLatestDialog() as CastSelectionDialog
        assertTrue(sheet.isShowing)
        assertEquals(1, sheet.recyclerView.adapter!!.itemCount)
        CastTestSupport.tapRow(sheet.recyclerView)
        assertEquals("Chromecast stand-in receiver",
            sheet.rootView.findViewById<TextView>(R.id.cast_device_description).text.toString())
        assertFalse(sheet.isShowing)
        assertTrue(CastTestSupport.idleUntil { home.player.connectedToCastSession })
    }
}
