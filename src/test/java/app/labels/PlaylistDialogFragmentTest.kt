package app.labels

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsLogger
import app.analytics2.DialogListener
import com.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistDialogFragmentTest {

    @Test
    fun anEmptyNameIsRefusedAndANameIsSaved() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val logger = AnalyticsLogger().apply { analytics = FirebaseAnalytics.getInstance(activity) }
        val dialog = PlaylistDialogFragment(DialogListener(logger))
        var saved: String? = null
        dialog.listener = ViewFinder { saved = it }
        dialog.show(activity.supportFragmentManager, "create_label")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.createUpdateButton.performClick()
        assertEquals("Please input a Playlist!", dialog.titlePlaylistLayout.error)
        assertNull(saved)

        dialog.titlePlaylist.setText("Trip")
        assertNull(dialog.titlePlaylistLayout.error)
        dialog.createUpdateButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Trip", saved)
        assertNull(activity.supportFragmentManager.findFragmentByTag("create_label"))
    }
}
