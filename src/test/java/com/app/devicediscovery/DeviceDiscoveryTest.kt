package com.app.devicediscovery

import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastTestSupport
import app.cast.sheet.CastSelectionDialog
import castreceiver.StandInReceiver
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Device discovery in the home graph, against the stand-in receiver. */
@RunWith(RobolectricTestRunner::class)
class DeviceDiscoveryTest {
    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun tappingTheReceiverConnectsAndOpensTheConnectedTabs() {
        // With the cast intro seen, only a missing session would bring the device picker up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("keyIntroductoryOverlay", true).commit()
        // grant = false leaves storage ungranted, so startHome does not wait for the Favorites
        // label.
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        val fragment = CastTestSupport.discovery(home)
        // Not on Wi-Fi under the test: its snackbar.
        assertTrue(CastTestSupport.findText(fragment.snackbar!!.view, home.getString(R.string.no_wifi_snack_message)))
        // idleUntil returns whether the condition came true, so the assert fails if the result
        // card never shows.
        assertTrue(CastTestSupport.idleUntil { fragment.resultCard.visibility == View.VISIBLE })
        val list = home.findViewById<RecyclerView>(R.id.devicesRv)
        assertEquals(1, list.adapter!!.itemCount)

        CastTestSupport.tapRow(list)
        assertTrue(CastTestSupport.idleUntil { home.player.connectedToCastSession })
        // Each poll moves the clock on 50 ms until home is the destination or the 30000 limit runs
        // out; the result is not asserted here, because the next line checks the destination.
        CastTestSupport.idleUntil(30000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            home.navController.value.currentDestination!!.id == R.id.homeFragment
        }
        assertEquals(R.id.homeFragment, home.navController.value.currentDestination!!.id)
        // The tabs were opened as connected (their snackbar's flag).
        assertTrue(home.navController.value.currentBackStackEntry!!.arguments!!.getBoolean("Chromecast Connected"))
        // Any session is already connected, so the tabs must not have put up the picker sheet.
        assertFalse(ShadowDialog.getLatestDialog() is CastSelectionDialog)
    }

    @Test
    fun withNoReceiverTheSearchEndsInNotFoundAndSkipOpensTheTabs() {
        StandInReceiver.getInstance().setReachable(false)
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        val fragment = CastTestSupport.discovery(home, found = false)
        // Moves the clock on 2.1 seconds so the search's delayed steps run before the not-found
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(home.getString(R.string.device_not_found_title), fragment.title.text.toString())
        assertEquals(View.VISIBLE, fragment.message.visibility)
        assertEquals(home.getString(R.string.device_search_button_title), fragment.searchButton.text.toString())
        assertEquals(home.getString(R.string.tutorial_skip), fragment.binding.buttonDeviceDiscoverySkip.text.toString())
        // Search again: the search runs anew.
        fragment.searchButton.performClick()
        // A fresh search puts the searching title back and disables the button while it runs.
        assertEquals(home.getString(R.string.findDevice), fragment.title.text.toString())
        assertEquals(false, fragment.searchButton.isEnabled)

        fragment.binding.buttonDeviceDiscoverySkip.performClick()
        // The condition is never true, so this idles until the 300 limit and lets the skip's
        // navigation finish.
        CastTestSupport.idleUntil(300) { false }
        assertEquals(R.id.homeFragment, home.navController.value.currentDestination!!.id)
        // No receiver was connected, so no success text may appear anywhere in the window.
        assertEquals(false, CastTestSupport.findText(home.window.decorView, "Connected Successfully"))
    }

    @Test
    fun aLaterDiscoveryFindsTheReceiverAgainAndConnects() {
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        CastTestSupport.discovery(home)
        home.onBackPressed()
        // Lets the first discovery's pending work run out before discovery is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))

        // The default found value expects the receiver to be reachable again on this second
        // search.
        val fragment = CastTestSupport.discovery(home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(View.VISIBLE, fragment.resultCard.visibility)
        CastTestSupport.tapRow(home.findViewById(R.id.devicesRv))
        assertTrue(CastTestSupport.idleUntil { home.player.connectedToCastSession })
    }

    @Test
    fun skippingRightAfterTappingTheReceiverStaysOnTheTabs() {
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        val fragment = CastTestSupport.discovery(home)
        CastTestSupport.tapRow(home.findViewById(R.id.devicesRv))
        // Skip comes straight after the tap, before the connection has had time to settle.
        fragment.binding.buttonDeviceDiscoverySkip.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(R.id.homeFragment, home.navController.value.currentDestination!!.id)
    }
}
