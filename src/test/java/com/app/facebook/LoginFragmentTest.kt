/*
 * Opens the sign-in screen by navigating straight to its graph id, taps the Facebook toggle and
 * reads back what was logged under the FacebookLogin tag. The result follows from whether a
 * current access token exists.
 */
package com.app.facebook

import android.os.Looper
import com.app.R
import com.app.gallery.GalleryTestSupport
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.settle
import com.facebook.AccessToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Facebook sign-in, opened by its graph id: no code of the first commit leads to it. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    /**
     * Clears the token after each test so that the token set in one test cannot leak into the
     * next.
     */
    @After
    fun signOut() = AccessToken.setCurrentAccessToken(null)

    private fun signIn(): List<String> {
        val home = GalleryTestSupport.startHome(grant = false)
        home.navController.value.navigate(R.id.loginFragment)
        settle()
        // Clearing the log first leaves only the messages that the toggle's click writes.
        ShadowLog.clear()
        home.findViewById<android.view.View>(R.id.facebook_toggle).performClick()
        // Runs the work the click posted to the main thread before the logs are read.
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
