/*
 * Checks that an old database file under external storage makes the tabs home show
 * CastInfoDialogFragment once device discovery is skipped. It also checks that back leaves the
 * dialog showing.
 */
package app.cast

import android.os.Environment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The data-update dialog that the tabs home shows when an old database file is found. */
@RunWith(RobolectricTestRunner::class)
class CastInfoDialogFragmentTest {

    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun theTabsShowTheUpdateDialogWhichStaysOnBack() {
        // The parent folders are made first so writeText can create the file; an empty file is
        // enough here.
        File(Environment.getExternalStorageDirectory(), "anycast/database/database.sqlite").apply { parentFile!!.mkdirs() }.writeText("")
        val home = com.app.gallery.GalleryTestSupport.startHome()
        CastTestSupport.discovery(home).binding.buttonDeviceDiscoverySkip.performClick()

        assertTrue(CastTestSupport.idleUntil { home.supportFragmentManager.fragments.any { it is CastInfoDialogFragment } })
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<CastInfoDialogFragment>().single().requireDialog()
        assertTrue(dialog.isShowing)
        // Back is sent to the dialog itself, and it must still be showing afterwards.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
