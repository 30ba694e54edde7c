/*
 * Robolectric tests for QueueDetailPageActivity, reached as a user would reach it: from a
 * connected cast screen, through the queue screen's current row. open grants or withholds the
 * media read permissions, plays a queue, waits for the player to run and taps the row. It then
 * builds the page from the intent the queue screen started, keeping the ActivityController so a
 * test can later drive the lifecycle. swipeLeft and touch feed the ViewPager raw motion events.
 * Tests cover swipe casting, the next, previous, play/pause and close buttons, long-press pausing,
 * auto play across a restart and the storage permission panel.
 */
package com.app.queuedetail

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cast.CastPlayerActivity
import app.cast.CastTestSupport
import castreceiver.StandInReceiver
import com.app.R
import com.app.REApplication
import com.app.core.model.Item
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The queue detail page on a cast session playing three images. */
@RunWith(RobolectricTestRunner::class)
class QueueDetailPageTest {
    /**
     * Holds the image and video files mediaItem writes; JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    /**
     * Kept from open so the auto play test can run the same page through pause, stop, restart,
     * start and resume.
     */
    private lateinit var controller: ActivityController<QueueDetailPageActivity>

    /** Plays [items] (three images unless named) and opens the page from the queue screen's current row. */
    private fun open(items: List<Item>? = null, grant: Boolean = true): QueueDetailPageActivity {
        val app = RuntimeEnvironment.getApplication() as REApplication
        // With grant false none of the four media permissions is granted, which leaves the page on
        // its storage panel.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val screen = CastTestSupport.connectedActivity()
        val player = screen.player
        // The default queue is ids 1 to 3 named p1.jpg, p2.jpg and p3.jpg.
        val queue = items ?: (1..3).map { CastTestSupport.mediaItem(folder.root, it.toLong(), "p$it.jpg", 0) }
        // play takes an ArrayList, so the list is copied into one.
        CastTestSupport.play(ArrayList(queue))
        // Images wait for their slideshow, streams for the receiver to play.
        assertTrue(CastTestSupport.idleUntil { player.queue.size == queue.size && (player.playState == 2 || player.playerState == 2) })
        // The queue screen's current row opens the queue detail page.
        val queueScreen = CastTestSupport.queueScreen(screen)
        CastTestSupport.tapRow(queueScreen.findViewById(R.id.recyclerView))
        // The page is built from the intent the queue screen actually started, so it gets exactly
        // the extras that screen set. setup takes it through create, start and resume.
        controller = Robolectric.buildActivity(QueueDetailPageActivity::class.java, shadowOf(queueScreen).nextStartedActivity).setup()
        return controller.get()
    }

    /**
     * Drags from x 600 to x 100 in 80 ms, a fast leftward fling that moves the pager forward one
     * page.
     */
    private fun swipeLeft(pager: ViewPager) {
        val t = SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600f, 100f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100f, 100f, 0))
    }

    /**
     * Sends one event at x 300 with the given action. A DOWN, a wait and then an UP make a long
     * press.
     */
    private fun touch(pager: ViewPager, action: Int) {
        val t = SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 300f, 100f, 0))
    }

    @Test
    fun aSwipePlaysTheNextItemWhileSwipeCastingIsOn() {
        val activity = open()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // Three default images give three pages and three rows in the queue list.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.queue_recycler).adapter!!.itemCount)

        swipeLeft(pager)
        val receiver = StandInReceiver.getInstance()
        // With swipe casting on by default, the receiver follows the page to index 1.
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 })
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theSwipeCastingSwitchIsSavedAndThenASwipeOnlyMovesThePage() {
        val activity = open()
        val switch = activity.findViewById<android.view.View>(R.id.cast_switch_layout)
            .findViewById<SwitchMaterial>(R.id.toggle_switch)
        // One click turns the switch off. The value is read with default true, so false proves a
        // write happened.
        switch.performClick()
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("keySwipeCasting", true))

        val pager = activity.findViewById<ViewPager>(R.id.pager)
        swipeLeft(pager)
        // Waits the full 1000 ms on a condition that never holds, giving any cast command time to
        // arrive before checking that none did.
        CastTestSupport.idleUntil(1000) { false }
        val receiver = StandInReceiver.getInstance()
        // The receiver stays on index 0 while the pager still moves to page 1.
        assertEquals(0, receiver.indexOf(receiver.currentItemId))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun itsButtonsMoveThroughTheQueuePauseResumeAndClose() {
        val activity = open()
        // The page is a CastPlayerActivity, which exposes the player whose playState is checked.
        val player = (activity as CastPlayerActivity).player
        val receiver = StandInReceiver.getInstance()
        activity.findViewById<View>(R.id.action_next).performClick()
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 })
        assertEquals(1, activity.findViewById<ViewPager>(R.id.pager).currentItem)
        activity.findViewById<View>(R.id.action_previous).performClick()
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 0 })

        // On an image, play/pause pauses the slideshow and the pause icon resumes it.
        activity.findViewById<View>(R.id.play_pause_button).performClick()
        // On an image, pausing moves playState from 2 to 3 and shows the pause icon. Clicking the
        // icon brings it back to 2 and hides the icon.
        assertEquals(3, player.playState)
        val pauseIcon = activity.findViewById<View>(R.id.pause_icon)
        assertEquals(View.VISIBLE, pauseIcon.visibility)
        pauseIcon.performClick()
        assertEquals(2, player.playState)
        assertEquals(View.GONE, pauseIcon.visibility)

        activity.findViewById<View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLongPressOnAnImagePausesTheSlideshowAndTheNextTapResumesIt() {
        val activity = open()
        val player = (activity as CastPlayerActivity).player
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        val pauseIcon = activity.findViewById<View>(R.id.pause_icon)

        touch(pager, MotionEvent.ACTION_DOWN)
        // Holding the DOWN for 1000 ms of main-looper time makes the page treat it as a long
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(3, player.playState)
        assertEquals(View.VISIBLE, pauseIcon.visibility)

        // The UP after the hold is the tap that resumes.
        touch(pager, MotionEvent.ACTION_UP)
        assertEquals(2, player.playState)
        assertEquals(View.GONE, pauseIcon.visibility)
    }

    @Test
    fun withAutoPlayOnTheQueueIsLetGoOnReturnAndTheEndOfTheStreamClosesThePage() {
        // A single 3000 ms video, so the stream ends during the 3500 ms idle below.
        val video = CastTestSupport.mediaItem(folder.root, 1, "v1.mp4", 1).apply { duration = "3000" }
        val activity = open(listOf(video))
        val switch = activity.findViewById<View>(R.id.auto_play_switch_layout).findViewById<SwitchMaterial>(R.id.toggle_switch)
        // Auto play starts off. The value is read with default false, so true proves the click
        // saved it.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("keyAutoPlay", false))

        // The user leaves the page and comes back: with Auto Play on, the player lets its queue go.
        controller.pause().stop().restart().start().resume()
        assertEquals(0, (activity as CastPlayerActivity).player.queue.size)
        // 3500 ms is longer than the 3000 ms video, so the stream ends inside this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertTrue(CastTestSupport.idleUntil { activity.isFinishing })
        // Before finishing, the page reports the end with the reached_the_end toast.
        assertEquals(activity.getString(R.string.reached_the_end), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutStorageAccessThePanelShowsAndRetryAfterAGrantShowsTheQueue() {
        val activity = open(grant = false)
        // Without a grant the storage panel is visible, and the queue content is INVISIBLE rather
        // than GONE.
        val panel = activity.findViewById<View>(R.id.storage_permission_binding)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.queue_detail_binding).visibility)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // After the grant, the retry button must hide the panel, show the queue content and fill
        // the pager with the three images.
        panel.findViewById<View>(R.id.permission_button).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.queue_detail_binding).visibility)
        assertEquals(3, activity.findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }
}
