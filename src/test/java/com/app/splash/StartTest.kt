/*
 * Robolectric tests for the launch path. StarterActivity, started from the package's launch
 * intent, either shows a two-page tutorial or goes straight to HomeActivity, depending on the
 * isTutorialShown preference. launch builds the starter and idles the main looper for three
 * seconds. tap clicks a view and idles. assertStartedHome checks that the next started activity is
 * HomeActivity and that the starter is finishing.
 */
package com.app.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.app.R
import com.app.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): Activity {
        // Uses the package's own launch intent; !! fails the test if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(StarterActivity::class.java, intent).setup().get()
        // Three seconds of main-looper time let anything the starter posts with a delay run before
        // the test looks at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tutorialShown() = PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isTutorialShown", false)

    private fun assertStartedHome(starter: Activity) {
        // Fails with a clear message instead of a null pointer when nothing was started.
        val started: Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing started")
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertTrue(starter.isFinishing)
    }

    @Test
    fun firstStartGoesThroughTheTutorialToHome() {
        val starter = launch()
        val pager = starter.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(0, pager.currentItem)
        assertFalse(tutorialShown())
        // Clears the log so only the tutorial's own events are compared below.
        ShadowLog.clear()

        tap(starter, R.id.skip_button)
        assertEquals(1, pager.currentItem)
        // Skip on page 0 moves to page 1, and skip on page 1 finishes the tutorial.
        tap(starter, R.id.skip_button)

        assertStartedHome(starter)
        assertTrue(tutorialShown())
        // Each step goes to analytics, which the stand-in logs.
        assertEquals(listOf("event next_tutorial null", "event finish_tutorial null"), ShadowLog.getLogsForTag("FA").map { it.msg })
    }

    @Test
    fun laterStartGoesStraightToHome() {
        // commit rather than apply, so the flag is written before the starter reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isTutorialShown", true).commit()
        val starter = launch()
        assertStartedHome(starter)
    }

    @Test
    fun tutorialNextButtonSkipsOnFirstPageAndGoesBackOnSecond() {
        val starter = launch()
        val pager = starter.findViewById<ViewPager>(R.id.view_pager)
        tap(starter, R.id.skip_button)
        // On page 1, next goes back to page 0 and the starter stays open. On page 0, next finishes
        // the tutorial and opens home.
        tap(starter, R.id.next_button)
        assertEquals(0, pager.currentItem)
        assertFalse(starter.isFinishing)

        tap(starter, R.id.next_button)
        assertStartedHome(starter)
        assertTrue(tutorialShown())
    }
}
