package app.cast

import android.view.View
import androidx.lifecycle.Lifecycle
import castreceiver.StandInReceiver
import com.app.R
import com.app.core.server.MediaStreamingServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CastPlayerActivityTest {

    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun subclassStartsAndServesMediaFromThisMachine() {
        val activity = Robolectric.buildActivity(TrivialCastActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)

        val server = MediaStreamingServer.instance!!
        assertTrue(CastTestSupport.idleUntil { server.isRunning })
        assertEquals("127.0.0.1", server.host)
    }

    @Test
    fun receiverRouteShowsAndSelectingItConnects() {
        val activity = Robolectric.buildActivity(TrivialCastActivity::class.java).setup().get()
        CastPlayerActivity.setupMediaRouter(activity)
        assertTrue(CastTestSupport.idleUntil { activity.castViewModel.castDevices.isNotEmpty() })
        val device = activity.castViewModel.castDevices.single()
        assertTrue(device.description.contains("Chromecast"))

        activity.onRouteInfoChanged(device.route!!)
        assertTrue(CastTestSupport.idleUntil { activity.player.connectedToCastSession })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cast_mini_container).visibility)
    }

    @Test
    fun unreachableReceiverShowsConnectFailure() {
        val activity = Robolectric.buildActivity(TrivialCastActivity::class.java).setup().get()
        CastPlayerActivity.setupMediaRouter(activity)
        assertTrue(CastTestSupport.idleUntil { activity.castViewModel.castDevices.isNotEmpty() })
        StandInReceiver.getInstance().setReachable(false)

        activity.onRouteInfoChanged(activity.castViewModel.castDevices[0].route!!)
        assertTrue(CastTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(activity.getString(R.string.cast_connect_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cast_mini_container).visibility)
    }
}
