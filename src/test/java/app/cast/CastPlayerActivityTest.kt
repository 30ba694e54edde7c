/*
 * Runs the cast screens under Robolectric with StandInReceiver. The first test connects through
 * the home screen's device discovery and expects the player, the receiver and the mini controller
 * to agree on the session. The second expects a failure toast and no session. Each test first
 * calls CastTestSupport.reset, because the cast, receiver and media router singletons outlive a
 * test.
 */
package app.cast

import android.view.View
import castreceiver.StandInReceiver
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Connecting to the stand-in receiver from the cast screens. */
@RunWith(RobolectricTestRunner::class)
class CastPlayerActivityTest {

    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun selectingTheReceiverConnectsAndTheMiniControllerShows() {
        val activity = CastTestSupport.connectedActivity()
        assertTrue(activity.player.connectedToCastSession)
        assertTrue(StandInReceiver.getInstance().isConnected)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cast_mini_container).visibility)
    }

    @Test
    fun unreachableReceiverShowsConnectFailure() {
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        val detail = CastTestSupport.detailPage()
        CastTestSupport.discovery(home)
        // This is set after discovery has listed the row, so the row can still be tapped but the
        // connect fails.
        StandInReceiver.getInstance().setReachable(false)

        CastTestSupport.tapRow(home.findViewById(R.id.devicesRv))
        assertTrue(CastTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(home.getString(R.string.cast_connect_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(home.player.connectedToCastSession)
        // The detail page was opened before discovery, and with no session its mini controller
        // stays gone.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.cast_mini_container).visibility)
    }
}
