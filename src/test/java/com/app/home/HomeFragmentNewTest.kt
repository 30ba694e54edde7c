package com.app.home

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
        assertEquals(listOf("Favorites"), labelNames())

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_favorites
        settle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ItemsActivity::class.java.name, opened.component!!.className)
        val favoritesId = withDb { labelDao().findByName("Favorites")!!.id }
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

        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
