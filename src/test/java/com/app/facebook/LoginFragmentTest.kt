package com.app.facebook

import android.os.Looper
import com.app.R
import com.app.gallery.GalleryTestSupport
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.settle
import com.facebook.AccessToken
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Facebook sign-in, opened from the bottom-tabs home's cast settings item. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    @After
    fun signOut() = AccessToken.setCurrentAccessToken(null)

    private fun signIn(): List<String> {
        val home = GalleryTestSupport.startHome(grant = false)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_cast_settings
        settle()
        assertEquals(R.id.castSettingsFragment, home.navController.value.currentDestination!!.id)
        ShadowLog.clear()
        home.findViewById<android.view.View>(R.id.facebook_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag("FacebookLogin").map { it.msg }
    }

    @Test
    fun withNoFacebookAccountTheSignInAnswersNotSignedIn() {
        assertEquals(listOf("not signed in (7)"), signIn())
    }

    @Test
    fun aCurrentTokenSignsIn() {
        AccessToken.setCurrentAccessToken(AccessToken("token", "app", "user1"))
        assertEquals(listOf("signed in: user1 (7)"), signIn())
    }
}
