package app.cast

import android.Manifest
import android.os.Environment
import com.app.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The data-update dialog that the tabs home shows when an old database file is found. */
@RunWith(RobolectricTestRunner::class)
class CastInfoDialogFragmentTest {

    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun theTabsShowTheUpdateDialogWhichStaysOnBack() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        File(Environment.getExternalStorageDirectory(), "anycast/database/database.sqlite").apply { parentFile!!.mkdirs() }.writeText("")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        CastTestSupport.discovery(home).binding.buttonDeviceDiscoverySkip.performClick()

        assertTrue(CastTestSupport.idleUntil { home.supportFragmentManager.fragments.any { it is CastInfoDialogFragment } })
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<CastInfoDialogFragment>().single().requireDialog()
        assertTrue(dialog.isShowing)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
