/*
 * Checks the cast expanded-controller activity, resolved by the class name that the shared
 * CastContext's options configure. Without a cast session the activity must finish at once. After
 * CastTestSupport connects a player and plays one item, a fresh instance stays open and shows that
 * item's title with its background and no loading spinner. Its play/pause button then moves the
 * player from state 2 to state 3.
 */
package com.app.chromecast.activity

import android.view.View
import android.widget.TextView
import app.cast.CastTestSupport
import com.app.R
import com.app.REApplication
import com.google.android.gms.cast.framework.CastContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpandedControlsActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    /**
     * asSubclass throws ClassCastException if the configured controller is not an
     * ExpandedControlsActivity, which the property reads below need.
     */
    private fun expandedControls() = Class.forName(
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).castOptions
            .castMediaOptions.expandedControllerActivityClassName
    ).asSubclass(ExpandedControlsActivity::class.java)

    @Test
    fun showsTheCastItemAndClosesWithoutASession() {
        val app = RuntimeEnvironment.getApplication() as REApplication
        // Without a session it closes at once.
        assertTrue(Robolectric.buildActivity(expandedControls()).setup().get().isFinishing)

        // The connected activity's player must be read before play, since the waits below poll its
        // playState.
        val player = CastTestSupport.connectedActivity().player
        CastTestSupport.play(arrayListOf(CastTestSupport.mediaItem(folder.root, 1, "p1.jpg", 0)))
        // idleUntil returns whether the condition held, so a player that never reaches state 2
        // fails here rather than later.
        assertTrue(CastTestSupport.idleUntil { player.playState == 2 })

        // A second instance is built only after playback runs, so it finds the session that the
        // first instance lacked.
        val activity = Robolectric.buildActivity(expandedControls()).setup().get()
        assertEquals(false, activity.isFinishing)
        assertEquals("p1.jpg", activity.findViewById<TextView>(R.id.cast_item_title).text.toString())
        assertEquals(View.VISIBLE, activity.backgroundImageView!!.visibility)
        assertEquals(View.GONE, activity.loadingIndicator!!.visibility)
        // Its controller shows, and its play/pause acts on the receiver: the slideshow pauses.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cast_mini_container).visibility)
        activity.findViewById<View>(R.id.cast_play_pause).performClick()
        assertTrue(CastTestSupport.idleUntil { player.playState == 3 })
    }
}
