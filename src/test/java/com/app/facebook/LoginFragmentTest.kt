package com.app.facebook

import android.os.Looper
import android.view.View
import app.feed.DispatchClickListener
import com.app.home.HomeActivity
import com.facebook.AccessToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Facebook sign-in, in the home screen that the graph hosts LoginFragment in (no route opens it). */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    @After
    fun signOut() = AccessToken.setCurrentAccessToken(null)

    private fun signIn(): List<String> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val login = LoginFragment()
        home.supportFragmentManager.beginTransaction().add(login, "login").commitNow()
        ShadowLog.clear()
        // The sign-in button's listener
        DispatchClickListener(login, 0).onClick(View(home))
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
