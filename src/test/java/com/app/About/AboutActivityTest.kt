/*
 * Two Robolectric checks of AboutActivity run without a browser stub. The first sets it up, reads
 * the version text and clicks the link, expecting a VIEW intent for the privacy policy string. The
 * second makes the click find no activity and expects the failure toast instead.
 */
package com.app.About

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTheVersionAndTheLinkOpensThePrivacyPolicy() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Drains the main looper so anything posted during setup has filled in the version text
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1.6.4 (1006004)", about.findViewById<TextView>(R.id.version_text).text.toString())

        about.findViewById<TextView>(R.id.link_text).performClick()

        // Pops the intent that the link click handed to startActivity; it is null if the click
        // started nothing.
        val opened = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(about.getString(R.string.privacy_policy_link), opened.dataString)
    }

    @Test
    fun withNoBrowserTheLinkShowsAToast() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // With activity checking on, the shadow throws ActivityNotFoundException for an intent
        // nothing resolves, so the click takes its failure path.
        shadowOf(about.application).checkActivities(true)

        about.findViewById<TextView>(R.id.link_text).performClick()

        assertEquals(about.getString(R.string.failed_to_initialize), ShadowToast.getTextOfLatestToast())
    }
}
