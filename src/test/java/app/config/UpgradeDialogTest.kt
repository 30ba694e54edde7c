/*
 * Checks the app_control_Json upgrade dialog shown over device discovery: none on the first start,
 * and none while the updateChecked stamp is under a week old.
 */
package app.config

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.cast.CastTestSupport
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app_control_Json answer: an upgrade dialog for a newer version, asked for at most weekly. */
@RunWith(RobolectricTestRunner::class)
class UpgradeDialogTest {

    /**
     * The default preferences persist across the openDiscovery calls in one test, which is what
     * carries the first-time flag and the stamp from one start to the next.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Before
    fun newerVersion() {
        // The remote default carries a high version number and the title that the final check
        // expects.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("app_control_Json" to
            """{"version":2000000,"title":"Update","message":"A new version is out"}"""))
    }

    /** Device discovery from the home's cast settings, on a new start. */
    private fun openDiscovery(): AlertDialog? {
        // Clearing the cast singletons and the recorded dialogs lets each call act as a new start
        // of the app.
        CastTestSupport.reset()
        ShadowDialog.reset()
        // found = false bounds the wait for a device row at 300 ms, since no row is expected.
        CastTestSupport.discovery(com.app.gallery.GalleryTestSupport.startHome(grant = false), found = false)
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    private fun title(dialog: AlertDialog) =
        dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun theFirstAnswerOnlyClearsTheFirstTimeFlagAndTheDialogShowsAWeekLater() {
        // The first start shows no dialog and only sets isFirstTimeDialog to false.
        assertNull(openDiscovery())
        assertFalse(prefs.getBoolean("isFirstTimeDialog", true))
        // The answer's stamp keeps the next start from asking again within the week.
        assertNull(openDiscovery())

        val day = 86400000L
        // updateChecked holds a millisecond timestamp as a string. Six days back is still inside
        // the week, and eight days back is past it.
        prefs.edit().putString("updateChecked", (System.currentTimeMillis() - 6 * day).toString()).commit()
        assertNull(openDiscovery())
        prefs.edit().putString("updateChecked", (System.currentTimeMillis() - 8 * day).toString()).commit()
        assertEquals("Update", title(openDiscovery()!!))
    }
}
