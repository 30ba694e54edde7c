package com.app.About

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.app.R
import com.app.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun homeMenuOpensAboutWithTheVersionAndBackReturns() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isTutorialShown", true).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // As the home menu's About item does (HomeFragment is not on main yet)
        host.navController.navigate(R.id.aboutFragment)
        shadowOf(Looper.getMainLooper()).idle()

        val about = host.childFragmentManager.primaryNavigationFragment
        assertTrue(about is AboutFragment)
        assertEquals("1.4.1 (1004010)", about!!.requireView().findViewById<TextView>(R.id.versionName).text.toString())
        assertEquals(home.getString(R.string.about), home.supportActionBar!!.title)

        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.home, host.navController.currentDestination!!.id)
    }
}
