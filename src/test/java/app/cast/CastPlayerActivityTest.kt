package app.cast

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import app.ads.ImageLoaderHolder
import app.analytics2.AnalyticsLogger
import app.analytics2.OverlayLogger
import app.cache.LocalCacheManager
import app.cast.queue.CastQueuePlayer
import app.cast.queue.QueueRepository
import com.app.core.server.MediaStreamingServer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The smallest screen of the app: a CastPlayerActivity with its collaborators set. */
class TrivialCastActivity : CastPlayerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        localCacheManager = LocalCacheManager(PreferenceManager.getDefaultSharedPreferences(application), Gson())
        interstitialAdManager = ImageLoaderHolder(application)
        player = CastQueuePlayer(application, localCacheManager, OverlayLogger(AnalyticsLogger()), QueueRepository())
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class CastPlayerActivityTest {

    @Test
    fun subclassStartsAndServesMediaFromThisMachine() {
        val activity = Robolectric.buildActivity(TrivialCastActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)

        val server = MediaStreamingServer.instance!!
        val deadline = System.currentTimeMillis() + 5000
        while (!server.isRunning && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(server.isRunning)
        assertEquals("127.0.0.1", server.host)
    }
}
