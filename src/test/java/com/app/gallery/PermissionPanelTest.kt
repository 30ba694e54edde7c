/*
 * Takes the Images tab through the storage permission states. Without the grant a panel replaces
 * the grid and the stored permission_status is 3. A denial of every requested permission moves it
 * to 4 and turns the panel's button into a link to the app's settings page. After a grant and a
 * stop-and-resume cycle of the home screen, the status reads 1 and the content shows again.
 */
package com.app.gallery

import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.app.R
import com.app.label.LabelsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionPanelTest {

    @Test
    fun thePanelAsksAgainThenOpensTheSettingsAndAGrantShowsTheImages() {
        val home = GalleryTestSupport.startHome(grant = false)
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_images) as ImageFragment
        val prefs = PreferenceManager.getDefaultSharedPreferences(home)
        val button = tab.layoutReadStoragePermissionRequiredBinding.c

        // Not granted: the panel stands in for the grid, and the state is stored as denied.
        assertEquals(View.GONE, tab.binding.contentLayout.visibility)
        // The default of 0 differs from every asserted value, so a missing key fails the check.
        assertEquals(3, prefs.getInt("permission_status", 0))
        button.performClick()
        val asked = shadowOf(home).lastRequestedPermission

        // Denied with no rationale left: permanently denied, and the button opens the settings.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(4, prefs.getInt("permission_status", 0))
        assertEquals(home.getString(R.string.open_settings), (button as TextView).text.toString())
        button.performClick()
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app's package.
        assertEquals("package:" + home.packageName, settings.dataString)

        // Granted in the settings: back on the screen, the grid shows.
        LabelsTestSupport.grantStorage()
        // Stopping and resuming home makes the screen look at the permission again.
        GalleryTestSupport.controller.pause().stop().restart().resume()
        LabelsTestSupport.settle()
        assertEquals(1, prefs.getInt("permission_status", 0))
        assertEquals(View.VISIBLE, tab.binding.contentLayout.visibility)
    }
}
