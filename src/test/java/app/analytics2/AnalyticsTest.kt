package app.analytics2

import android.os.Looper
import com.app.R
import com.app.splash.StarterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The events the screens hand to analytics, as the analytics stand-in records them. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun theFirstStartsTutorialLogsItsSteps() {
        val app = RuntimeEnvironment.getApplication()
        val starter = Robolectric.buildActivity(StarterActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ShadowLog.clear()

        repeat(2) {
            starter.findViewById<android.view.View>(R.id.skip_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("event next_tutorial null", "event finish_tutorial null"),
            ShadowLog.getLogsForTag("FA").map { it.msg })
    }
}
