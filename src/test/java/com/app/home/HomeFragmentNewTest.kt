/*
 * Checks the bottom-navigation home under Robolectric. Each test starts the home activity through
 * the gallery test support and acts on the bottom navigation or on the permission panel. It then
 * inspects the activity intent Robolectric recorded, or the dashboard's views. The Favorites test
 * expects startup alone to create the Favorites label. The permission tests start without storage
 * access, so the panel is shown and the request can be answered by hand.
 */
package com.app.home

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.app.R
import com.app.itemslistui.ItemsActivity
import com.app.queue.QueueActivity
import com.app.label.LabelsTestSupport.labelNames
import com.app.label.LabelsTestSupport.withDb
import com.app.label.LabelsTestSupport.settle
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bottom-navigation home of the home graph, opened from the program's start. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentNewTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun startBottomTabs(): HomeActivity = com.app.gallery.GalleryTestSupport.startHome()

    @Test
    fun favoritesOpensTheFavoritesLabelItCreatedWhenMissing() {
        val home = startBottomTabs()
        // Startup alone has created Favorites, so it is the only label name before any tap.
        assertEquals(listOf("Favorites"), labelNames())

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_favorites
        settle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ItemsActivity::class.java.name, opened.component!!.className)
        val favoritesId = withDb { labelDao().findByName("Favorites")!!.id }
        // The intent must carry the stored label's id as the int extra labelId; the -1 default
        // makes a missing extra fail the comparison.
        assertEquals(favoritesId, opened.getIntExtra("labelId", -1))
        assertEquals("Favorites", opened.getStringExtra("labelName"))
    }

    @Test
    fun historyOpensTheQueueAndBackFinishes() {
        val home = startBottomTabs()
        fun bottomNavigation() = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)

        bottomNavigation().selectedItemId = R.id.menu_history
        settle()
        assertEquals(QueueActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The queue was only recorded, not shown, so back reaches the home itself and finishes it.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /** Without storage access, "Give access" asks for it and the dashboard's panel follows the answer. */
    private fun answerGiveAccess(granted: Boolean): HomeFragmentNew {
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragmentNew
        dashboard.layoutReadStoragePermissionRequiredBinding.c.performClick()
        // Robolectric records the permission request instead of showing a dialog; its request code
        // and permissions are replayed into onRequestPermissionsResult, with every entry set to
        // the chosen answer.
        val asked = shadowOf(home).lastRequestedPermission
        // For a grant the environment's permission state changes too, so later permission checks
        // agree with the answer passed in.
        if (granted) com.app.label.LabelsTestSupport.grantStorage()
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { answer })
        settle()
        return dashboard
    }

    @Test
    fun aGrantFromGiveAccessShowsTheDashboard() {
        val dashboard = answerGiveAccess(granted = true)
        // After a grant the permission panel is gone and the dashboard content is visible.
        assertEquals(View.GONE, dashboard.layoutReadStoragePermissionRequiredBinding.b.visibility)
        assertEquals(View.VISIBLE, (dashboard.fragmentHomeNewBinding.e as View).visibility)
    }

    @Test
    fun aPermanentRefusalAsksForAccessInTheSettings() {
        // After a refusal the panel stays visible, and its button and description switch to the
        // open-settings and permission-required strings.
        val panel = answerGiveAccess(granted = false).layoutReadStoragePermissionRequiredBinding
        assertEquals(View.VISIBLE, panel.b.visibility)
        assertEquals(app.getString(R.string.open_settings), (panel.c as TextView).text.toString())
        assertEquals(app.getString(R.string.permission_required_desc), panel.d.text.toString())
    }
}
